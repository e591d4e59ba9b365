// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code:
// the dispose step of the rewarded countdown timer's effect, which takes its observer off the
// owner's lifecycle again.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public class r_2 implements DisposableEffectResult {
    private final Object owner;
    private final Object observer;

    public r_2(Object p0, Object p1) {
        this.owner = p0;
        this.observer = p1;
    }

    public r_2() {
        this(null, null);
    }

    @Override
    public void dispose() {
        if (owner instanceof LifecycleOwner && observer instanceof LifecycleObserver) {
            ((LifecycleOwner) owner).getLifecycle().removeObserver((LifecycleObserver) observer);
        }
    }
}
