package app.ads3

import android.content.Context
import android.util.Log
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import tts.TtsFlags

// Gate of the app's ad loaders: ads load only while the user has not removed them.
object AdLoaderList {

    @JvmStatic
    var lastPrepareTime: Long = 0L
        private set

    /**
     * App.onCreate sets [TtsFlags.showAds] once from the purchase state; a purchase stored later
     * (app.iap.IapManager) counts at once.
     */
    @JvmStatic
    fun canLoad(): Boolean = TtsFlags.showAds && !AppSp.isPremium

    @JvmStatic
    fun canLoadAds(): Boolean = canLoad()

    @JvmStatic
    fun canShowAds(): Boolean = canLoad()

    /** True while ads are shown, i.e. not removed by a purchase. */
    @JvmStatic
    fun isAdsRemoved(): Boolean = canLoad()

    @JvmStatic
    fun prepare(context: Context, collection: Any) {
        lastPrepareTime = System.currentTimeMillis()
        Log.d("AdLoaderList", "prepare " + collection.javaClass.simpleName + " for " + context.javaClass.simpleName)
    }
}
