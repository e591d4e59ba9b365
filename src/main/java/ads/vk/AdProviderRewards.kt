package ads.vk

// State of the VK (myTarget) network shared by its adapters.
object AdProviderRewards {
    /** The network SDK was set up once (the adapters set it on their first load). */
    @JvmField
    var initialized: Boolean = false

    /** The rewarded-video adapter of this network (the default list's rewarded entry). */
    const val adAccount = VKAdapter.VIDEO
}
