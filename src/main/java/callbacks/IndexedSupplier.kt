package callbacks

/**
 * A lazy value of the Moloco SDK's bid-token providers (merged lambdas, selected by [mode]). The SDK
 * is not served here (its classes are stand-ins that never ask for the value), so asking for it fails.
 */
class IndexedSupplier(private val mode: Int) : () -> Any? {
    override fun invoke(): Any? =
        throw UnsupportedOperationException("IndexedSupplier mode $mode: made by the Moloco SDK, which is not in this build")
}
