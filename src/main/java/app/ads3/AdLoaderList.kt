package app.ads3

import android.content.Context
import android.util.Log
import tts.TtsFlags

// Gate of the app's ad loaders: ads load only while the user has not removed them.
object AdLoaderList {

    @JvmStatic
    var lastPrepareTime: Long = 0L
        private set

    @JvmStatic
    fun canLoad(): Boolean = TtsFlags.showAds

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
