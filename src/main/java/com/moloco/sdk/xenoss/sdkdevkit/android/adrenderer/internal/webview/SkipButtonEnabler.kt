/*
 * Callback run when the skip countdown ends. It logs, sets the shared skipAvailable state to true,
 * then calls onCountdownFinished.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.runtime.MutableState
import com.moloco.sdk.internal.MolocoLogger

/** 
 * Enables the skip button after countdown completes 
 */
class SkipButtonEnabler(
    private val skipAvailable: MutableState<Boolean>,
    private val onCountdownFinished: Function0<Unit>
): Function0<Unit> {
    override fun invoke() {
        MolocoLogger.info(
            "AdWebViewRenderer",
            "Countdown finished - skip button is now available"
        )
        // The state is set before the callback, so onCountdownFinished already sees skip as
        // available.
        skipAvailable.value = true
        onCountdownFinished()
    }
}
