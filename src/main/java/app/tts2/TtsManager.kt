/*
 * Starts, drives and stops text-to-speech through the SpeechManager that getInstance(context)
 * returns, and keeps the chosen engine's name and label in the tts_sp preferences. initTts stores
 * the callback and gives up if no engine is installed. Otherwise it saves a default engine when
 * none is saved yet and shows loading. Then it either starts the engine or opens the engine
 * chooser, and attaches a TtsCallback. speak, playSilence, stop and shutdown all act on that same
 * SpeechManager. The mute checks read flags from preferences.
 */
package app.tts2

import analytics.ActivityLogger
import android.content.Context
import android.media.AudioManager
import android.speech.tts.TextToSpeech
import android.text.TextUtils
import android.util.Log
import callback.TtsInitCallback
import appcontext.AppContextHolder
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity
import ralrerio.dumbbellapp.homeworkout.ui.SplashActivity
import java.util.Locale

object TtsManager {

    @JvmStatic
    fun initTts(context: Context, locale: Locale?, callback: TtsInitCallback?) {
        // Locks on the object so that two initTts calls cannot interleave their setup of the
        // shared SpeechManager.
        synchronized(TtsManager) {
            // The callback is stored before the engine check, so logEvent reports even when no
            // engine is installed.
            this.callback = callback
            if (!SpeechManager.hasTtsEngine(context)) {
                return
            }

            SpeechManager.getInstance(context).locale = locale
            // Set before initDefaultEngine so that, if no engine is found there, the no-TTS tip is
            // not shown during this init.
            SpeechManager.getInstance(context).initInProgress = true
            initDefaultEngine(context)
            val speechManager = SpeechManager.getInstance(context)
            val engineName = TtsPreferences.getEngineName()
            speechManager.settingsActivity = SplashActivity::class.java
            speechManager.showLoading()

            Log.e("TTSInit", "start initTTS: " + engineName)

            // Starts the engine when init is under way or an engine name is saved; otherwise the
            // user is asked to choose an engine.
            if (speechManager.initInProgress || !TextUtils.isEmpty(engineName)) {
                speechManager.ensureTts()
            } else {
                speechManager.showEngineChooser(speechManager.appContext)
            }
            TtsPreferences.getEngineName()
            // Cleared and the callback attached only after the engine start or chooser has been
            // requested.
            SpeechManager.getInstance(context).ttsUnavailable = false
            SpeechManager.getInstance(context).callback = TtsCallback(context)
        }
    }

