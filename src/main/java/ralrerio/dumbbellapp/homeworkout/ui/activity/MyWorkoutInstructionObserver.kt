/*
 * Adapts an ActionHandler into a LiveData Observer, passing each emitted value straight to the
 * handler. Equality and hash follow the wrapped handler, so two adapters around the same handler
 * compare equal.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import androidx.lifecycle.Observer
import app.dispatch.ActionHandler
import kotlin.jvm.internal.FunctionAdapter
import strings.StringDecoder

class MyWorkoutInstructionObserver : Observer<Any?>, FunctionAdapter {
    val handler: ActionHandler

    constructor(handler: ActionHandler) {
        StringDecoder.decodeString("", "")
        this.handler = handler
    }

    override fun getFunctionDelegate(): Function<*> {
            return this.handler
        }

    override fun onChanged(value: Any?) {
        this.handler.invoke(value)
    }

    /**
     * Returns true only for objects that are both an Observer and a FunctionAdapter and whose
     * delegate equals this handler.
     */
    override fun equals(other: Any?): Boolean {
        var result: Boolean = false
        if (other is Observer<*>) {
            if (other is FunctionAdapter) {
                result = this.handler == other.functionDelegate
            }
        }

        return result
    }

    override fun hashCode(): Int {
        return this.handler.hashCode()
    }

}
