// Stand-in for an internal class of the unserved Moloco SDK (a VAST companion ad), referenced by the merged dispatch code; no ad is ever shown.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion;

public class a_2 {
}
