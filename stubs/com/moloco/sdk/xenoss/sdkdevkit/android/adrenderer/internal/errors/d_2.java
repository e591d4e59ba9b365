// Stand-in for an internal class of the unserved Moloco SDK (an ad show error), referenced by the
// merged dispatch code; it carries nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

public class d_2 {
}
