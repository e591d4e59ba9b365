package app.tts

import android.app.Application

/**
 * Set by the application as TtsConfig.listener: gives the voice sound code the application, with
 * which its events are logged.
 */
open class TtsListener(@JvmField val application: Application)
