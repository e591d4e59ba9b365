package app.dispatch

import android.content.Context
import android.view.View
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Work posted to the main thread by a screen; [kind] 3: tells the user the operation is done;
 * [kind] 5: the bottom sheet of the workout list dialog ([target], posted from its show()) opens
 * fully, as [DispatchRunnable2] mode 4 does for the first-workout dialog.
 */
class ViewPostRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val context = target as Context
                Toast.makeText(context, context.getString(R.string.done), Toast.LENGTH_SHORT).show()
            }
            5 -> {
                val behavior = BottomSheetBehavior.from(target as View)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
