package tts

import android.speech.tts.TextToSpeech
import android.util.Log
import app.tts2.TtsPreferences

// Results of the speech-engine check: the chosen engine is saved, events are logged.
object TtsCallbacks {

    class Callbacks {
        /** Told when no speech engine is installed. */
        var listener: Any? = null
    }

    object Holder {
        @JvmStatic
        val instance = Callbacks()
    }

    @JvmStatic
    fun onEngineChosen(engine: TextToSpeech.EngineInfo?) {
        if (engine == null) {
            return
        }
        val prefs = TtsPreferences.getPrefs()
        TtsPreferences.putString(prefs, "tts_engine_name", engine.name)
        TtsPreferences.putString(prefs, "tts_engine_label", engine.label)
    }

    @JvmStatic
    fun onEvent(category: String, label: String) {
        Log.d("TtsCallbacks", "$category $label")
    }
}
