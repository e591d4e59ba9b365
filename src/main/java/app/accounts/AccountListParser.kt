/*
 * Reads a JSON array of prefixed ad unit strings and appends an AccountItem for each recognised
 * one to the caller's list. Each string is tested against five markers in a fixed order. The
 * marker is stripped to get the unit id, and the item is built from the matching InMobiInitializer
 * class name, the original string and an AccountArgs that holds the id and a fixed account_id. The
 * two native branches also add layout_id from the config.
 */
package app.accounts

import ads.inmobi.InMobiInitializer
import ads.model.AccountArgs
import ads.model.AccountItem
import adconfig.AdConfig2 as AdConfig
import org.json.JSONArray
import org.json.JSONException

object AccountListParser {

    // Each entry is an id with a type prefix; entries whose id is empty are skipped.
    @JvmStatic
    fun addAccounts(jsonArray: ArrayList<AccountItem>, inMobiArray: String, inModel: AdConfig?) {
        // Invalid JSON makes the constructor throw, so nothing is added. A failure later in the
        // loop keeps the items that were already appended.
        try {
            val jsonArray2 = JSONArray(inMobiArray)
            val itemCount = jsonArray2.length()
            // A string that contains none of the five markers falls through every branch and adds
            // nothing.
            for (i in 0 until itemCount) {
                val item = jsonArray2.getString(i)

                // The test is contains, not a prefix check, and replace removes every occurrence.
                // For example, "in_m-b-777" yields unit "777", while "in_m-b-" alone yields "" and
                // is skipped.
                if (item.contains("in_m-b-")) {
                    val adUnit = item.replace("in_m-b-", "")

                    if (adUnit.isNotEmpty()) {
                        val args = AccountArgs(adUnit)
                        args.params.putString("account_id", "YOUR_INMOBI_ACCOUNT_ID")

                        jsonArray.add(AccountItem(InMobiInitializer.bannerAdClassName, item, args))
                    }
                } else if (item.contains("in_m-i-")) {
                    val adUnit = item.replace("in_m-i-", "")

                    if (adUnit.isNotEmpty()) {
                        val args = AccountArgs(adUnit)
                        args.params.putString("account_id", "YOUR_INMOBI_ACCOUNT_ID")

                        jsonArray.add(AccountItem(InMobiInitializer.interstitialAdClassName, item, args))
                    }
                } else if (item.contains("in_m-v-")) {
                    val adUnit = item.replace("in_m-v-", "")

                    if (adUnit.isNotEmpty()) {
                        val args = AccountArgs(adUnit)
                        args.params.putString("account_id", "YOUR_INMOBI_ACCOUNT_ID")

                        jsonArray.add(AccountItem(InMobiInitializer.rewardedAdClassName, item, args))
                    }
                } else if (item.contains("in_m-n-")) {
                    val adUnit = item.replace("in_m-n-", "")

                    if (adUnit.isNotEmpty()) {
                        val args = AccountArgs(adUnit)
                        args.params.putString("account_id", "YOUR_INMOBI_ACCOUNT_ID")

                        // layout_id is put only when inModel and its layoutId are non-null and the
                        // value is not 0.
                        inModel?.layoutId?.let {
                            if (it != 0) {
                                args.params.putInt("layout_id", it)
                            }
                        }

                        jsonArray.add(AccountItem(InMobiInitializer.nativeAdClassName, item, args))
                    }
                } else if (item.contains("in_m-nb-")) {
                    val adUnit = item.replace("in_m-nb-", "")

                    if (adUnit.isNotEmpty()) {
                        val args = AccountArgs(adUnit)
                        args.params.putString("account_id", "YOUR_INMOBI_ACCOUNT_ID")

                        inModel?.layoutId?.let {
                            if (it != 0) {
                                args.params.putInt("layout_id", it)
                            }
                        }

                        jsonArray.add(AccountItem(InMobiInitializer.nativeAdClassName, item, args))
                    }
                }
            }
        } catch (inObject: JSONException) {
            // The error is only printed. The caller gets no signal and keeps a partly filled list.
            inObject.printStackTrace()
        }
    }

}
