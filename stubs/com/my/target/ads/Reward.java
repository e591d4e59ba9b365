// Stand-in for the myTarget (VK Ads) SDK: the reward a rewarded ad grants (never granted here).
package com.my.target.ads;

public final class Reward {
    public final String type;

    public Reward(String type) {
        this.type = type;
    }
}