    @JvmStatic
    fun initDefaultEngine(context: Context) {
        // Runs only when no engine name is saved; with a saved name it just marks the default as
        // checked.
        if (TextUtils.isEmpty(TtsPreferences.getEngineName())) {
            // A short-lived TextToSpeech is used only to list the installed engines, and is shut
            // down once they are copied into EngineState.
            val textToSpeech = TextToSpeech(context, null)
            val engines = textToSpeech.engines
            EngineState.get().index = 0
            EngineState.get().hasSavedVoices = false
            EngineState.get().engines = engines
            textToSpeech.shutdown()

            try {
                // Engines are tried in this order: Google, then Samsung, then the first installed
                // one. For example, with engines [X, com.samsung.SMT] the Samsung engine is saved.
                // Only the Google and Samsung branches set has_checked_default_engine.
                val googleEngine = SpeechManager.findEngine("com.google.android.tts", engines)
                val samsungEngine = SpeechManager.findEngine("com.samsung.SMT", engines)
                if (googleEngine != null) {
                    TtsPreferences.putBoolean(TtsPreferences.getPrefs(), "has_checked_default_engine", true)
                    saveEngineInfo(googleEngine)
                    logEvent("TTS设置默认引擎", "google")
                } else if (samsungEngine != null) {
                    TtsPreferences.putBoolean(TtsPreferences.getPrefs(), "has_checked_default_engine", true)
                    saveEngineInfo(samsungEngine)
                    logEvent("TTS设置默认引擎", "samsung")
                } else if (engines.size >= 1) {
                    val first = SpeechManager.findEngine(engines[0].name, engines)
                    if (first != null) {
                        saveEngineInfo(first)
                        logEvent("TTS设置默认引擎", textToSpeech.defaultEngine)
                    }
                } else {
                    if (!SpeechManager.getInstance(context).initInProgress) {
                        SpeechManager.getInstance(context).showNoTtsTip(context, true)
                    }
                    logEvent("TTS设置默认引擎", "无tts引擎")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            TtsPreferences.putBoolean(TtsPreferences.getPrefs(), "has_checked_default_engine", true)
        }
    }

    @JvmStatic
    fun saveEngineInfo(engineInfo: TextToSpeech.EngineInfo?) {
        // A null engine saves nothing. Both the label and the name end up in tts_sp, because
        // getPrefs opens the same file in the same mode.
        if (engineInfo != null) {
            val name: String = engineInfo.name
            val label: String = engineInfo.label
            logEvent("TTS设置默认引擎", name)
            TtsPreferences.putString(AppContext.context.getSharedPreferences("tts_sp", 0), "tts_engine_label", label)
            TtsPreferences.putString(TtsPreferences.getPrefs(), "tts_engine_name", name)
        }
    }


    @JvmStatic
    fun speak(context: Context, text: String?) {
        var text = text
        // A null or empty text passes through unchanged. Otherwise every slash becomes an
        // underscore, so "3/10" is spoken as "3_10".
        if (!TextUtils.isEmpty(text)) {
            text = text!!.replace("/", "_")
        }
        // Any one of the three mute flags stops speech before the engine is touched.
        if (isAllMuted() || isVoiceMuted() || isSpeakerMuted()) {
            return
        }
        // When the engine is not ready, this text is not passed on. The call only restarts init
        // through ensureTts.
        if (EngineState.get().isReady(context)) {
            SpeechManager.getInstance(context).speak(context, text, true, null)
            return
        }
        SpeechManager.getInstance(context).initInProgress = true
        SpeechManager.getInstance(context).ensureTts()
    }

    // Events are only reported once an init callback has been registered.
    @JvmStatic
    fun logEvent(key: String, value: String) {
        if (callback != null) {
            ActivityLogger.log(AppContextHolder.get(), key, value)
        }
    }

    @JvmStatic
    fun playSilence(context: Context) {
        try {
            // Prepares the headset controller, then speaks a single space. Any failure is printed
            // and ignored.
            HeadsetTtsController.getTtsController(context).prepare()
            SpeechManager.getInstance(context).speak(context, " ", true, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun shutdown(context: Context) {
        // The headset controller is released first, then the engine is stopped.
        HeadsetTtsController.getTtsController(context).release()
        SpeechManager.getInstance(context).stopTts()
    }

    @JvmStatic
    var listener: MainActivity.TtsListener? = null
    /**
     * Set by initTts, and may be null. While it is null, logEvent reports nothing.
     */
    var callback: TtsInitCallback? = null

    @JvmStatic
    fun isAllMuted(): Boolean {
        // A missing file or key reads as not muted; the same holds for the other mute checks.
        return TtsPreferences.getPrefs()?.getBoolean("all_sound_mute", false) ?: false
    }

    @JvmStatic
    fun isSpeakerMuted(): Boolean {
        return TtsPreferences.getPrefs()?.getBoolean("speaker_mute", false) ?: false
    }

    /** The system engine is saying something now. */
    @JvmStatic
    fun isSpeaking(): Boolean {
        return try {
            // Returns false when there is no instance, no engine, or the call throws.
            SpeechManager.instance?.tts?.isSpeaking == true
        } catch (e: Exception) {
            false
        }
    }

    /** Speech is held back: the device is in a phone or voice call. */
    @JvmStatic
    fun isPaused(): Boolean {
        val manager = SpeechManager.instance ?: return false
        // Returns false with no SpeechManager or no AudioManager. Only the in-call and
        // in-communication modes count as paused.
        val mode = manager.audioManager?.mode ?: return false
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION
    }

    /** The engine is being chosen or is still starting. */
    @JvmStatic
    fun isPreparing(): Boolean {
        val manager = SpeechManager.instance ?: return false
        // Also true while progressThread is still alive after initInProgress is cleared.
        return manager.initInProgress || manager.progressThread?.isAlive == true
    }

    /** Whether the voice is switched off in the settings (the same as [isVoiceMuted]). */
    @JvmStatic
    fun isMuted(): Boolean = isVoiceMuted()

    /** Stops what the voice is saying now; the engine stays up for the next words. */
    @JvmStatic
    fun stop(context: Context) {
        // Does nothing if the engine has not been created.
        SpeechManager.getInstance(context).tts?.stop()
    }

    @JvmStatic
    fun isVoiceMuted(): Boolean {
        // Reads tts_sp directly rather than through TtsPreferences, but it is the same file and
        // mode.
        return AppContext.context.getSharedPreferences("tts_sp", 0)?.getBoolean("voice_mute", false) ?: false
    }

}
