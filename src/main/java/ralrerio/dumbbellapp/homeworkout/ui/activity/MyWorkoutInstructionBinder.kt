/*
 * Builds a WorkoutInstructionBinding for a host activity by looking up ten children of the host's
 * root view by id, in a fixed order. Each lookup must succeed; otherwise a NullPointerException
 * names the first id that returned null. Some children are only checked for presence and are not
 * passed to the binding. The root itself must be a RelativeLayout; it fills the binding's first
 * and fifth arguments.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.WorkoutInstructionBinding
import androidx.activity.ComponentActivity as InflaterSource
import kotlin.jvm.internal.Lambda
import strings.StringDecoder
import util.TimeAppender
import views.ViewFinder

class MyWorkoutInstructionBinder(arity: Int) : Lambda<WorkoutInstructionBinding>(arity), Function1<InflaterSource, WorkoutInstructionBinding> {
    override fun invoke(host: InflaterSource): WorkoutInstructionBinding {
        val rootView = TimeAppender.getContentView("", "", host, host)
        // missingId always holds the id currently being looked up, so the failure path names it;
        // for example, if the progress bar is missing, the message carries the name of 2131363498.
        var missingId = 2131362102
        val frameLayout = ViewFinder.findChildViewById(2131362102, rootView) as FrameLayout?
        if (frameLayout != null) {
            missingId = 2131363212
            // The ConstraintLayout is required but not kept; only its presence is checked.
            if ((ViewFinder.findChildViewById(2131363212, rootView) as ConstraintLayout?) != null) {
                missingId = 2131363221
                val secondFrameLayout = ViewFinder.findChildViewById(2131363221, rootView) as FrameLayout?
                if (secondFrameLayout != null) {
                    missingId = 2131363241
                    val thirdFrameLayout = ViewFinder.findChildViewById(2131363241, rootView) as FrameLayout?
                    if (thirdFrameLayout != null) {
                        // This cast comes before the remaining lookups, so a root of another type
                        // throws ClassCastException even when every child exists.
                        val relativeLayout = rootView as RelativeLayout
                        missingId = 2131363498
                        val progressBar = ViewFinder.findChildViewById(2131363498, rootView) as ProgressBar?
                        if (progressBar != null) {
                            missingId = 2131363982
                            if ((ViewFinder.findChildViewById(2131363982, rootView) as TextView?) != null) {
                                missingId = 2131364001
                                if ((ViewFinder.findChildViewById(2131364001, rootView) as AppCompatTextView?) != null) {
                                    missingId = 2131364076
                                    val textView = ViewFinder.findChildViewById(2131364076, rootView) as TextView?
                                    if (textView != null) {
                                        missingId = 2131364085
                                        if ((ViewFinder.findChildViewById(2131364085, rootView) as AppCompatTextView?) != null) {
                                            missingId = 2131364213
                                            // The last child is fetched as a plain View, so any
                                            // view type with this id satisfies the check.
                                            val view = ViewFinder.findChildViewById<View>(2131364213, rootView)
                                            if (view != null) {
                                                return WorkoutInstructionBinding(relativeLayout, frameLayout, secondFrameLayout, thirdFrameLayout, relativeLayout, progressBar, textView, view)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the resource name of missingId completes the exception
        // message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decodeString("", "").plus(resourceName))
    }
}
