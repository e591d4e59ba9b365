/*
 * Turns ad rendering into a ComposeView. The constructor fixes a delay and a contentBuilder that
 * every created view shares, and createView joins them with per-call arguments into an
 * AdWebViewOverlay that becomes the view's content. AdWebViewFactory and SkippableAdWebViewFactory
 * both call createView and differ in how they wrap the close callback and in showProgress.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.PickerValues
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Creates and configures Compose views for displaying ad content in a WebView with an overlay.
 */
class ComposeAdWebViewFactory(
    private val delay: Long,
    private val contentBuilder: Function2<Any?, Any?, Any?>
) {
    fun createView(
        context: Context,
        webView: WebView,
        skipAfter: Int,
        canClose: MutableStateFlow<Boolean>,
        onButtonRendered: (Boolean) -> Unit,
        onClose: () -> Unit,
        onCloseOrSkipButtonShown: () -> Unit,
        adData: PickerValues,
        contentPadding: Dp,
        showProgress: Boolean,
    ): View =
        ComposeView(context).apply {
            // Every view built here gets this same fixed id, so two such views in one hierarchy
            // share it.
            id = 2131363334
            setContent(
                AdWebViewOverlay(
                    webView = webView,
                    canClose = canClose,
                    skipAfter = skipAfter,
                    onButtonRendered = onButtonRendered,
                    onClose = onClose,
                    onCloseOrSkipButtonShown = onCloseOrSkipButtonShown,
                    delay = delay,
                    contentBuilder = contentBuilder,
                    adData = adData,
                    contentPadding = contentPadding,
                    showProgress = showProgress
                )
            )
        }
}
