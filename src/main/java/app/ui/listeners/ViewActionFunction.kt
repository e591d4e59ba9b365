/*
 * A kind-switched Function1 that serves as background work, click handling and plugin
 * installation; most branches return Unit. Kind 0 runs inside an Anko async context, loads the
 * newest week's entries off the main thread and hands them to DrinkListUpdater2 through uiThread.
 * The last branch reads one plugin's configuration from the scope and stores the resulting data in
 * the scope's Ktor Attributes map.
 */
package app.ui.listeners

import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.core.lookup.ContextExKt2
import app.dialogs.AccountDialog
import app.dialogs.DialogClickListener
import app.workout.ui3.MinDrinkLoader
import com.zaldadex.workout.instruction.ui.WorkoutInstructionActivity
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes
import ralrerio.dumbbellapp.homeworkout.ui.activity.DrinkDetailActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity
import ralrerio.dumbbellapp.homeworkout.view.DailyDrinkView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class ViewActionFunction(private val target: Any?, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val context = p1 as AnkoAsyncContext<DrinkDetailActivity>
                val activity = target as DrinkDetailActivity
                val weeks = activity.getWeekList()
                // The last week of getWeekList is loaded; an empty list gives index -1 and throws
                // IndexOutOfBoundsException.
                val lastIndex = activity.getWeekList().size - 1
                val items = activity.loadWeekWorkouts(weeks[lastIndex])
                // uiThread posts the adapter update to the main thread, and Anko skips it if the
                // activity reference has already been released.
                context.uiThread(DrinkListUpdater2(activity, items))
                Unit
            }
            1 -> {
                (target as MyWorkoutReplaceActivity).finish()
                Unit
            }
            2 -> {
                val dialog = target as AccountDialog
                // The account dialog is dismissed first; then a confirmation AlertDialog on the
                // same context offers a positive button handled by DialogClickListener and a
                // negative button that only closes the dialog.
                dialog.dismiss()
                val builder = AlertDialogBuilder(dialog.context)
                builder.setTitle(dialog.context.getString(2131952322))
                builder.setPositiveButton(dialog.context.getString(2131951655), DialogClickListener(dialog))
                builder.setNegativeButton(dialog.context.getString(2131951652), null)
                builder.show()
                Unit
            }
            3 -> {
                val view = target as DailyDrinkView
                if (view.drinkCount != 0) {
                    // Loading starts only when drinkCount is nonzero; MinDrinkLoader runs on the
                    // main dispatcher in GlobalScope, so it is not cancelled together with the
                    // view.
                    GlobalScope.launch(Dispatchers.Main, block = MinDrinkLoader(view, null))
                }
                Unit
            }
            4 -> {
                target as WorkoutInstructionActivity
                // workoutVo is never assigned on this path, so reading it always fails
                throw UninitializedPropertyAccessException("lateinit property workoutVo has not been initialized")
            }
            5 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.g_2(
                target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a_2
            )
            else -> {
                val scope = p1 as eh.a_2
                // computeIfAbsent returns the existing installed-plugins Attributes or creates one
                // through ContextExKt2, so repeated installs share one map.
                val installedPlugins = scope.i.computeIfAbsent(kh.C_2.a, ContextExKt2(6)) as Attributes
                val configurations = scope.k.b
                @Suppress("UNCHECKED_CAST")
                val plugin = target as kh.B<Any, Any>
                // A plugin with no configuration under its key makes !! throw
                // NullPointerException, so configuration has to be registered before this runs.
                val config = configurations[plugin.key]!!
                @Suppress("UNCHECKED_CAST")
                val pluginData = plugin.a(config as Function1<Any, Unit>)
                // The value from plugin.a is passed to plugin.b with the scope before it is stored
                // under plugin.key, so if plugin.b throws, nothing is recorded.
                plugin.b(pluginData, scope)
                installedPlugins.put(plugin.key as AttributeKey<Any>, pluginData)
                Unit
            }
        }
    }
}
