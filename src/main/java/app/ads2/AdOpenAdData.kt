package app.ads2

import com.google.android.gms.ads.appopen.AppOpenAd

/** A loaded AdMob app-open ad with the unit it came from and the placement it is shown at. */
class AdOpenAdData(
    @JvmField val ad: AppOpenAd,
    @JvmField val adUnitId: String,
    @JvmField val placement: String,
)
