// Stand-in for the ad data that the unserved Moloco SDK hands to its web view overlay. No ad is
// served here, so it carries nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

public class PickerValues {
}
