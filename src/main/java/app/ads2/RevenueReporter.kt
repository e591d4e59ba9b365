/*
 * Adds each ad revenue value to a running total kept in shared preferences, and reports that total
 * to Firebase Analytics once it reaches 0.01. Each call reads the stored remainder, which
 * TaiChiPrefs also writes, and adds the new value. It then either logs the sum in USD and stores
 * zero, or stores the sum for the next call.
 */
package app.ads2

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

internal object RevenueReporter {

    /**
     * 上报广告收益到firebase
     *
     * @param context  上下文
     * @param params   含 value 的收益数据
     */
    fun reportAdRevenue(
        context: Context,
        params: Bundle?
    ) {
        // A null params throws at the !! operator, and a bundle without "value" reads as 0.0.
        val estimatedRevenueFloat =
            params!!.getDouble("value").toFloat()
        if (TaiChiPrefs.prefs == null) {
            TaiChiPrefs.prefs = context.getSharedPreferences("sp_tai_chi", Context.MODE_PRIVATE)
        }
        val cacheTroasFloat =
            TaiChiPrefs.prefs!!.getFloat("taichiTroasCache", 0f)
        // For example, a cached 0.004 plus a new 0.007 gives 0.011, which is reported, and then
        // zero is stored. A new 0.003 instead gives 0.007, which is stored and not reported.
        val realTroasFloat = estimatedRevenueFloat + cacheTroasFloat
        val realTroasDouble = realTroasFloat.toDouble()
        // 累计收益不足 0.01 时先缓存，达到后再上报并清零
        if (realTroasDouble >= 0.01) {
            val firebaseBundle = Bundle()
            firebaseBundle.putDouble("value", realTroasDouble)
            firebaseBundle.putString("currency", "USD")
            FirebaseAnalytics.getInstance(context).logEvent("Total_Ads_Revenue_001",
                firebaseBundle)
            firebaseBundle.toString()
            TaiChiPrefs.saveTroasValue(context, 0f)
        } else {
            TaiChiPrefs.saveTroasValue(context, realTroasFloat)
        }
    }
}
