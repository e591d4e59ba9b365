/*
 * Builds the ad view for a given Context by passing the WebView, countdown length, shared canClose
 * flow and callbacks to ComposeAdWebViewFactory.createView. The close callback is wrapped in
 * ConditionalActionLambda together with canClose, and the progress indicator is turned off.
 * Padding comes from adContentPadding.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import app.ui.compose.ConditionalActionLambda
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.PickerValues
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Factory class for creating ad WebView overlays.
 */
class AdWebViewFactory(
    private val skipAfter: Int,
    private val canClose: MutableStateFlow<Boolean>,
    private val webView: WebView,
    private val composer: ComposeAdWebViewFactory,
    private val adData: PickerValues,
    private val onSkipButtonShown: () -> Unit,
    private val onClose: () -> Unit,
    private val onButtonRendered: (Boolean) -> Unit
): (Context) -> View {
    /**
     * Each call makes a new ComposeView, so calling it twice gives two views bound to the same
     * WebView and canClose flow.
     */
    override fun invoke(context: Context): View =
        composer.createView(
            context = context,
            webView = webView,
            skipAfter = skipAfter,
            canClose = canClose,
            onButtonRendered = onButtonRendered,
            onClose = ConditionalActionLambda(1, canClose, onClose) as () -> Unit,
            onCloseOrSkipButtonShown = onSkipButtonShown,
            adData = adData,
            contentPadding = adContentPadding,
            showProgress = false
        )
}
