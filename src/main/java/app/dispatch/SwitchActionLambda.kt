/*
 * Dispatches one-argument callbacks by a fixed kind code, and each branch casts the stored target
 * and the argument to the types it needs. The branches forward to Jc_2.d, clear stored workouts on
 * a background thread and then hand control back to the debug screen, finish the new-user guide,
 * publish a retry flag into a Compose state holder, and follow a sync status dialog with the
 * dialog that matches its outcome. Steps inside a branch run in a fixed order: database work comes
 * before the UI-thread callback, and the guide screen is finished before its preference and event
 * are written.
 */
package app.dispatch

import android.app.Dialog
import com.zaldadex.workout.data.model.Workout
import app.actions.DialogAction
import app.media.compat.ExecutorAdapter
import app.database.WorkoutRepository
import app.debugmenu.SyncStatusDialog
import app.login.LoginFailedDialog
import app.login.NetworkErrorDialog
import app.login.PackageChecker
import app.login.RestoreDataDialog
import app.prefs.UserPrefs
import androidx.compose.runtime.MutableState as StateValue
import strings.StringDecoder
import analytics.ActivityLogger as EventHelper
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Jc_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideSuccessActivity
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.uiThread

/**
 * Single-argument function object; [kind] selects the action run against [target].
 */
class SwitchActionLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    /**
     * The suppression covers the unchecked generic casts of the Anko async context, the Compose
     * state and the UI-thread callback.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> Jc_2.d(
                target as Jc_2,
                arg as InMobiNative,
            )

            1 -> {
                // This branch expects to run inside an Anko async block, and its argument is that
                // block's context, which is used to get back to the UI thread.
                val ankoAsyncContext = arg as AnkoAsyncContext<Any?>
                val daoSession = WorkoutRepository.daoSession
                // When the repository has no session, the delete is skipped, but the UI callback
                // below still runs.
                if (daoSession != null) {
                    val workoutDao = daoSession.getDao(Workout::class.java)
                    workoutDao.deleteAll()
                }
                val activity = target as DebugActivityNew
                // ActionHandler2 with kind 1 is posted to the UI thread only after the delete has
                // finished on the background thread.
                ankoAsyncContext.uiThread(
                    ActionHandler2(
                        activity,
                        1,
                    ) as (Any?) -> Unit,
                )
                Unit
            }

            2 -> {
                val shouldStartWorkout = UserPrefs.shouldStartWorkout()
                val activity = target as NewUserGuideSuccessActivity
                // Either the workout starts directly or MainActivity is opened with one extra. In
                // both cases, finishAffinity then closes this activity and the activities below it
                // in the task.
                if (shouldStartWorkout) {
                    activity.startWorkout()
                } else {
                    AnkoInternals.internalStartActivity(
                        activity,
                        MainActivity::class.java,
                        arrayOf(Pair(StringDecoder.decode("", ""), StringDecoder.decode("", ""))),
                    )
                }
                activity.finishAffinity()
                // These writes run after finishAffinity, which only requests finishing, so the
                // activity is still passed as the logging context.
                UserPrefs.putString(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                )
                EventHelper.logEvent(
                    activity,
                    StringDecoder.decode("", ""),
                    "",
                )
                Unit
            }

            3 -> {
                val isNeedRetry = arg as Boolean
                (target as StateValue<Any?>).value = q_2(isNeedRetry)
                Unit
            }

            // Kind 4 returns the target itself, and the cast throws ClassCastException if the
            // target has a different type.
            4 -> target as io.ktor.utils.io.i

            else -> {
                val dialog = target as SyncStatusDialog
                // The status dialog is closed first, and then its value picks the follow-up
                // dialog, built on the same context. 0 shows PackageChecker, 1 a network error
                // dialog, 2 and 3 a login-failed dialog titled with the sync string, and 4 a
                // restore dialog. Any other value shows nothing.
                dialog.dismiss()
                when (dialog.value) {
                    0 -> {
                        val context = dialog.context
                        PackageChecker(
                            context,
                            ExecutorAdapter(
                                5,
                            ),
                        ).show()
                    }

                    1 -> {
                        val context = dialog.context
                        NetworkErrorDialog(
                            context,
                            DialogAction(10),
                        ).show()
                    }

                    2, 3 -> {
                        val context = dialog.context
                        val string = dialog.context.getString(R.string.sync)
                        LoginFailedDialog(
                            context,
                            string,
                            "",
                            ExecutorAdapter(
                                5,
                            ),
                        ).show()
                    }

                    4 -> {
                        val context = dialog.context
                        val string = dialog.context.getString(R.string.sync)
                        val restoreDialog: Dialog = RestoreDataDialog(
                            context,
                            string,
                        )
                        restoreDialog.show()
                        // Only the restore dialog is made cancelable, by back press or by a tap
                        // outside, and this is set after it is shown.
                        restoreDialog.setCancelable(true)
                        restoreDialog.setCanceledOnTouchOutside(true)
                    }
                }
                Unit
            }
        }
    }
}
