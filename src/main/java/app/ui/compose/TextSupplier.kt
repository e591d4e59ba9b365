/*
 * Supplies text chosen by modeId. Mode 0 formats a duplicate-name message from a String. Any other
 * mode returns the path of a ktor Url, or empty text when the list passed as context is empty.
 */
package app.ui.compose

import android.content.Context
import ralrerio.dumbbellapp.homeworkout.R
import java.io.Serializable
import java.util.ArrayList
import io.ktor.http.URLProtocol
import io.ktor.http.Url

// The parts of a ktor Url this supplier reads: its full text and its protocol's name.
private val Url.g: String get() = toString()

private val Url.i: URLProtocol get() = protocol

private val URLProtocol.a: String get() = name

class TextSupplier(private val context: Any, private val data: Serializable, private val modeId: Int) : () -> String {
    override operator fun invoke(): String {
        return when (this.modeId) {
            0 -> (this.context as Context).getString(
                R.string.exercise_name_duplicate_message,
                this.data as String
            )

            else -> {
                val data: Serializable = this.data

                if ((this.context as ArrayList<*>).isEmpty()) ""
                else {
                    val url = data as Url
                    url.g.indexOf(
                        char = '/',
                        startIndex = url.i.a.length + 3
                    ).takeUnless { it == -1 }?.let {
                        // The path ends before the first '?' or '#', or at the end of the text, so
                        // the example gives "/a/b". A URL with no slash after the host gives empty
                        // text.
                        url.g.substring(
                            startIndex = it,
                            endIndex = url.g.indexOfAny(
                                chars = charArrayOf('?', '#'),
                                startIndex = it,
                                ignoreCase = false
                            ).takeIf { end -> end != -1 } ?: url.g.length
                        )
                    } ?: ""
                }
            }
        }
    }
}
