/*
 * A callback that does nothing; its companion holds one shared instance passed by AutoSizeText.
 */
package app.animation

import androidx.compose.ui.text.TextLayoutResult

// Default no-op lambda for AutoSizeText
class NoOpTextLayoutListener : (TextLayoutResult) -> Unit {
    override fun invoke(it: TextLayoutResult) {}

    companion object {
        @JvmField
        val instance = NoOpTextLayoutListener()
    }
}
