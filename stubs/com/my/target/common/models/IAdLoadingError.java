// Stand-in for the myTarget (VK Ads) SDK: why an ad request brought no ad.
package com.my.target.common.models;

public interface IAdLoadingError {
    int getCode();

    String getMessage();
}
