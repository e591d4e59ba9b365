package app.animation

import kotlin.jvm.internal.Ref
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

// Content of the final subcomposition: renders the text with the text and style chosen while measuring.
class AutoSizeContentLambda(
    val textRef: Ref.ObjectRef<androidx.compose.ui.text.AnnotatedString>,
    val maxLines: Int,
    val softWrap: Boolean,
    val styleRef: Ref.ObjectRef<TextStyle>,
    val overflow: TextOverflow,
    val minLines: Int,
    val inlineContent: Map<String, Any>?,
    val onTextLayout: ((TextLayoutResult) -> Unit)?,
    val changedFlags: Int,
) {
    @Composable
    operator fun invoke() {
        // Reads the refs, which hold the text and style settled during measurement.
        val text = textRef.element
        val maxLines = this.maxLines
        // a single line never wraps
        val softWrap = if (maxLines == 1) false else softWrap
        val style = styleRef.element
        @Suppress("UNCHECKED_CAST")
        Text(
            text = text,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            inlineContent = (inlineContent ?: emptyMap()) as Map<String, InlineTextContent>,
            onTextLayout = onTextLayout ?: {},
            style = style,
        )
    }
}
