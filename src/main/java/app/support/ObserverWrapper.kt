/*
 * Adapts a ShowToastAction to a LiveData Observer<Boolean> and forwards each value to it. Equality
 * and hash follow the wrapped action through FunctionAdapter, so two wrappers around equal actions
 * count as the same observer.
 */
package app.support

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import strings.StringDecoder

class ObserverWrapper(val function: ShowToastAction) : Observer<Boolean>, FunctionAdapter {

    init {
        StringDecoder.decodeString("", "")
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun onChanged(value: Boolean) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
