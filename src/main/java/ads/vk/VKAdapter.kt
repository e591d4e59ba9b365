package ads.vk

// Adapter types of the "vk-" entries of a remote ad list (PlacementParser), one per ad format. No ad
// network is linked into this build: the ad managers fail every load at once, so no adapter is
// created for these types.
object VKAdapter {
    const val NATIVE = "ads.vk.VKAdapter.NATIVE"
    const val NATIVE_BANNER = "ads.vk.VKAdapter.NATIVE_BANNER"
    const val NATIVE_BANNER_NEW = "ads.vk.VKAdapter.NATIVE_BANNER_NEW"
    const val BANNER = "ads.vk.VKAdapter.BANNER"
    const val INTERSTITIAL = "ads.vk.VKAdapter.INTERSTITIAL"
    const val VIDEO = "ads.vk.VKAdapter.VIDEO"

    /** The network SDK was set up once; the same shared flag as [AdProviderRewards.initialized]. */
    var initialized: Boolean
        get() = AdProviderRewards.initialized
        set(value) {
            AdProviderRewards.initialized = value
        }
}
