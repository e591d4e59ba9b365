// Stand-in for the overlay (skip and close buttons) that the unserved Moloco SDK draws over an ad.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

import androidx.compose.runtime.Composable
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.SkipButtonContent

interface AdOverlay {
    @Composable
    fun Content(skipButton: SkipButtonContent)
}
