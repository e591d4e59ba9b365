/*
 * Keeps one shared TextToSpeech engine for the app and the dialogs around it. getInstance returns
 * a single SpeechManager and refreshes its application context and a weak Activity reference.
 * ensureTts builds the engine lazily from the saved engine package name. InitListener finishes
 * setup on a background thread: it applies the saved voice language or falls back to English,
 * records in preferences whether speech is usable, ends the time-driven ProgressRunnable and calls
 * InitFinishedCallback on the UI thread. speak passes through ensureTts and an EngineState
 * readiness check. The engine chooser and voice-data-check flow sets initInProgress until
 * finishCheck or markCheckFailed clears it.
 */
package app.tts2

import ralrerio.dumbbellapp.homeworkout.R
import android.app.Activity
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.AudioManager
import android.os.AsyncTask
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import progress.ProgressUpdater
import app.tts2.TtsManager as TtsEvents
import app.speech.SpeechCallback

import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.Locale
import java.util.Objects

/**
 * Implements OnAudioFocusChangeListener so it can be passed to requestAudioFocus and
 * abandonAudioFocus in setAudioFocus; focus changes themselves are ignored.
 */
class SpeechManager(context: Context) : AudioManager.OnAudioFocusChangeListener {

    /**
     * Guards tts while InitListener applies language, rate and pitch, and while stopTts shuts the
     * engine down, so the two cannot interleave.
     */
    val lock = Any()

    /**
     * True while the engine chooser and data-check flow runs. It is read from InitListener's
     * thread and the UI thread. While it is true, ensureTts starts no progress thread and
     * showLoading shows no dialog.
     */
    @Volatile
    var initInProgress = false
    lateinit var appContext: Context
    /**
     * Weak so the shared instance does not keep a closed Activity alive; every UI step reads it
     * through getActivity and is skipped on null.
     */
    var activityRef: WeakReference<Activity>? = null
    /**
     * Records whether focus is held, so setAudioFocus requests at most once per hold and abandons
     * only what it holds.
     */
    var audioFocusGranted = false
    var audioManager: AudioManager? = null
    /**
     * Invoked on the UI thread after each init attempt, whether it succeeded or failed, but only
     * when an Activity is still reachable.
     */
    var callback: InitFinishedCallback? = null
    var dialog: AlertDialog? = null
    var locale = Locale.getDefault()
    /**
     * Created by ensureTts together with progressThread; stopTts cancels the runnable, interrupts
     * the thread and clears both.
     */
    var progressRunnable: ProgressRunnable? = null
    var progressThread: Thread? = null
    var loadingDialog: ProgressDialog? = null
    /**
     * Start of the current engine build; InitListener logs the elapsed whole seconds, e.g. 4700 ms
     * gives 4.
     */
    var initStartTime = 0L
    /**
     * Limits the re-create-on-failure path in speak to one retry until a speak call succeeds
     * again.
     */
    var speakFailCount = 0

    var tts: TextToSpeech? = null
    /**
     * When true, speak reports the text as done at once and speaks nothing.
     */
    var ttsUnavailable = false
    /**
     * Screen opened by the positive button of the no-TTS tip; when null, that button only records
     * that the tip was seen.
     */
    var settingsActivity: Class<*>? = null
    /** A voice-data check has succeeded, so a later failed check shows no settings tip. */
    var checkHandled = false

