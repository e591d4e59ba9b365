// Stand-in for an internal class of the unserved Moloco SDK (an attach-state listener), referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

public class A_2$a implements android.view.View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(android.view.View v) { }

    @Override
    public void onViewDetachedFromWindow(android.view.View v) { }
}
