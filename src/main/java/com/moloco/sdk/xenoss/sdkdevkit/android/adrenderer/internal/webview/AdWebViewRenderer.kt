/*
 * Places the given WebView in the composition through AndroidView and draws the overlay's content
 * over it when an overlay is given. It also registers a DisposableEffect keyed on the WebView. The
 * view factory and the dispose handler are both remembered per WebView, so they are rebuilt only
 * when a different WebView instance is passed.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.dispatch.ActionHandler
import app.dispatch.ViewActionFunction
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdOverlay

/**
 * Hosts the ad WebView in Compose, draws the optional overlay on top of it
 * and ties the WebView to the composition's lifecycle.
 */
@Composable
internal fun AdWebViewRenderer(
    webView: WebView,
    modifier: Modifier?,
    overlay: AdOverlay?
) {
    val factory = remember(webView) {
        ViewActionFunction(webView, 5)
    }

    AndroidView(
        factory = factory as (android.content.Context) -> android.view.View,
        modifier = modifier ?: Modifier
    )

    // A null overlay draws nothing over the WebView.
    overlay?.Content(SkipButtonContent())

    val onDispose = remember(webView) {
        ActionHandler(webView, 5)
    }
    DisposableEffect(webView, onDispose as androidx.compose.runtime.DisposableEffectScope.() -> androidx.compose.runtime.DisposableEffectResult)
}
