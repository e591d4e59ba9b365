/*
 * Passes a Play services task's outcome to the callback as a Boolean and then writes one of two
 * log lines, one for success and one for failure.
 */
package app.settings

import auth.Logger2 as TagLogger
import app.params.decodeString
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class AccountCompleteListener(val callback: Function1<Any?, Any?>) : OnCompleteListener<Any> {

    override fun onComplete(task: Task<Any>) {
        // The callback's return value is ignored.
        this.callback.invoke(task.isSuccessful)
        if (task.isSuccessful) {
            TagLogger.tag(decodeString("", "")).log(decodeString("", ""))
        } else {
            TagLogger.tag(decodeString("", "")).log(decodeString("", ""))
        }
    }
}
