package ui.nestedscroll

// Supplies the parent dispatcher of the given connection on demand.
class ParentDispatcherLambda(@JvmField val connection: ActionOrder) : () -> NestedScrollDispatcher? {
    /**
     * Evaluated on each call, so it reflects the connection's current parent and may return null.
     */
    override fun invoke() = connection.parentDispatcher()
}
