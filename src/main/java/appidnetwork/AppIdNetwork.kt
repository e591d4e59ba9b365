package appidnetwork

// Adapter types of the network whose requests carry an "app_id" extra (a slot id plus the app id).
// No ad network is linked into this build: the ad managers fail every load at once.
object AppIdNetwork {
    const val INTERSTITIAL = "appidnetwork.AppIdNetwork.INTERSTITIAL"
    const val VIDEO = "appidnetwork.AppIdNetwork.VIDEO"

    /** The rewarded-video adapter of this network (the default list's rewarded entry). */
    const val adAccount = VIDEO
}
