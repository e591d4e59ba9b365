/*
 * One-argument function chosen by kind: kind 0 passes its argument as a JSONObject to a static
 * helper and returns its result. Kind 1 does nothing, and any other kind logs that a back press
 * was disabled; both of these return Unit.
 */
package app.dispatch

import com.inmobi.media.gi_2
import com.moloco.sdk.internal.MolocoLogger

import org.json.JSONObject

class SwitchFunction1(
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> gi_2.a(p1 as JSONObject)
            1 -> Unit.apply {
                Unit
            }
            else -> Unit.apply {
                MolocoLogger.debug("FullscreenWebviewActivity", "Back press detected, but disabled")
            }
        }
    }
}
