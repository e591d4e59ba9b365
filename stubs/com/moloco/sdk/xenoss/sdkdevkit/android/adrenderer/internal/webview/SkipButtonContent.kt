// Stand-in for the skip button content of the unserved Moloco SDK's ad overlay.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

class SkipButtonContent
