package adevents

import adconfig.AdConfig2
import ads.model.AccountArgs
import ads.model.AccountItem
import app.ads2.AdEventTracker
import app.ui.events.AdScreenId
import org.json.JSONArray

/** Adds the AdMob entries of a remote ad order list ("a-<format>-<unit id>") to a request list. */
object AdEventUtils {

    /**
     * Entries written as "a-v-<unit id>" (rewarded video) or "a-i-<unit id>" (interstitial) become
     * requests of the AdMob adapter; short tags such as "a-v-h" name the entries set up in code and
     * are skipped here. A malformed list adds nothing more.
     */
    @JvmStatic
    fun addItems(items: ArrayList<AccountItem>, order: String?, config: AdConfig2?, screen: AdScreenId?) {
        try {
            val array = JSONArray(order ?: return)
            for (i in 0 until array.length()) {
                val entry = array.getString(i)
                val type = when {
                    entry.startsWith("a-v-") -> AdEventTracker.adAccount
                    entry.startsWith("a-i-") -> AdEventTracker.EVENT
                    else -> continue
                }
                val unitId = entry.substring(4)
                if (unitId.length <= 1) continue
                val args = AccountArgs(unitId)
                if (screen != null) {
                    args.extras.putString("ad_position_key", screen.key)
                }
                items.add(AccountItem(type, entry, args))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
