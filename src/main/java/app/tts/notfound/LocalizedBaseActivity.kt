/*
 * Makes an activity whose resources follow the locale held by SpeechManager, then inflates the
 * subclass's layout and runs the setupWindow hook. attachBaseContext runs before onCreate, so
 * strings loaded by setContentView and later already use that locale.
 */
package app.tts.notfound

import android.content.Context
import android.os.Bundle
import app.tts2.SpeechManager
import androidx.appcompat.app.AppCompatActivity as ActivityWrapper

abstract class LocalizedBaseActivity : ActivityWrapper() {

    final override fun attachBaseContext(newBase: Context) {
        val locale = SpeechManager.getInstance(newBase).locale
        var context = newBase
        // Apply the configured speech locale to the base context
        try {
            val configuration = newBase.resources.configuration
            configuration.setLocale(locale)
            // If any step here throws, the exception is printed and the unchanged newBase is
            // attached, so the activity still starts in the device locale.
            context = newBase.createConfigurationContext(configuration)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.attachBaseContext(context)
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        setupWindow()
    }

    open fun getLayoutId(): Int = 2131558472

    open fun setupWindow() {}
}
