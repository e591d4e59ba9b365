/*
 * Serves two listener roles, each callback casting the single target to the type it needs. As a
 * web dialog completion listener, it finishes the activity of a FacebookDialogFragment with result
 * -1 and the returned values. As a list click listener on LanguageSetActivity, it saves a newly
 * picked language and clears stored text-to-speech state. It then opens the splash screen and
 * kills the process.
 */
package app.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.View
import app.activity.tracker.ActivityStack
import app.util.ContextChecks
import app.locale.LocaleInitializer
import app.router.RouterHolder
import com.facebook.FacebookException
import app.tts2.AppContext
import app.tts2.TtsManager
import app.tts2.TtsPreferences
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.framework.feature.me.LanguageSetActivity
import com.facebook.internal.WebDialog
import com.facebook.internal.FacebookDialogFragment
import kotlin.system.exitProcess

class LanguageItemClickListener(target: Any) : BaseQuickAdapter.OnItemClickListener, WebDialog.OnCompleteListener {
    @JvmField
    val target: Any
    init {
        this.target = target
    }

    /**
     * The error argument is ignored, so a failed dialog still returns -1 (RESULT_OK), with an
     * empty Bundle when values is null.
     */
    override fun onComplete(values: Bundle?, error: FacebookException?) {
        val fragment = target as FacebookDialogFragment
        fragment.getActivity()?.apply {
            val resultIntent = Intent().also {
                it.putExtras(values ?: Bundle())
            }
            this.setResult(-1, resultIntent)
            finish()
        }
    }

    override fun onItemClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>?,
        view: View?,
        i: Int
    ) {
        val activity = target as LanguageSetActivity
        // Picking the language that is already saved does nothing, so no restart happens.
        if (i == LocaleInitializer.getSavedLanguageIndex(activity)) return
        ContextChecks.saveLanguage(i, activity)
        TtsManager.shutdown(activity)
        // Reset the stored TTS state so it is set up again for the new language.
        val ttsPrefs = TtsPreferences
        ttsPrefs.putBoolean(ttsPrefs.getPrefs(), "has_show_no_voice_data_dialog", false)
        ttsPrefs.putBoolean(ttsPrefs.getPrefs(), "has_checked_default_engine", false)
        ttsPrefs.putString(ttsPrefs.getPrefs(), "voice_config", "")
        ttsPrefs.putBoolean(ttsPrefs.getPrefs(), "has_show_tts_not_available_dialog", false)
        ttsPrefs.putString(ttsPrefs.getPrefs(), "tts_engine_name", "")
        // This key goes to the tts_sp preferences from AppContext.context rather than getPrefs();
        // with no context it throws UninitializedPropertyAccessException.
        AppContext.context?.let { it.getSharedPreferences("tts_sp", Context.MODE_PRIVATE) }.let {
            ttsPrefs.putString((it ?: throw UninitializedPropertyAccessException("lateinit property ttsContext has not been initialized")), "tts_engine_label", "")
        }
        ttsPrefs.putString(ttsPrefs.getPrefs(), "voice_language", "")
        // Every tracked activity is finished before the splash intent is started, so only the new
        // screen survives until the process is killed.
        ActivityStack.finishAll()
        activity.startActivity(RouterHolder.getRouter().getSplashIntent(activity))
        // Restart the app so the new language takes effect.
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }
}
