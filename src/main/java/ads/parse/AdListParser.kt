/*
 * Turns a JSON array of prefixed ad strings into AccountItem entries and appends them to the
 * caller's list. Each string's prefix picks the ad format, and the rest of the string is taken as
 * the unit id. Formats that need extra settings get them through the item's argument bundle,
 * filled from the screen id or the ad config. Strings with no known prefix, or with nothing after
 * the prefix, are skipped silently. The list is only appended to and never cleared, so entries
 * already in it stay in front.
 */
package ads.parse

import app.ui.events.AdScreenId
import adformats.AdUnitIds
import ads.model.AccountArgs
import ads.model.AccountItem
import adconfig.AdConfig2
import android.content.Context
import android.text.TextUtils
import org.json.JSONArray
import org.json.JSONException
import java.util.ArrayList

object AdListParser {
    fun parseAds(
        context: Context,
        ads: ArrayList<AccountItem>,
        jAds: String,
        adMobAdConfig: AdConfig2,
        screenId: AdScreenId?
    ) {
        try {
            // Text that is not a valid JSON array throws here, so nothing is added. A
            // JSONException from a later element ends the loop and leaves the items added before
            // it in the list.
            val array = JSONArray(jAds)
            val size = array.length()
            for (i in 0 until size) {
                val ad = array.getString(i)
                if (ad.startsWith("ad_m-b-")) {
                    val unitId: String = ad.replace("ad_m-b-", "")
                    if (!TextUtils.isEmpty(unitId)) {
                        val args = AccountArgs(unitId)
                        // The item keeps the full prefixed string as well as the unit id:
                        // "ad_m-b-123" gives a BANNER item whose args hold "123".
                        val item = AccountItem(AdUnitIds.BANNER, ad, args)
                        ads.add(item)
                    }
                } else {
                    if (ad.startsWith("ad_m-i-")) {
                        val unitId: String = ad.replace("ad_m-i-", "")
                        if (!TextUtils.isEmpty(unitId)) {
                            val args = AccountArgs(unitId)
                            // Only interstitials carry the screen's key, under "ad_position_key".
                            // With a null screenId the bundle is left without it.
                            if (screenId != null) {
                                args.bundle.putString("ad_position_key", screenId.key)
                            }

                            val item = AccountItem(AdUnitIds.INTERSTITIAL, ad, args)
                            ads.add(item)
                        }
                        continue
                    }
                    if (ad.startsWith("ad_m-v-")) {
                        val unitId: String = ad.replace("ad_m-v-", "")
                        if (!TextUtils.isEmpty(unitId)) {
                            val args = AccountArgs(unitId)
                            val item = AccountItem(AdUnitIds.VIDEO, ad, args)
                            ads.add(item)
                        }
                        continue
                    }
                    if (ad.startsWith("ad_m-o-")) {
                        val unitId: String = ad.replace("ad_m-o-", "")
                        if (!TextUtils.isEmpty(unitId)) {
                            val args = AccountArgs(unitId)
                            val item = AccountItem(AdUnitIds.OPEN, ad, args)
                            ads.add(item)
                        }
                        continue
                    }
                    if (ad.startsWith("ad_m-n-")) {
                        val unitId: String = ad.replace("ad_m-n-", "")
                        if (!TextUtils.isEmpty(unitId)) {
                            val args = AccountArgs(unitId)
                            // A layoutId of 0 counts as unset and leaves "layout_id" out of the
                            // bundle.
                            if (adMobAdConfig.layoutId != 0) {
                                args.bundle
                                    .putInt("layout_id", adMobAdConfig.layoutId)
                            }

                            args.bundle.putBoolean("ban_video", false)
                            args.bundle.putInt("ad_choices_position", 1)

                            val item = AccountItem(AdUnitIds.NATIVE, ad, args)
                            ads.add(item)
                        }
                        continue
                    }
                    // A string like "ad_m-nb-5" fails the "ad_m-n-" test above, because "b" rather
                    // than "-" follows "ad_m-n", so it reaches this branch. Unlike plain native,
                    // it sets no "ban_video".
                    if (ad.startsWith("ad_m-nb-")) {
                        val unitId: String = ad.replace("ad_m-nb-", "")
                        if (!TextUtils.isEmpty(unitId)) {
                            val args = AccountArgs(unitId)
                            if (adMobAdConfig.layoutId != 0) {
                                args.bundle
                                    .putInt("layout_id", adMobAdConfig.layoutId)
                            }
                            args.bundle.putInt("ad_choices_position", 1)

                            val item = AccountItem(AdUnitIds.NATIVE_BANNER, ad, args)
                            ads.add(item)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            // Parse errors are only printed, so the caller gets no signal and can judge only from
            // what was added to the list.
            e.printStackTrace()
        }
    }
}
