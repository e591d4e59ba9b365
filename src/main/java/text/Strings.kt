package text

import android.content.Context
import app.context.ContextStore
import app.params.decodeString
import ralrerio.dumbbellapp.homeworkout.R

// Text helpers; hidden strings go through the app's own decodeString.
object Strings {

    @JvmStatic
    fun decode(encoded: String, key: String): String = decodeString(encoded, key)

    /** The same as [concat]. */
    @JvmStatic
    fun build(encoded: String, key: String, first: String, second: String): String = concat(encoded, key, first, second)

    /** The hidden prefix, then the two parts. */
    @JvmStatic
    fun concat(encoded: String, key: String, first: String, second: String): String {
        return decodeString(encoded, key) + first + second
    }

    @JvmStatic
    fun getTitleText(): CharSequence {
        val context: Context = ContextStore.context
        return context.getString(R.string.waterplan_drink_dailytitle)
    }
}
