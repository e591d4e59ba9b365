package app.animation

import kotlin.jvm.internal.Ref
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import o0.Q1_2
import androidx.compose.runtime.Composer

// Content of the final subcomposition: renders the text with the text and style chosen while measuring.
class AutoSizeContentLambda(
    val textRef: Ref.ObjectRef<androidx.compose.ui.text.AnnotatedString>,
    val maxLines: Int,
    val softWrap: Boolean,
    val styleRef: Ref.ObjectRef<TextStyle>,
    val overflow: Int,
    val minLines: Int,
    val inlineContent: Map<String, Any>?,
    val onTextLayout: ((TextLayoutResult) -> Unit)?,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skips only when the changed bits report nothing new and the composer permits it.
        // Otherwise it reads the refs, which hold the text and style settled during measurement.
        if ((changed and 0xB) == 2 && composer.j()) {
            composer.C()
        } else {
            val text = textRef.element
            val maxLines = this.maxLines
            // a single line never wraps
            val softWrap = if (maxLines == 1) false else softWrap
            val style = styleRef.element
            val flags = changedFlags
            // The caller's flag word is shifted and masked into the bit groups Q1_2.c expects.
            // Moving a parameter means updating these masks.
            val shifted = flags shr 3
            Q1_2.c(
                text,
                null,
                0L,
                0L,
                0L,
                null,
                0L,
                overflow,
                softWrap,
                maxLines,
                minLines,
                inlineContent,
                onTextLayout,
                style,
                composer,
                0,
                (shifted and 0xE000) or
                    ((shifted and 0x70) or 0x40000 or (shifted and 0x1C00)) or
                    ((flags shr 9) and 0x380000),
                2046,
            )
        }
    }
}
