package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * kotlinx.coroutines' builders as the compiled callers use them: [launch] takes the mask of the
 * arguments left at their defaults (bit 1: no context, bit 2: default start).
 */
object CoroutineLauncher {

    /** Starts [block] (a suspend lambda on the scope) in [scope], as `scope.launch(context) { ... }`. */
    @JvmStatic
    fun launch(scope: Any?, context: CoroutineContext?, block: Any?, defaults: Int): Job {
        @Suppress("UNCHECKED_CAST")
        val body = block as suspend CoroutineScope.() -> Unit
        val usedContext = if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context
        return (scope as CoroutineScope).launch(usedContext, CoroutineStart.DEFAULT, body)
    }
}
