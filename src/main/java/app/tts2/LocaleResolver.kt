package app.tts2

import android.content.Context
import android.text.TextUtils
import java.util.Locale

/** Turns the saved "voice_language" value into the locale the speech engine should use. */
object LocaleResolver {

    /**
     * An empty value gives the locale the speech manager was started with (the device locale when
     * none was given). Otherwise the value is a language, optionally followed by "-" or "_" and a
     * country, e.g. "en", "en-US" or "eng-USA" as engines list their voices.
     */
    @JvmStatic
    fun resolve(context: Context, value: String?): Locale {
        if (TextUtils.isEmpty(value)) {
            return SpeechManager.getInstance(context).locale ?: Locale.getDefault()
        }
        val parts = value!!.split("-", "_")
        return when {
            parts.size >= 3 -> Locale(parts[0], parts[1], parts[2])
            parts.size == 2 -> Locale(parts[0], parts[1])
            else -> Locale(parts[0])
        }
    }
}
