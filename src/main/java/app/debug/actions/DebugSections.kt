package app.debug.actions

import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.debugmenu.DebugPrefs
import app.dispatch.LazyValueSupplier
import app.dispatch.SourceSupplier
import app.dispatch.SwitchSupplier
import app.dispatch.RendererSupplier
import app.dispatch.SwitchActionLambda
import app.dispatch.SwitchableSupplier
import app.dispatch.ViewSupplier
import org.jetbrains.anko.AnkoAsyncContext
import app.params.decodeString
import app.ui.rows.selectableRow
import app.ui.rows.textButtonRow
import org.jetbrains.anko.doAsync
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
import kotlin.reflect.KMutableProperty0

/** Heading of the debug screen. */
@Composable
fun DebugSectionTitle(title: String) {
    Text(
        text = title,
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        color = Color.Black,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)
    )
}

/**
 * One titled card of the debug screen. [content] either draws its rows itself or returns the
 * section it stands for (a section object or a compiled composable lambda), which is then drawn here.
 */
@Composable
fun DebugItem(title: String, content: @Composable ColumnScope.() -> Any?) {
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(vertical = 8.dp)
    ) {
        Text(
            text = title,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF666666),
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 4.dp)
        )
        val section = content()
        DebugSectionBody(section)
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
private fun ColumnScope.DebugSectionBody(section: Any?) {
    when (section) {
        is DebugSectionContent -> with(section) { Content() }
        is DebugToggleSection -> with(section) { Content() }
        is DebugActionSection -> with(section) { Content() }
        is Function3<*, *, *, *> -> (section as Function3<ColumnScope, Composer, Int, Unit>).invoke(this, currentComposer, 0)
        else -> Unit
    }
}

/**
 * The section the screen keeps as a compiled composable lambda ([ComposeLambdaHolder]: the switches of
 * [DebugSectionContent2]); it captures nothing, so it is this argument-less section.
 */
@Composable
fun ColumnScope.DebugInfoSection() {
    ComposeLambdaHolder.section().invoke(this, currentComposer, 0)
}

/** Debug switches kept in [DebugPrefs]. */
@Composable
fun DebugStatusSection(activity: DebugActivityNew) {
    DebugPrefRow(stringResource(R.string.debug_pref_edit_guide), DebugPrefs::alwaysShowEditGuide)
    DebugPrefRow(stringResource(R.string.debug_pref_push_up_guide), DebugPrefs::alwaysShowPushUpGuide)
    DebugPrefRow(stringResource(R.string.debug_pref_action_info_arrow), DebugPrefs::alwaysShowActionInfoArrow)
    DebugPrefRow(stringResource(R.string.debug_pref_skip_workout), DebugPrefs::showSkipWorkoutButton)
    DebugPrefRow(stringResource(R.string.debug_pref_streak_loading), DebugPrefs::alwaysShowStreakLoading)
}

@Composable
private fun DebugPrefRow(text: String, pref: KMutableProperty0<Boolean>) {
    val state = remember { mutableStateOf(pref.get()) }
    textButtonRow(text, state.value) {
        state.value = !state.value
        pref.set(state.value)
    }
}

/** Workout history and plan progress: demo records, filled progress, or no records at all. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ColumnScope.DebugWorkoutSection(activity: DebugActivityNew) {
    val scope = this
    for (days in intArrayOf(7, 30)) {
        selectableRow(stringResource(R.string.debug_insert_workouts, days)) {
            activity.showProgressDialog()
            scope.doAsync(task = InsertDemoWorkoutsAction(activity, days))
        }
    }
    selectableRow(stringResource(R.string.debug_fill_progress), onClick = remember(activity) { SwitchableSupplier(activity, 1) })
    selectableRow(stringResource(R.string.debug_delete_workouts)) {
        activity.showProgressDialog()
        scope.doAsync(task = SwitchActionLambda(activity, 1) as AnkoAsyncContext<ColumnScope>.() -> Unit)
    }
}

/** Opens the screens that list the exercise data. */
@Composable
fun DebugDataSection(activity: DebugActivityNew) {
    selectableRow(stringResource(R.string.debug_open_all_exercises), onClick = remember(activity) { ViewSupplier(activity, 1) })
    selectableRow(stringResource(R.string.debug_open_exercises_by_tab), onClick = remember(activity) { RendererSupplier(activity, 1) })
}

/**
 * The rows the older version of this screen shows (app.debug.actions.DebugSectionContent, its two
 * row sets in order), each with this version's own handler of the same job: the day-streak screen,
 * the A/B test dialog, the background task, the widget guide, the next widget message; then the
 * sync status dialog and the prompt dialog. Then the app restart.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun DebugToolsSection(activity: DebugActivityNew) {
    selectableRow(decodeString("", ""), true, remember(activity) { DispatchAction(activity, 0) } as () -> Any?)
    selectableRow(decodeString("", ""), true, remember(activity) { ActionSupplier(activity, 0) } as () -> Any?)
    selectableRow(decodeString("", ""), true, remember(activity) { SourceSupplier(activity, 1) })
    selectableRow(decodeString("", ""), true, remember(activity) { DebugLaunchAction(activity, 0) })
    selectableRow(decodeString("", ""), true, remember(activity) { ActionDispatcher(activity, 0) } as () -> Any?)
    selectableRow(decodeString("", ""), onClick = remember(activity) { LazyValueSupplier(activity, 2) } as () -> Any?)
    selectableRow(decodeString("", ""), onClick = remember(activity) { SwitchSupplier(activity, 1) })
    selectableRow(stringResource(R.string.debug_restart_app)) {
        restartApp(activity)
    }
}

/** Asks before the app is started again from its splash screen in a fresh process ([RestartListener]). */
private fun restartApp(activity: DebugActivityNew) {
    AlertDialog.Builder(activity)
        .setMessage(R.string.debug_restart_app)
        .setPositiveButton(android.R.string.ok, RestartListener(activity))
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}
