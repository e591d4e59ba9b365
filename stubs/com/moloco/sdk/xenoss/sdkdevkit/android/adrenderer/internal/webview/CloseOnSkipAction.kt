// Stand-in for the close action of the unserved Moloco SDK's skippable ad web view: the ad closes
// only once closing is allowed.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import kotlinx.coroutines.flow.MutableStateFlow

class CloseOnSkipAction(
    private val canClose: MutableStateFlow<Boolean>,
    private val onClose: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (canClose.value) {
            onClose()
        }
    }
}
