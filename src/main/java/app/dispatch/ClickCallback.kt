/*
 * Implements a one-argument function picked by the constructor's kind. Kind 0 forwards to j1_2.a.
 * Kind 1 sets the splash progress bar to an Int value. Kind 2 dismisses an exercise dialog with
 * animation only while a page is selected. Other kinds launch a ClickThrough event for the
 * creative's controller and then pass the String value to its installer.
 */
package app.dispatch

import app.coroutines.CoroutineLauncher
import app.exercise.ui.ActionInfoFragment as ExerciseDialog
import com.inmobi.media.W_2
import com.inmobi.media.j1_2
import com.inmobi.media.l1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.n_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.u0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.i
import ralrerio.dumbbellapp.homeworkout.ui.SplashActivity

/** Runs one of several callbacks, chosen by [kind], against [target]. */
class ClickCallback(val target: Any?, val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> j1_2.a(target as l1_2, value as W_2)
        1 -> {
            val progress = value as Int
            val splash = target as SplashActivity
            splash.binding.progress.setProgress(progress)
            Unit
        }
        2 -> {
            val dialog = target as ExerciseDialog
            if (dialog.pageSelected) {
                dialog.dismissWithAnimation()
            }
            Unit
        }
        else -> {
            val str = value as String
            val creative = target as u0_2
            val controller = creative.e
            val position = i.a
            val clickEvent = n_2(controller, q_2.ClickThrough, null)
            CoroutineLauncher.launch(controller.b, null, clickEvent, 3)
            val installer = controller.d
            // The installer may be null, in which case the string is dropped after the event is
            // launched.
            if (installer != null) {
                installer.a(str)
            }
            Unit
        }
    }
}
