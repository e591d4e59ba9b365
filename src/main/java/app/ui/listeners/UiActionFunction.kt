/*
 * Runs one of five single-argument callbacks chosen by id, casting the stored target and the
 * argument to the types each case expects. Case 0 clears showed and switches the exit screen from
 * its retain layout back to the exit layout. Case 1 stops and hides the tips arrow and its mask,
 * then starts the fragment's auto scroll. Cases 2 and 3 forward to the target's own methods, and
 * any other id calls onCompleted on a response callback whatever the throwable argument holds.
 */
package app.ui.listeners

import android.view.View
import android.widget.TextView
import app.exercise.ui.ActionInfoFragment
import app.jobs.ResponseCallback
import com.airbnb.lottie.LottieAnimationView
import com.moloco.sdk.internal.publisher.L_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2
import ralrerio.dumbbellapp.homeworkout.ui.activity.ExitActivity

/** Several single-argument callbacks merged into one class; [id] selects the one to run. */
class UiActionFunction(@JvmField val target: Any, @JvmField val id: Int) : Function1<Any?, Any?> {
    override operator fun invoke(arg: Any?): Any? {
        when (id) {
            0 -> {
                val it = arg as TextView
                with (target as ExitActivity) {
                    showed = false
                    binding.exitLayout.visibility = View.VISIBLE
                    binding.exitRetainLayout.visibility = View.GONE
                }
                return Unit
            }

            1 -> {
                val it = arg as LottieAnimationView
                with (target as ActionInfoFragment) {
                    // The animation is cancelled before the view is hidden so it does not keep
                    // running on an invisible view.
                    binding.tipsInfoArrow.cancelAnimation()
                    binding.tipsInfoArrow.visibility = View.GONE
                    binding.tipsInfoMask.visibility = View.GONE
                    startAutoScroll()
                }
                return Unit
            }

            2 -> {
                val button = arg as c_2
                (target as L_2).r.e(button)
                return Unit
            }

            3 -> {
                val it = arg as String
                (target as l0_2).a("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")
                return Unit
            }

            else -> {
                val it = arg as Throwable?
                with (target as ResponseCallback) {
                    onCompleted()
                }
                return Unit
            }
        }
    }
}
