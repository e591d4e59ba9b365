// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code:
// the lifecycle observer of its ad renderer. There is no ad here, so it reacts to no lifecycle event.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class C_2 implements LifecycleEventObserver {
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    }
}
