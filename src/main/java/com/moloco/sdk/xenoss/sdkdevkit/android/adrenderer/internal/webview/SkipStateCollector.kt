/*
 * Mirrors a Compose skip state into the canClose flow. collectSkipState turns skipState into a
 * snapshotFlow, and StateEmitter writes each emitted value to canClose.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.dispatch.SwitchableSupplier
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Collects skip state changes and updates the canClose state.
 */
class SkipStateCollector(
    private val skipState: MutableState<Boolean>,
    private val canClose: MutableStateFlow<Boolean>
) {
    /**
     * snapshotFlow never completes on its own, so this call suspends until its coroutine is
     * cancelled.
     */
    suspend fun collectSkipState() {
        snapshotFlow(SwitchableSupplier(skipState, 5) as () -> Boolean)
            .collect(StateEmitter(canClose))
    }
    
    private class StateEmitter(
        private val canClose: MutableStateFlow<Boolean>
    ): FlowCollector<Boolean> {
        /**
         * MutableStateFlow ignores a value equal to the current one, so repeats do not re-notify
         * collectors of canClose.
         */
        override suspend fun emit(value: Boolean) {
            canClose.value = value
        }
    }
}