    /**
     * Runs only when getInstance first creates the instance; later getInstance calls overwrite
     * activityRef and appContext directly.
     */
    init {
        if (context is Activity) {
            activityRef = WeakReference(context)
        }
        appContext = context.applicationContext
        try {
            // Error is caught as well as Exception, so a failing lookup leaves audioManager null
            // and setAudioFocus then does nothing.
            audioManager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
    }

    /**
     * Synchronized on the instance, so concurrent callers such as speak and TtsTestTask build at
     * most one engine. An existing engine is returned untouched. With an empty saved engine name
     * no engine is built and the current value, null, is returned. The constructor returns before
     * the engine is ready; readiness is reported later through InitListener.onInit.
     */
    @Synchronized
    fun ensureTts(): TextToSpeech? {
        if (tts == null) {
            TtsEvents.logEvent("TTS初始化", "开始")
            initStartTime = System.currentTimeMillis()
            EngineState.current()
            // Written false before the engine exists; only InitListener writes it true, after a
            // language has been applied.
            TtsPreferences.putBoolean(TtsPreferences.getPrefs(), "tts_can_use", false)
            val str = TtsPreferences.getEngineName()
            if (!TextUtils.isEmpty(str)) {
                // Loading UI and progress are skipped while the chooser flow owns the screen.
                if (!initInProgress) {
                    val activity = getActivity()
                    activity?.runOnUiThread(ShowLoadingTask(this, activity))
                    this.progressRunnable = ProgressRunnable()
                    this.progressThread = Thread(this.progressRunnable)
                    this.progressThread!!.start()
                }
                tts = TextToSpeech(appContext, InitListener(), str)
            }
        }
        // Runs on every path, including when an engine already exists, so any dialog kept in
        // loadingDialog is dismissed before returning.
        hideLoading()
        return tts
    }

    /**
     * Null when no Activity was ever given or it has been collected; callers treat null as "skip
     * this UI step".
     */
    fun getActivity(): Activity? {
        if (activityRef != null && activityRef!!.get() != null) {
            return activityRef!!.get()
        }
        return null
    }

    /**
     * Clears loadingDialog only when the dialog was showing; failures while dismissing are only
     * logged.
     */
    fun hideLoading() {
        try {
            Log.v("testTTS", "hideLoading indeterminateProgressDialog != null ?" + (loadingDialog != null))
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                Log.v("testTTS", "hideLoading indeterminateProgressDialog.isShowing() ?" + loadingDialog!!.isShowing)
                loadingDialog!!.dismiss()
                loadingDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * onInit hands its work to a new thread, so the language checks and preference writes do not
     * run on the thread that delivers the callback.
     */
    inner class InitListener : TextToSpeech.OnInitListener {
        override fun onInit(status: Int) {
            Thread(Runnable {
                // The progress loop is cancelled first, on every outcome, so ProgressRunnable
                // moves on to 100.
                if (progressRunnable != null) {
                    progressRunnable!!.cancelled = true
                }
                // 0 is TextToSpeech.SUCCESS; any other status is only logged.
                if (status == 0) {
                    try {
                        if (tts != null) {
                            val str = TtsPreferences.getPrefs()?.getString("voice_language", "") ?: ""
                            val resolve = LocaleResolver.resolve(appContext, str)
                            synchronized(
                                lock
                            ) {
                                val isLanguageAvailable = tts!!.isLanguageAvailable(resolve)
                                // 0, 1 and 2 are LANG_AVAILABLE, LANG_COUNTRY_AVAILABLE and
                                // LANG_COUNTRY_VAR_AVAILABLE; a negative result, e.g. -1 for
                                // missing data, falls through to the English attempt.
                                if (isLanguageAvailable == 0 || isLanguageAvailable == 1 || isLanguageAvailable == 2) {
                                    tts!!.language = resolve
                                    tts!!.setSpeechRate(0.9f)
                                    tts!!.setPitch(1.0f)
                                    EngineState.current()
                                    TtsPreferences.putBoolean(TtsPreferences.getPrefs(), "tts_can_use", true)
                                    // For this engine package, tts_data_not_install is cleared
                                    // when the saved language is usable and set true in the else
                                    // branch, whatever the English result is.
                                    if (TextUtils.equals(TtsPreferences.getEngineName(), "com.samsung.SMT")) {
                                        TtsPreferences.putBoolean(TtsPreferences.getPrefs(), "tts_data_not_install", false)
                                    }
                                } else {
                                    // When English is unavailable too, tts_can_use stays false as
                                    // written by ensureTts.
                                    val isLanguageAvailable2 = tts!!.isLanguageAvailable(Locale.ENGLISH)
                                    if (isLanguageAvailable2 == 0 || isLanguageAvailable2 == 1 || isLanguageAvailable2 == 2) {
                                        tts!!.language = Locale.ENGLISH
                                        tts!!.setSpeechRate(0.9f)
                                        tts!!.setPitch(1.0f)
                                        EngineState.current()
                                        TtsPreferences.putBoolean(TtsPreferences.getPrefs(), "tts_can_use", true)
                                    }
                                    if (TextUtils.equals(TtsPreferences.getEngineName(), "com.samsung.SMT")) {
                                        TtsPreferences.putBoolean(TtsPreferences.getPrefs(), "tts_data_not_install", true)
                                    }
                                }
                            }
                            Log.v("TTSInit", "TTSInit End time=" + System.currentTimeMillis())
                            TtsEvents.logEvent("TTS初始化", "成功")
                            TtsEvents.logEvent("TTS初始化耗时", "" + ((System.currentTimeMillis() - initStartTime) / 1000))
                        } else {
                            TtsEvents.logEvent("TTS初始化失败", "tts=null")
                        }
                        // For this engine package, the current voice's features are scanned; any
                        // feature containing "notInstalled" marks data as missing. The flag is
                        // written only when a voice and its feature set exist.
                        if (TextUtils.equals(TtsPreferences.getEngineName(), "com.google.android.tts")) {
                            val features = tts?.voice?.features
                            if (features != null) {
                                var z = false
                                val it: Iterator<*> = features.iterator()
                                while (true) {
                                    if (!it.hasNext()) {
                                        break
                                    }
                                    val str2 = it.next() as String?
                                    if (str2 != null && str2.contains("notInstalled")) {
                                        z = true
                                        break
                                    }
                                }
                                TtsPreferences.putBoolean(TtsPreferences.getPrefs(), "tts_data_not_install", z)
                            }
                        }
                    } catch (e: Exception) {
                        // Exceptions are only logged; the UI callback below still runs.
                        TtsEvents.logEvent("TTS初始化失败", e::class.java.toString() + " " + e.message)
                    }
                } else {
                    TtsEvents.logEvent("TTS初始化失败", "status=" + status)
                }
                // Runs for success, failure and exceptions alike; with no reachable Activity the
                // callback is never called.
                val activity = getActivity()
                activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        // Cancels again only outside the chooser flow.
                        if (!initInProgress && progressRunnable != null) {
                            progressRunnable!!.cancelled = true
                        }
                        if (callback != null) {
                            callback!!.onFinished()
                        }
                    }
                })
            }).start()
        }
    }

