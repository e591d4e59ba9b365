package app.debug.actions

import android.content.Intent
import android.os.Build
import android.os.Process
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.pm.PackageInfoCompat
import app.debugmenu.DebugPrefs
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
        is DebugToggleSection -> with(section) { Content() }
        is DebugActionSection -> with(section) { Content() }
        is Function3<*, *, *, *> -> (section as Function3<ColumnScope, Composer, Int, Unit>).invoke(this, currentComposer, 0)
        else -> Unit
    }
}

/** App and device facts. */
@Composable
fun DebugInfoSection() {
    val context = LocalContext.current
    val info = remember(context) { context.packageManager.getPackageInfo(context.packageName, 0) }
    selectableRow(stringResource(R.string.debug_info_version, info.versionName ?: "", PackageInfoCompat.getLongVersionCode(info).toInt())) {}
    selectableRow(stringResource(R.string.debug_info_package, context.packageName)) {}
    selectableRow(stringResource(R.string.debug_info_device, Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE, Build.VERSION.SDK_INT)) {}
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

/** Fills the workout history with demo records of the last days. */
@Composable
fun ColumnScope.DebugWorkoutSection(activity: DebugActivityNew) {
    val scope = this
    for (days in intArrayOf(7, 30)) {
        selectableRow(stringResource(R.string.debug_insert_workouts, days)) {
            activity.showProgressDialog()
            scope.doAsync(task = InsertDemoWorkoutsAction(activity, days))
        }
    }
}

/** Opens the screens that list the exercise data. */
@Composable
fun DebugDataSection(activity: DebugActivityNew) {
    selectableRow(stringResource(R.string.debug_open_all_exercises)) {
        openDebugScreen(activity, "DebugAllExerciseActivity")
    }
    selectableRow(stringResource(R.string.debug_open_exercises_by_tab)) {
        openDebugScreen(activity, "DebugAllExerciseTabActivity")
    }
}

/** Older debug menu and an app restart. */
@Composable
fun DebugToolsSection(activity: DebugActivityNew) {
    selectableRow(stringResource(R.string.debug_open_old_menu)) {
        openDebugScreen(activity, "DebugActivity")
    }
    selectableRow(stringResource(R.string.debug_restart_app)) {
        restartApp(activity)
    }
}

/** Starts one of the debug screens that stand beside [DebugActivityNew] in its package. */
private fun openDebugScreen(activity: DebugActivityNew, simpleName: String) {
    val intent = Intent().setClassName(activity, DebugActivityNew::class.java.name.substringBeforeLast('.') + "." + simpleName)
    activity.startActivity(intent)
}

/** Starts the app again from its launcher screen in a fresh process. */
private fun restartApp(activity: DebugActivityNew) {
    val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    activity.startActivity(intent)
    activity.finishAffinity()
    Process.killProcess(Process.myPid())
}
