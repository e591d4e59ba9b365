package actionedit

/**
 * An action picked as the replacement of another: [priority] grows with each pick, so the most
 * recent pick has the highest.
 */
data class ActionOrder(
    @JvmField val actionId: Int,
    @JvmField val priority: Int,
)
