// Stand-in for the callback type of the unserved Moloco SDK's rewarded countdown timer (referenced by
// the merged dispatch code under this name); there is no timer here, so nothing is ever called on it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer;

public interface TimerCallback {
}
