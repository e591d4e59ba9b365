package adformats

// Adapter types of the "ad_m-" (ad manager) entries of a remote ad list, one per ad format. The
// network behind them has no adapter in this build, so a loader finds no adapter for these types and
// skips the entries.
object AdUnitIds {
    const val BANNER = "adformats.AdUnitIds.BANNER"
    const val INTERSTITIAL = "adformats.AdUnitIds.INTERSTITIAL"
    const val VIDEO = "adformats.AdUnitIds.VIDEO"
    const val OPEN = "adformats.AdUnitIds.OPEN"
    const val NATIVE = "adformats.AdUnitIds.NATIVE"
    const val NATIVE_BANNER = "adformats.AdUnitIds.NATIVE_BANNER"

    /** The rewarded-video adapter of this network (the default list's rewarded entry). */
    const val adAccount = VIDEO
}
