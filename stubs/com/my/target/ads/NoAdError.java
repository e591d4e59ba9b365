// Stand-in for the myTarget (VK Ads) SDK: the error its stand-in ad objects report, since no ad is
// served in this build (not a class of the SDK's public API).
package com.my.target.ads;

import com.my.target.common.models.IAdLoadingError;

final class NoAdError implements IAdLoadingError {
    static final NoAdError INSTANCE = new NoAdError();

    private NoAdError() {
    }

    @Override
    public int getCode() {
        return 1000;
    }

    @Override
    public String getMessage() {
        return "No ad: the ad SDK is not linked into this build";
    }
}
