package adformat

// Adapter types of the "pg-" entries of a remote ad list, one per ad format. The network behind them
// has no adapter in this build, so a loader finds no adapter for these types and skips the entries.
object AdProviderNative {
    const val BANNER = "adformat.AdProviderNative.BANNER"
    const val INTERSTITIAL = "adformat.AdProviderNative.INTERSTITIAL"
    const val VIDEO = "adformat.AdProviderNative.VIDEO"
    const val OPEN = "adformat.AdProviderNative.OPEN"
    const val NATIVE = "adformat.AdProviderNative.NATIVE"
    const val NATIVE_BANNER = "adformat.AdProviderNative.NATIVE_BANNER"
}
