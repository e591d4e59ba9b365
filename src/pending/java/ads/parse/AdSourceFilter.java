/*
 * Turns an ad-source key into an AccountItem for one ad format: banner or native banner,
 * interstitial, splash or video. Each method first matches exact keys ending in h, m or r, and
 * passes that single letter to ScreenComposables.buildAd along with the format's AdUnitIds list.
 * Any other key carrying the format's "ad_m-" prefix is passed to buildAd whole. The first list
 * goes to buildAd with the key, and a non-null result is appended to the second list.
 */
package ads.parse;

import adbuilder.ScreenComposables;

import adunits.AdUnitIds;

import ads.model.AccountItem;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import util.hex.StringContainsKt;

public final class AdSourceFilter {
    /**
     * "am-b-" keys use bannerIds and "am-n-" keys use nativeBannerIds. For example, "am-n-m" calls
     * buildAd(nativeBannerIds, "m", arrayList).
     */
    public static final void collectBannerAds(@NotNull String str, @NotNull ArrayList<AccountItem> arrayList, @NotNull ArrayList<AccountItem> arrayList2) {
        AccountItem item;
        switch (str) {
            case "am-b-h":
                item = ScreenComposables.buildAd(AdUnitIds.bannerIds, "h", arrayList);
                break;
            case "am-b-m":
                item = ScreenComposables.buildAd(AdUnitIds.bannerIds, "m", arrayList);
                break;
            case "am-b-r":
                item = ScreenComposables.buildAd(AdUnitIds.bannerIds, "r", arrayList);
                break;
            case "am-n-h":
                item = ScreenComposables.buildAd(AdUnitIds.nativeBannerIds, "h", arrayList);
                break;
            case "am-n-m":
                item = ScreenComposables.buildAd(AdUnitIds.nativeBannerIds, "m", arrayList);
                break;
            case "am-n-r":
                item = ScreenComposables.buildAd(AdUnitIds.nativeBannerIds, "r", arrayList);
                break;
            default:
                item = null;
                break;
        }
        if (item == null) {
            // For example, "ad_m-b-x" is passed to buildAd unchanged, along with bannerIds.
            if (StringContainsKt.startsWith(str, "ad_m-b-", false)) {
                item = ScreenComposables.buildAd(AdUnitIds.bannerIds, str, arrayList);
            } else {
                item = null;
            }
        }
        if (item == null) {
            // Reached only when nothing matched so far, including when buildAd returned null for
            // an "ad_m-b-" key. That key cannot match this prefix, so the item stays null.
            if (StringContainsKt.startsWith(str, "ad_m-nb-", false)) {
                item = ScreenComposables.buildAd(AdUnitIds.nativeBannerIds, str, arrayList);
            } else {
                item = null;
            }
        }
        // An unknown key, or a null result from buildAd, leaves the output list unchanged.
        if (item != null) {
            arrayList2.add(item);
        }
    }

    /**
     * Interstitial keys: "am-i-h", "am-i-m" and "am-i-r" map to their letter, and "ad_m-i-" keys
     * are passed whole, all with interstitialIds.
     */
    public static final void collectInterstitialAds(@NotNull String str, @NotNull ArrayList<AccountItem> arrayList, @NotNull ArrayList<AccountItem> arrayList2) {
        AccountItem item;
        switch (str) {
            case "am-i-h":
                item = ScreenComposables.buildAd(AdUnitIds.interstitialIds, "h", arrayList);
                break;
            case "am-i-m":
                item = ScreenComposables.buildAd(AdUnitIds.interstitialIds, "m", arrayList);
                break;
            case "am-i-r":
                item = ScreenComposables.buildAd(AdUnitIds.interstitialIds, "r", arrayList);
                break;
            default:
                item = null;
                break;
        }
        if (item == null) {
            if (StringContainsKt.startsWith(str, "ad_m-i-", false)) {
                item = ScreenComposables.buildAd(AdUnitIds.interstitialIds, str, arrayList);
            } else {
                item = null;
            }
        }
        if (item != null) {
            arrayList2.add(item);
        }
    }

    /**
     * Splash keys use splashIds: "am-s-" plus a letter, or any key starting with "ad_m-o-".
     */
    public static final void collectSplashAds(@NotNull String str, @NotNull ArrayList<AccountItem> arrayList, @NotNull ArrayList<AccountItem> arrayList2) {
        AccountItem item;
        switch (str) {
            case "am-s-h":
                item = ScreenComposables.buildAd(AdUnitIds.splashIds, "h", arrayList);
                break;
            case "am-s-m":
                item = ScreenComposables.buildAd(AdUnitIds.splashIds, "m", arrayList);
                break;
            case "am-s-r":
                item = ScreenComposables.buildAd(AdUnitIds.splashIds, "r", arrayList);
                break;
            default:
                item = null;
                break;
        }
        if (item == null) {
            if (StringContainsKt.startsWith(str, "ad_m-o-", false)) {
                item = ScreenComposables.buildAd(AdUnitIds.splashIds, str, arrayList);
            } else {
                item = null;
            }
        }
        if (item != null) {
            arrayList2.add(item);
        }
    }

    /**
     * Video keys use videoIds: "am-v-" plus a letter, or any key starting with "ad_m-v-". For
     * example, "am-v-r" calls buildAd(videoIds, "r", arrayList).
     */
    public static final void collectVideoAds(@NotNull String str, @NotNull ArrayList<AccountItem> arrayList, @NotNull ArrayList<AccountItem> arrayList2) {
        AccountItem item;
        switch (str) {
            case "am-v-h":
                item = ScreenComposables.buildAd(AdUnitIds.videoIds, "h", arrayList);
                break;
            case "am-v-m":
                item = ScreenComposables.buildAd(AdUnitIds.videoIds, "m", arrayList);
                break;
            case "am-v-r":
                item = ScreenComposables.buildAd(AdUnitIds.videoIds, "r", arrayList);
                break;
            default:
                item = null;
                break;
        }
        if (item == null) {
            if (StringContainsKt.startsWith(str, "ad_m-v-", false)) {
                item = ScreenComposables.buildAd(AdUnitIds.videoIds, str, arrayList);
            } else {
                item = null;
            }
        }
        if (item != null) {
            arrayList2.add(item);
        }
    }
}
