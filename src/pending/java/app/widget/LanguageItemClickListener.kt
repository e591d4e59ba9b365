package app.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.View
import app.activity.tracker.ActivityStack
import app.locale.ContextChecks
import app.locale.LocaleInitializer
import app.router.RouterHolder
import app.sdk.SdkException
import app.tts2.AppContext
import app.tts2.TtsManager
import app.tts2.TtsPreferences
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.framework.feature.me.LanguageSetActivity
import com.facebook.internal.D_2
import com.facebook.internal.f_2
import kotlin.system.exitProcess

class LanguageItemClickListener(target: Any) : BaseQuickAdapter.OnItemClickListener, D_2.b_2 {
    @JvmField
    val target: Any
    init {
        this.target = target
    }

    override fun c(values: Bundle?, error: SdkException?) {
        val fragment = target as f_2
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
        if (i == LocaleInitializer.getSavedLanguageIndex(activity)) return
        ContextChecks.saveLanguage(i, activity)
        TtsManager.shutdown(activity)
        // Reset the stored TTS state so it is set up again for the new language.
        val ttsPrefs = TtsPreferences
        ttsPrefs.putBoolean(ttsPrefs.getPreferences(), "has_show_no_voice_data_dialog", false)
        ttsPrefs.putBoolean(ttsPrefs.getPreferences(), "has_checked_default_engine", false)
        ttsPrefs.putString(ttsPrefs.getPreferences(), "voice_config", "")
        ttsPrefs.putBoolean(ttsPrefs.getPreferences(), "has_show_tts_not_available_dialog", false)
        ttsPrefs.putString(ttsPrefs.getPreferences(), "tts_engine_name", "")
        AppContext.context?.let { it.getSharedPreferences("tts_sp", Context.MODE_PRIVATE) }.let {
            ttsPrefs.putString((it ?: throw UninitializedPropertyAccessException("lateinit property ttsContext has not been initialized")), "tts_engine_label", "")
        }
        ttsPrefs.putString(ttsPrefs.getPreferences(), "voice_language", "")
        ActivityStack.finishAll()
        activity.startActivity(RouterHolder.getRouter().getSplashIntent(activity))
        // Restart the app so the new language takes effect.
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }
}
