/*
 * Serializable pair of a SpannableString and a plain string; equality compares both fields, and
 * toString joins them between decoded label strings.
 */
package app.workout.ui3

import android.text.SpannableString
import app.params.decodeString
import java.io.Serializable

data class StyledText(
    val spanned: SpannableString,
    val text: String
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StyledText) return false

        val that = other as StyledText

        if (spanned != that.spanned) return false
        if (text != that.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both fields in the same order equals checks them, so equal instances hash
        // equally.
        return 31 * spanned.hashCode() + text.hashCode()
    }

    override fun toString(): String {
        return decodeString("", "") + spanned + decodeString("", "") + text +
            decodeString("", "")
    }
}
