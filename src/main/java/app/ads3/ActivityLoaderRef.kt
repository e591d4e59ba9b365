package app.ads3

/**
 * Ties the reward-video ad manager (events.DialogClickListener) to the loader that asked for the
 * ad, so the ad's callbacks can reach the loader (its activity, handler, dialog and callback).
 */
open class ActivityLoaderRef(@JvmField val loader: AdLoader)
