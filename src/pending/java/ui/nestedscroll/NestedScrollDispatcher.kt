/*
 * Forwards fling events from a nested-scroll child to the parent resolved through its connection.
 * It also exposes the coroutine scope that nested-scroll work runs in.
 */
package ui.nestedscroll

import node.resolveConnection
import unit.LocW
import kotlinx.coroutines.CoroutineScope

class NestedScrollDispatcher {
    var connection: ActionOrder? = null

    var scope: CoroutineScope? = null
    /**
     * By default reads scope at call time, so a scope set later is still seen. getCoroutineScope
     * throws IllegalStateException while this returns null.
     */
    var scopeProvider: () -> CoroutineScope? = { scope }

    // Only an attached connection forwards to its resolved parent; otherwise nothing is consumed.
    suspend fun dispatchPreFling(available: LocW): LocW =
        connection?.takeIf { it.isAttached }?.resolveConnection()?.preFling(available) ?: LocW(0L)

    suspend fun dispatchPostFling(consumed: LocW, available: LocW): LocW =
        connection?.takeIf { it.isAttached }?.resolveConnection()?.postFling(consumed, available) ?: LocW(0L)

    fun getCoroutineScope() = checkNotNull(scopeProvider()) {
        "in order to access nested coroutine scope you need to attach dispatcher to " +
                "the `Modifier.nestedScroll` first."
    }
}
