/*
 * Turns a JSON array of placement strings into ad account entries, appending one AccountItem per
 * recognised entry to the caller's list. The prefix of each string picks a format constant from
 * VKAdapter, and the text after the prefix becomes the AccountArgs id. Only the three native
 * formats copy layout settings from the optional AdConfig2 into the args extras, which the native
 * banner adapter reads back with its own defaults when loading. Entries with an unknown prefix or
 * an empty id are skipped without notice, and a JSONException is printed and stops parsing without
 * being rethrown.
 */
package ads.vk

import adconfig.AdConfig2
import ads.model.AccountArgs
import ads.model.AccountItem

import android.text.TextUtils

import java.util.ArrayList

import org.json.JSONArray
import org.json.JSONException

object PlacementParser {
    /**
     * list must be non-null whenever at least one entry matches a prefix, because every add uses
     * list!! and the catch below handles only JSONException; entries appended before a
     * JSONException stay in the list.
     */
    fun parsePlacements(list: ArrayList<AccountItem>?,placements:String?,config: AdConfig2?) {
        try {
            val array = JSONArray(placements)
            var params: AccountArgs
            for (i in 0 until array.length()) {
                val placement = array.getString(i)
                // The prefixes do not shadow each other: "vk-nb-7" fails the "vk-n-" test because
                // its fifth character is 'b', so it reaches the native-banner branch.
                if (placement.startsWith("vk-n-")) {
                    // replace removes every occurrence of the prefix text, so "vk-n-123" yields id
                    // "123", while a bare "vk-n-" yields an empty id and the entry is skipped.
                    val id = placement.replace("vk-n-", "")
                    if (!TextUtils.isEmpty(id)) {
                        params = AccountArgs(id)
                        if (null != config) {
                            // layout_id is written only for a nonzero layoutId; a reader that uses
                            // getInt with a default, as the native banner adapter does, then keeps
                            // its default layout.
                            if (config.layoutId != 0) params.extras.putInt(
                                "layout_id", config.layoutId
                            )

                            params.extras.putInt(
                                "ad_choices_position", 0
                            )
                            // Only the plain native format gets the ban_video flag, and it is
                            // always false here.
                            params.extras.putBoolean("ban_video", false)
                        }
                        // The AccountItem keeps the full placement string with its prefix, while
                        // the args carry only the stripped id.
                        list!!.add(
                            AccountItem(
                                VKAdapter.NATIVE,
                                placement,
                                params
                            )
                        )
                    }
                } else if (placement.startsWith("vk-nb-")) {
                    val id = placement.replace("vk-nb-", "")
                    if (!TextUtils.isEmpty(id)) {
                        params = AccountArgs(id)
                        if (null != config) {
                            if (config.layoutId != 0) params.extras.putInt(
                                "layout_id", config.layoutId
                            )
                            params.extras.putInt(
                                "ad_choices_position", 0
                            )
                        }
                        list!!.add(
                            AccountItem(
                                VKAdapter.NATIVE_BANNER,
                                placement,
                                params
                            )
                        )
                    }
                } else if (placement.startsWith("vk-nbn-")) {
                    val id = placement.replace("vk-nbn-", "")
                    if (!TextUtils.isEmpty(id)) {
                        params = AccountArgs(id)
                        if (null != config) {
                            if (config.layoutId != 0) params.extras.putInt(
                                "layout_id", config.layoutId
                            )
                            params.extras.putInt(
                                "ad_choices_position", 0
                            )
                        }
                        list!!.add(
                            AccountItem(
                                VKAdapter.NATIVE_BANNER_NEW,
                                placement,
                                params
                            )
                        )
                    }
                } else if (placement.startsWith("vk-b-")) {
                    // Banner, interstitial and video entries get no extras, so config has no
                    // effect on them.
                    val id = placement.replace("vk-b-", "")
                    if (!TextUtils.isEmpty(id)) {
                        params = AccountArgs(id)
                        list!!.add(
                            AccountItem(
                                VKAdapter.BANNER,
                                placement,
                                params
                            )
                        )
                    }
                } else if (placement.startsWith("vk-i-")) {
                    val id = placement.replace("vk-i-", "")
                    if (!TextUtils.isEmpty(id)) {
                        params = AccountArgs(id)
                        list!!.add(
                            AccountItem(
                                VKAdapter.INTERSTITIAL,
                                placement,
                                params
                            )
                        )
                    }
                } else if (placement.startsWith("vk-v-")) {
                    val id = placement.replace("vk-v-", "")
                    if (!TextUtils.isEmpty(id)) {
                        params = AccountArgs(id)
                        list!!.add(
                            AccountItem(
                                VKAdapter.VIDEO,
                                placement,
                                params
                            )
                        )
                    }
                }
            }
        } catch (e: JSONException) {
            // One JSONException ends the whole loop, and the remaining entries are not read.
            e.printStackTrace()
        }
    }
}
