package ads.inmobi

// The InMobi adapters of the ad request lists, one per ad format. A list entry names its adapter by
// the class name (InMobiInitializer.*ClassName). No ad network is linked into this build: the ad
// managers fail every load at once, so these adapters are never created and load nothing.

/** InMobi banner adapter (entries of type InMobiInitializer.bannerAdClassName). */
class InMobiBannerAd

/** InMobi interstitial adapter (entries of type InMobiInitializer.interstitialAdClassName). */
class InMobiInterstitialAd

/** InMobi native adapter (entries of type InMobiInitializer.nativeAdClassName). */
class InMobiNativeAd

/** InMobi rewarded-video adapter (entries of type InMobiInitializer.rewardedAdClassName). */
class InMobiRewardedAd

/** InMobi splash adapter (entries of type InMobiInitializer.splashAdClassName). */
class InMobiSplashAd
