package app.ads3

/**
 * Ties the full-screen ad manager to the reward-video loader that asked for the ad, so the ad's
 * callbacks can reach the loader (its activity, handler, dialog and callback).
 */
class FullscreenLoaderRef(@JvmField val loader: AdLoader)
