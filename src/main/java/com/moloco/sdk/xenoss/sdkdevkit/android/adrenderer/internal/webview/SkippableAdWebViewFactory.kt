/*
 * Builds a view around the WebView through ComposeAdWebViewFactory.createView. It wraps onClose in
 * CloseOnSkipAction with canClose, and onSkipButtonShown in RendererSupplier. Unlike
 * AdWebViewFactory, it asks for the progress indicator to be shown.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import app.dispatch.RendererSupplier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.PickerValues
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Creates a skippable ad view around the WebView.
 */
class SkippableAdWebViewFactory(
    private val skipAfter: Int,
    private val canClose: MutableStateFlow<Boolean>,
    private val webView: WebView,
    private val composer: ComposeAdWebViewFactory,
    private val adData: PickerValues,
    private val onClose: Function0<Unit>,
    private val onSkipButtonShown: Function0<Unit>,
    private val onButtonRendered: (Boolean) -> Unit
): (Context) -> View {

    /**
     * The constructor takes onClose before onSkipButtonShown, the reverse of AdWebViewFactory's
     * order, so positional callers must match.
     */
    override fun invoke(context: Context): View =
        composer.createView(
            context = context,
            webView = webView,
            skipAfter = skipAfter,
            canClose = canClose,
            onButtonRendered = onButtonRendered,
            onClose = CloseOnSkipAction(canClose, onClose),
            onCloseOrSkipButtonShown = RendererSupplier(onSkipButtonShown, 5) as () -> Unit,
            adData = adData,
            contentPadding = adContentPadding,
            showProgress = true
        )
}
