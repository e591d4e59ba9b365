package app.dispatch

import android.content.Context
import android.widget.Toast
import ralrerio.dumbbellapp.homeworkout.R

/** Work posted to the main thread by a screen; [kind] 3: tells the user the operation is done. */
class ViewPostRunnable(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val context = target as Context
                Toast.makeText(context, context.getString(R.string.done), Toast.LENGTH_SHORT).show()
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
