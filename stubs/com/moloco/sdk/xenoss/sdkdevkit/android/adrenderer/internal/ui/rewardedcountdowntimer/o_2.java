// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code:
// the lifecycle observer of the rewarded countdown timer. There is no ad and no timer here, so it
// reacts to no lifecycle event.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class o_2 implements LifecycleEventObserver {
    public o_2(Object p0, Object p1) { }
    public o_2() { }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    }
}
