package app.tts2

import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import org.json.JSONArray

// State of the check that walks through the installed speech engines for a usable voice.
class EngineState private constructor() {

    /** Engine being checked, an index into [engines]. */
    var index = 0

    var engines: MutableList<TextToSpeech.EngineInfo> = ArrayList()

    /** Voices of an engine that had the system language, kept while the others are checked. */
    var hasSavedVoices = false
    var savedLabel: String? = null
    var savedVoices: JSONArray = JSONArray()

    /** The engine has started and found a usable language. */
    fun isReady(context: Context): Boolean {
        val prefs = TtsPreferences.getPrefs() ?: return false
        return prefs.getBoolean("tts_can_use", false) && SpeechManager.getInstance(context).tts != null
    }

    /** A speech engine is installed and was found usable. */
    fun isEngineAvailable(context: Context): Boolean {
        val services = context.packageManager.queryIntentServices(
            Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), 0
        )
        if (services.isEmpty()) {
            return false
        }
        return TtsPreferences.getPrefs()?.getBoolean("tts_can_use", false) == true
    }

    fun reset() {
        index = 0
        engines.clear()
        hasSavedVoices = false
        savedLabel = null
        savedVoices = JSONArray()
    }

    companion object {
        private val state = EngineState()

        @JvmStatic
        fun getInstance(): EngineState = state

        @JvmStatic
        fun current(): EngineState = state

        @JvmStatic
        fun get(): EngineState = state
    }
}
