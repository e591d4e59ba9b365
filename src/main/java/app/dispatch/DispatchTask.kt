package app.dispatch

import app.sdk.events.SessionStarter

/**
 * Work posted to the Facebook SDK executor, created with a mode (R8 merged the bodies).
 * Mode 3: the codeless-events session check for the app id in [target]. That check is an analytics
 * request to Facebook; as with the app's other analytics, nothing is sent, so the check ends at once
 * and a later shake may start a new one.
 */
class DispatchTask(@JvmField val target: Any?, @JvmField val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            3 -> SessionStarter.started = false
        }
    }
}
