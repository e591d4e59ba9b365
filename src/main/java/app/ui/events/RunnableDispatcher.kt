/*
 * Runnable whose tag picks one of three deferred jobs on obj, which is cast to the type each job
 * needs.
 */
package app.ui.events

import android.view.View
import app.exercise.ui.ActionInfoFragment
import com.google.firebase.storage.r_2
import com.my.target.E_2

class RunnableDispatcher(@JvmField val obj: Any?, @JvmField val tag: Int) : Runnable {

    override fun run() {
        when (tag) {
            0 -> {
                val banner = obj as E_2
                // The o flag guards these steps and is cleared afterwards, so a repeated run does
                // nothing until o is set true again.
                if (banner.o) {
                    banner.i()
                    banner.d.e(false)
                    banner.d.f()
                    banner.o = false
                }
            }
            1 -> {
                val fragment = obj as ActionInfoFragment
                // Skips when the fragment is detached or its view is gone, so the binding is not
                // touched after the view is destroyed.
                if (!fragment.isAttached() || fragment.rootView == null) return
                val guideArrow = fragment.binding.tipsInfoArrow
                guideArrow.visibility = View.GONE
            }
            else -> {
                val task = obj as r_2
                try {
                    task.g()
                } finally {
                    task.b()
                }
            }
        }
    }
}
