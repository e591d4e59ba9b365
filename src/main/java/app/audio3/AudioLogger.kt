/*
 * Sends audio events to the activity logger through the configured TTS listener's application, and
 * report does nothing while no listener is set.
 */
package app.audio3

import app.audio.TtsConfig
import analytics.ActivityLogger
import ralrerio.dumbbellapp.homeworkout.App

object AudioLogger {
    fun log(message: String) {
        val domain = TtsConfig.domain
    }

    fun report(event: String?, detail: String) {
        val listener = TtsConfig.listener
        if (listener != null) {
            ActivityLogger.logEvent(listener.application as App, event, detail)
        }
    }
}
