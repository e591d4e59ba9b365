// Stand-in for the ad configuration model of the unserved InMobi SDK (referenced by the merged dispatch code
// under this name); no configuration is ever fetched here.
package com.inmobi.media;

public class AdConfig {
    /** The web-asset cache settings of the configuration. */
    public static class WebAssetCacheConfig {
    }
}
