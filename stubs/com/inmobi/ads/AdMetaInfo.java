// Stand-in for the InMobi Ads SDK (com.inmobi.ads), not served by Maven Central: facts about a
// loaded ad. No ad loads here.
package com.inmobi.ads;

public final class AdMetaInfo {
    private final String creativeID;
    private final double bid;

    public AdMetaInfo(String creativeID, double bid) {
        this.creativeID = creativeID;
        this.bid = bid;
    }

    public String getCreativeID() {
        return creativeID;
    }

    public double getBid() {
        return bid;
    }
}
