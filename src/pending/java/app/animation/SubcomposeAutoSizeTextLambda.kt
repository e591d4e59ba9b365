/*
 * Stores every argument of one SubcomposeAutoSizeText call so the call can be replayed with a
 * Composer. Each invoke passes the same stored arguments, plus a flag word derived from
 * changedFlags.
 */
package app.animation

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.runtime.Composer

// Recomposition entry for SubcomposeAutoSizeText.
class SubcomposeAutoSizeTextLambda(
    val text: androidx.compose.ui.text.AnnotatedString,
    val modifier: Modifier?,
    val overflow: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val inlineContent: Map<String, Any>?,
    val style: TextStyle?,
    val autoSizeConstraint: AutoSizeConstraint2?,
    val onTextLayout: ((TextLayoutResult) -> Unit)?,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The lowest bit of changedFlags is set before it goes through CommonUtils.interleaveBits.
        // The changed argument that invoke receives is never read.
        val updatedFlags = app.util.CommonUtils.interleaveBits(changedFlags or 1)
        SubcomposeAutoSizeText(
            text,
            modifier,
            overflow,
            softWrap,
            maxLines,
            minLines,
            inlineContent,
            style,
            autoSizeConstraint,
            onTextLayout,
            composer,
            updatedFlags,
        )
    }
}