    interface InitFinishedCallback {
        fun onFinished()
    }

    /**
     * Moves progress toward 80 on a timer unrelated to actual init and posts a ProgressUpdater
     * after each step. Sleep depends on the new value: 1 s below 20, 1.5 s below 40, 2 s below 60,
     * then 2.5 s. Reaching 80 unbroken takes 19 + 30 + 40 + 52.5 = 141.5 s.
     */
    inner class ProgressRunnable : Runnable {
        var progress: Int = 0
        @Volatile
        var cancelled = false
        var lastProgress: Int = 0

        override fun run() {
            try {
                if (Thread.currentThread().isInterrupted) return
                while (this.progress < 80 && !cancelled) {
                    this.progress++
                    if (progress < 20) {
                        Thread.sleep(1000)
                    } else if (progress >= 20 && progress < 40) {
                        Thread.sleep(1500)
                    } else if (progress >= 40 && progress < 60) {
                        Thread.sleep(2000)
                    } else {
                        Thread.sleep(2500)
                    }
                    val activity = getActivity()
                    activity?.runOnUiThread(Runnable {
                        getActivity()?.runOnUiThread(
                            ProgressUpdater(
                                progress,
                                1,
                                this@SpeechManager
                            )
                        )
                    })
                    // Set after each step, so when the loop ends lastProgress equals progress.
                    lastProgress = this.progress
                }
                // On cancel the bar finishes in four 100 ms steps: the first three each add a
                // quarter of the remaining gap using integer division, and the last sets 100. From
                // 30, the gap 70 gives 17 per step, so 47, 64, 81, then 100.
                if (cancelled) {
                    repeat(4) {
                        if (it < 3) {
                            progress += (100 - lastProgress) / 4
                        } else {
                            this.progress = 100
                        }
                        val activity = getActivity()
                        activity?.runOnUiThread(
                            Runnable({ getActivity()?.runOnUiThread(
                                ProgressUpdater(
                                    progress,
                                    1,
                                    this@SpeechManager
                                )
                            ) })
                        )
                        Thread.sleep(100)
                    }
                }

                Objects.toString(appContext)
                // Entering and leaving the LockHolder class monitor makes this thread wait while
                // any other thread holds it.
                synchronized(LockHolder::class.java) {}
                val activity = getActivity()
                // Sent on both paths, so even a loop that reached 80 without cancellation ends at
                // 100.
                activity?.runOnUiThread(
                    ProgressUpdater(
                        100,
                        1,
                        this@SpeechManager
                    )
                )
                this@SpeechManager.let {manager ->
                    val activity = getActivity()
                    // Posted only after the bar reaches 100, and only while an Activity is
                    // reachable.
                    activity?.runOnUiThread(ShowTtsReadyTask(manager))
                }

            } catch (e: InterruptedException) {
                // stopTts interrupts this thread; the flag is restored and no further progress is
                // posted.
                Thread.currentThread().interrupt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The tip's cancel button also sets show_no_tts_tip, so after either button showNoTtsTip
     * returns early.
     */
    class NoTipClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            TtsPreferences.putBoolean(TtsPreferences.getPrefs(), "show_no_tts_tip", true)
        }
    }

    /**
     * Dismisses any earlier dialog first, so loadingDialog refers to at most one dialog. Nothing
     * is shown during the chooser flow or without a live Activity.
     */
    fun showLoading() {
        hideLoading()
        if (!initInProgress) {
            try {
                val activity = getActivity()
                if (activity != null && !activity.isFinishing) {
                    Log.v("testTTS", "showLoading context=$activity")
                    loadingDialog = ProgressDialog(activity)
                    loadingDialog!!.setMessage(appContext.getString(R.string.tts_init_tips))
                    loadingDialog!!.setCancelable(true)
                    loadingDialog!!.isIndeterminate = true
                    loadingDialog!!.show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A temporary engine lists the installed engines by label. Picking one stops the current
     * engine, resets EngineState, clears voice_language, saves the label and package name, marks a
     * preferred engine as chosen and starts the data check. initInProgress is cleared when no
     * dialog is shown, when creating it throws, or when it is cancelled. After a pick it stays set
     * until finishCheck or markCheckFailed.
     */
    fun showEngineChooser(b: Context) {
        getInstance(b).initInProgress = true
        val tempTts = TextToSpeech(b, null)
        val engineInfos = tempTts.engines
        val engineSize = engineInfos.size
        if (engineSize > 0) {
            // items keeps the order of engineInfos, so the clicked index maps straight back to the
            // engine.
            val items = arrayOfNulls<CharSequence>(engineSize)
            for (i in 0..<engineSize) {
                items[i] = engineInfos[i].label
            }
            val context = getActivity()
            if (context != null) {
                try {
                    val builder = AlertDialog.Builder(context)
                    builder.setTitle(R.string.select_engine)
                    builder.setSingleChoiceItems(items, -1, object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            val engina = engineInfos[which]
                            TtsEvents.logEvent("TTS tts change", "TTS Engine change from=" + TtsPreferences.getEngineName() + ",to=" + engina.name)
                            stopTts()
                            EngineState.getInstance().reset()
                            TtsPreferences.putString(TtsPreferences.getPrefs(), "voice_language", "")
                            val engineLabel = engina.label
                            TtsPreferences.putString(
                                AppContext.context.getSharedPreferences("tts_sp", 0),
                                "tts_engine_label", engineLabel)
                            val engineName = engina.name
                            TtsPreferences.putString(TtsPreferences.getPrefs(), "tts_engine_name", engineName)
                            TtsPreferences.putBoolean(TtsPreferences.getPrefs(), "is_selected_preferred_tts_engine", true)
                            TtsEvents.logEvent("TTS用户选择引擎", engina.name)
                            showLoading()
                            // initInProgress is true here, so a failed launch shows no no-TTS tip;
                            // z1 false selects request code 1003.
                            checkTtsData(context,engina.name, initInProgress,false)
                            dialog.dismiss()
                        }
                    })
                    builder.setOnCancelListener { initInProgress = false }
                    builder.create()
                    builder.show()
                } catch (e2: Exception) {
                    e2.printStackTrace()
                    initInProgress = false
                }
            } else {
                initInProgress = false
            }
        } else {
            initInProgress = false
        }
        tempTts.shutdown()
        hideLoading()
    }

    /**
     * Starts the engine's CHECK_TTS_DATA screen for a result, with request code 1002 when z1 is
     * true and 1003 otherwise. An empty engineName targets the first installed engine; with none
     * installed the intent has no package. If the launch throws, the no-TTS tip is shown unless z
     * is true.
     */
    fun checkTtsData(
        activity: Activity,
        engineName: String,
        z: Boolean,
        z1: Boolean
    ) {
        try {
            val intent = Intent()
            intent.setAction("android.speech.tts.engine.CHECK_TTS_DATA")
            if (engineName != "") {
                intent.setPackage(engineName)
            } else {
                val tempTts = TextToSpeech(activity, null)
                val engineInfos = tempTts.engines
                if (engineInfos.size >= 1) {
                    intent.setPackage(engineInfos[0].name)
                }
                tempTts.shutdown()
            }
            if (z1) {
                activity.startActivityForResult(intent, 1002)
            } else {
                activity.startActivityForResult(intent,1003)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (!z) {
                showNoTtsTip(activity, false)
            }
        }
    }

    /**
     * Returns at once after either button has set show_no_tts_tip; z only picks the positive
     * button's label.
     */
    fun showNoTtsTip(a: Context, z: Boolean) {
        if (TtsPreferences.getPrefs()?.getBoolean("show_no_tts_tip", false) ?: false) {
            return
        }

        val builder = AlertDialog.Builder(a)
        builder.setTitle(R.string.no_tts_title)
        builder.setMessage(R.string.no_tts_tip)
        builder.setPositiveButton(if (z) R.string.enter_setting else R.string.ok,object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                val it0 = a
                TtsPreferences.putBoolean(TtsPreferences.getPrefs(), "show_no_tts_tip", true)
                if (settingsActivity != null) {
                    try {
                        it0.startActivity(Intent(it0, settingsActivity))
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                        Toast.makeText(it0, it0.getString(R.string.no_tts_tip), Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
        builder.setNegativeButton(R.string.cancel, NoTipClickListener())
        builder.create()
        builder.show()
    }

    /**
     * After a voice-data check has found the voices: the running engine and the engine walk are
     * dropped, so that the next start uses the checked engine and its saved voice config.
     */
    fun resetState() {
        // Stops and drops the engine, so the next ensureTts builds a new one.
        stopTts()
        EngineState.getInstance().reset()
    }

    /** Ends a voice-data check: the chooser flow is over and the engine is started again. */
    fun finishCheck() {
        // Cleared before ensureTts so the new build can show its progress thread.
        initInProgress = false
        hideLoading()
        ensureTts()
    }

    /** A voice-data check failed: the chooser flow and its progress end, the engine stays unusable. */
    fun markCheckFailed() {
        initInProgress = false
        // Ends the progress loop, which then finishes at 100.
        progressRunnable?.cancelled = true
        hideLoading()
        TtsPreferences.putBoolean(TtsPreferences.getPrefs(), "tts_can_use", false)
    }

    /**
     * Marks speech unusable, ends the progress thread and shuts the engine down under lock; the
     * next ensureTts builds a new engine.
     */
    fun stopTts() {
        EngineState.current()
        TtsPreferences.putBoolean(TtsPreferences.getPrefs(), "tts_can_use", false)
        if (progressRunnable != null) {
            progressRunnable!!.cancelled = true
            progressRunnable = null
        }
        if (progressThread != null) {
            progressThread!!.interrupt()
            progressThread = null
        }
        synchronized(lock) {
            try {
                if (tts != null) {
                    tts!!.stop()
                    tts!!.shutdown()
                    tts = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Text is lowercased with the default locale and also used as the utterance ID, so the
     * callback gets the spoken text back. flushImmediately picks QUEUE_FLUSH (0) over QUEUE_ADD
     * (1). With no engine, or EngineState not ready, nothing is spoken and the callback is not
     * called.
     */
    fun speak(context: Context, text: String?, flushImmediately: Boolean, callback: SpeechCallback?) {
        if (ttsUnavailable) {
            callback!!.onSpeechDone(text)
            return
        }
        val textF = if (!TextUtils.isEmpty(text)) text!!.lowercase(Locale.getDefault()) else ""
        val ttsInstance = ensureTts()
        if (ttsInstance != null && EngineState.current().isReady(context)) {
            try {
                val params = Bundle()
                // volume comes from the companion and is read from tts_voice_volume, default 1.0.
                params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume)
                val result = ttsInstance.speak(textF, if (flushImmediately) 0 else 1, params, textF)
                // Focus is taken when an utterance starts and released on done or error; both end
                // paths report completion.
                ttsInstance.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                    override fun onStart(utteranceId: String?) {
                        setAudioFocus(true)
                    }

                    override fun onDone(utteranceId: String?) {
                        setAudioFocus(false)
                        callback?.onSpeechDone(utteranceId)
                    }

                    override fun onError(utteranceId: String?) {
                        setAudioFocus(false)
                        callback?.onSpeechDone(utteranceId)
                    }
                })
                if (result == TextToSpeech.SUCCESS) {
                    speakFailCount = 0
                } else {
                    // Only the first failure after a success triggers TtsEvents.shutdown and a new
                    // ensureTts; e.g. three failures in a row give one retry. Every failure is
                    // logged.
                    if (speakFailCount < 1) {
                        TtsEvents.shutdown(context)
                        ensureTts()
                        speakFailCount++
                    }
                    TtsEvents.logEvent("TTS播放失败", "" + result)
                }
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                TtsEvents.logEvent("TTS播放ERROR", e::class.java.toString() + " " + e.message)
            }
        }
    }

    /**
     * Works only when speaker_enable_request_audio_focus is true and an AudioManager exists. It
     * asks for transient focus with ducking on STREAM_MUSIC, and a result of 1
     * (AUDIOFOCUS_REQUEST_GRANTED) counts as held.
     */
    fun setAudioFocus(gain: Boolean) {
        val enableRequestAudioFocus = TtsPreferences.getPrefs()?.getBoolean("speaker_enable_request_audio_focus", false) ?: false
        if (enableRequestAudioFocus) {
            val am = audioManager ?: return
            when {
                gain && !audioFocusGranted -> audioFocusGranted = 1 == am.requestAudioFocus(
                    this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
                )
                !gain && audioFocusGranted -> {
                    am.abandonAudioFocus(this); audioFocusGranted = false
                }
            }
        }
    }

    /**
     * Posted to the UI thread. The positive button opens the engine's install-data screen, and for
     * this engine package it also clears voice_config. A failing show is only logged.
     */
    class NoVoiceDataDialog(private val activity: Activity, private val engineName: String) : Runnable {
        override fun run() {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(R.string.go_download_alert_message)
            builder.setPositiveButton(
                R.string.go_download_alert_now,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        openTtsDataInstall(activity)
                        if (TextUtils.equals(engineName, "com.samsung.SMT")) {
                            TtsPreferences.putString(TtsPreferences.getPrefs(), "voice_config", "")
                        }
                    }
                })
            builder.setNegativeButton(R.string.cancel, DismissClickListener())
            builder.create()
            try {
                builder.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        class DismissClickListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }
        }
    }

    fun showNoVoiceDataDialog(engineName: String) {
        // The flag is written before posting, so the dialog is offered once even when no Activity
        // is reachable to show it.
        if (TtsPreferences.getPrefs()?.getBoolean("has_show_no_voice_data_dialog", false) ?: false) return
        TtsPreferences.putBoolean(TtsPreferences.getPrefs(), "has_show_no_voice_data_dialog", true)
        val activity = getActivity()
        activity?.runOnUiThread(NoVoiceDataDialog(activity, engineName))
    }

    /**
     * Focus changes are ignored, so losing focus does not pause speech.
     */
    override fun onAudioFocusChange(focusChange: Int) {}

    /**
     * Speaks params[0] with QUEUE_FLUSH on a background thread. When the engine is not ready it
     * first waits 3 s and then speaks with whatever ensureTts returned, skipping the call if that
     * is null. Afterwards it waits 1.5 s more before returning.
     */
    inner class TtsTestTask : AsyncTask<String?, Void?, Void?>() {

        override fun onPreExecute() {
            Log.v("testTTS", "showLoading")
        }

        override fun doInBackground(vararg params: String?): Void? {
            if (params.size >= 1) {
                Log.v("testTTS", "doInBackground-" + System.currentTimeMillis())
                val speekerManager = this@SpeechManager
                val ttsInstance = speekerManager.ensureTts()
                if (ttsInstance == null || !EngineState.current().isReady(speekerManager.appContext)) {
                    try {
                        Thread.sleep(3000)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    val map = HashMap<String?, String?>()
                    map[TextToSpeech.Engine.KEY_PARAM_VOLUME] = "" + volume
                    map[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = params[0]
                    ttsInstance?.speak(params[0], 0, map)
                } else {
                    val map2 = HashMap<String?, String?>()
                    map2[TextToSpeech.Engine.KEY_PARAM_VOLUME] = "" + volume
                    map2[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = params[0]
                    ttsInstance.speak(params[0], 0, map2)
                    Log.v("TTSInit", "speak test tts text:" + params[0])
                }
            }
            try {
                Thread.sleep(1500)
            } catch (e2: InterruptedException) {
                e2.printStackTrace()
            }
            Log.v("testTTS", "doInBackground--" + System.currentTimeMillis())
            return null
        }

        override fun onPostExecute(result: Void?) {
            Log.v("testTTS", "hideLoading")
        }
    }

    companion object {
        var instance: SpeechManager? = null
        @JvmField
        var volume: Float = TtsPreferences.getPrefs()?.getFloat("tts_voice_volume", 1.0f) ?: 1.0f

        @JvmStatic
        fun hasTtsEngine(context: Context): Boolean {
            val tempTts = TextToSpeech(context, null)
            val has = tempTts.engines != null && tempTts.engines.size != 0
            tempTts.shutdown()
            return has
        }

        @JvmStatic
        fun openTtsDataInstall(context: Context) {
            try {
                val intent = Intent()
                intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA")
                intent.setPackage(TtsPreferences.getEngineName())
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun findEngine(str: String?, engines: List<TextToSpeech.EngineInfo?>): TextToSpeech.EngineInfo? {
            if (!TextUtils.isEmpty(str) && engines.size >= 1) {
                for (engineInfo in engines) {
                    if (!TextUtils.isEmpty(engineInfo!!.name) && str == engineInfo.name) {
                        return engineInfo
                    }
                }
            }
            return null
        }

        @Synchronized
        @JvmStatic
        fun getInstance(context: Context): SpeechManager {
            if (instance == null) {
                instance = SpeechManager(context)
            }

            val speekerManager = instance

            if (context is Activity) {
                speekerManager?.activityRef = WeakReference(context)
            }

            speekerManager?.appContext = context.applicationContext
            return instance!!
        }
    }
}
