/*
 * Stores every argument of one AutoSizeText call so a Composer can run it again. Invoking the
 * object passes the stored values back unchanged, rebuilding only the changed-flags word.
 */
package app.animation

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.Composer

// Recomposition entry for AutoSizeText.
class AutoSizeTextLambda(
    val text: String,
    val modifier: Modifier?,
    val overflow: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val style: TextStyle?,
    val autoSizeConstraint: AutoSizeConstraint2?,
    val onTextLayout: NoOpTextLayoutListener?,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed argument is ignored, so the flags are derived only from the stored
     * changedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Replays the call with the original flags plus bit 0 and the original defaults mask.
        val updatedFlags = app.util.CommonUtils.interleaveBits(changedFlags or 1)
        // The composer passed to invoke is forwarded, not one captured at construction.
        AutoSizeText(
            text, modifier, overflow, softWrap, maxLines, minLines,
            style, autoSizeConstraint, onTextLayout, composer,
            updatedFlags, defaultFlags,
        )
    }
}
