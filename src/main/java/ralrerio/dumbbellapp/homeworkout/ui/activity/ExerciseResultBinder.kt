/*
 * Builds an ExerciseResultBinding for a host activity by taking its root view from
 * TimeAppender.getContentView and looking up three required children by id in a fixed order. It
 * either returns the binding or throws a NullPointerException naming the first id that was not
 * found.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import databinding.ExerciseResultBinding
import ralrerio.dumbbellapp.homeworkout.view.AdjustLevelToast
import androidx.activity.ComponentActivity as InflaterSource
import kotlin.jvm.internal.Lambda
import strings.StringDecoder
import util.TimeAppender
import views.ViewFinder

class ExerciseResultBinder(arity: Int) : Lambda<ExerciseResultBinding>(arity), Function1<InflaterSource, ExerciseResultBinding> {
    override fun invoke(host: InflaterSource): ExerciseResultBinding {
        val rootView = TimeAppender.getContentView("", "", host, host)
        // missingId is set to each id just before that id is looked up, so the failure path
        // reports the lookup that returned null; for example, if the ImageView is absent,
        // missingId is already 2131363048.
        var missingId = 2131361953
        val adjustLevelToast = ViewFinder.findChildViewById(2131361953, rootView) as AdjustLevelToast?
        if (adjustLevelToast != null) {
            missingId = 2131363048
            val imageView = ViewFinder.findChildViewById(2131363048, rootView) as ImageView?
            if (imageView != null) {
                // The root must be a FrameLayout or this cast throws ClassCastException; the same
                // root fills both the first and fourth constructor arguments.
                val relativeLayout = rootView as FrameLayout
                missingId = 2131363544
                val recyclerView = ViewFinder.findChildViewById(2131363544, rootView) as RecyclerView?
                if (recyclerView != null) {
                    return ExerciseResultBinding(relativeLayout, adjustLevelToast, imageView, relativeLayout, recyclerView)
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of missingId is appended to
        // the exception message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decodeString("", "").plus(resourceName))
    }
}
