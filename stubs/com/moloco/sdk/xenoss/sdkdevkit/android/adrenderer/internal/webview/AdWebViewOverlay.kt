// Stand-in for the web view overlay of the unserved Moloco SDK. No ad is served here, so the
// overlay draws nothing and adds no padding.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.PickerValues
import kotlinx.coroutines.flow.MutableStateFlow

val adContentPadding: Dp = 0.dp

@Suppress("UNUSED_PARAMETER")
fun AdWebViewOverlay(
    webView: WebView,
    canClose: MutableStateFlow<Boolean>,
    skipAfter: Int,
    onButtonRendered: (Boolean) -> Unit,
    onClose: () -> Unit,
    onCloseOrSkipButtonShown: () -> Unit,
    delay: Long,
    contentBuilder: Function2<Any?, Any?, Any?>,
    adData: PickerValues,
    contentPadding: Dp,
    showProgress: Boolean
): @Composable () -> Unit = {}
