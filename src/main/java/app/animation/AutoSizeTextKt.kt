package app.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

/**
 * Text composable that scales down its font size until the text fits the incoming constraints,
 * stopping at the minimum size of [autoSize].
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle?,
    // Default constraint: min 6.sp, a fixed 0.5 step, and fitMaxWord false.
    autoSize: AutoSizeConstraint2 = AutoSizeConstraint2(),
) {
    // Overflow is always Clip, minLines 1 and the listener the shared no-op one.
    val annotatedText = androidx.compose.ui.text.AnnotatedString(text)
    SubcomposeAutoSizeText(
        annotatedText,
        modifier,
        TextOverflow.Clip,
        softWrap,
        maxLines,
        1,
        null,
        style,
        autoSize,
        NoOpTextLayoutListener.instance,
    )
}

/**
 * Lays the text out in a subcomposition whose measure policy picks the largest font size that fits.
 * Span font sizes are kept proportional to the style's font size (16 sp when unspecified).
 */
@Composable
fun SubcomposeAutoSizeText(
    text: androidx.compose.ui.text.AnnotatedString,
    modifier: Modifier,
    overflow: TextOverflow,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    inlineContent: Map<String, Any>?,
    style: TextStyle?,
    autoSizeConstraint: AutoSizeConstraint2?,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
) {
    val currentInlineContent: Map<String, Any> = inlineContent ?: emptyMap()
    // A null style throws here.
    val styleFontSize = style!!.fontSize
    val unspecified = TextUnit.Unspecified
    // When the style's size is unspecified, 16.sp becomes the upper bound of the search.
    val maxFontSize = if (styleFontSize != unspecified) style.fontSize else 16.sp
    // fontSizeRatios is rebuilt when text or maxFontSize changes.
    val fontSizeRatios: Map<Int, Float> = remember(text, maxFontSize) {
        // ratio of each span's font size to the maximum font size, by span index
        val ratios = LinkedHashMap<Int, Float>()
        if (maxFontSize != unspecified) {
            text.spanStyles.forEachIndexed { index, item ->
                val spanStyle = item.item
                if (spanStyle.fontSize != TextUnit.Unspecified) {
                    // For example, a span of 24 with maxFontSize 16 stores 1.5 at its index.
                    // Spans without their own size get no entry.
                    ratios[index] = spanStyle.fontSize.value / maxFontSize.value
                }
            }
        }
        ratios
    }
    val fontFamilyResolver = LocalFontFamilyResolver.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    // The measurer is rebuilt when the font family resolver, density or layout direction
    // change.
    val textMeasurer = remember(fontFamilyResolver, density, layoutDirection, 8) {
        TextMeasurer(fontFamilyResolver, density, layoutDirection, 8)
    }
    SubcomposeLayout(
        modifier,
        AutoSizeMeasureLambda(
            maxFontSize,
            text,
            style,
            autoSizeConstraint,
            fontSizeRatios,
            maxLines,
            softWrap,
            textMeasurer,
            overflow,
            minLines,
            currentInlineContent,
            onTextLayout,
            0,
        ),
    )
}

/**
 * Returns [text] with every span that has its own font size and an entry in [ratios] resized to
 * [fontSize] times that ratio; unchanged when [ratios] is empty.
 */
fun scaleFontSizes(text: androidx.compose.ui.text.AnnotatedString, fontSize: TextUnit, ratios: Map<Int, Float>): androidx.compose.ui.text.AnnotatedString {
    var result = text
    // Empty ratios return the same instance, built into nothing new.
    if (!ratios.isEmpty()) {
        val builder = androidx.compose.ui.text.AnnotatedString.Builder()
        builder.append(text.text)
        text.spanStyles.forEachIndexed { index, item ->
            val range = item
            val spanStyle = range.item
            // Spans without their own size or without a ratio keep their size. A null ratio counts
            // as 1.0.
            val newFontSize = if (spanStyle.fontSize != TextUnit.Unspecified && ratios.containsKey(index)) {
                val ratio = ratios[index]
                val factor = ratio ?: 1.0f
                // For example, fontSize 18 with ratio 1.5 gives 27.
                TextUnit(fontSize.value * factor, fontSize.type)
            } else {
                spanStyle.fontSize
            }
            // Spans are re-added in their original order, so indices keep matching the ratio keys
            // computed from the original text.
            builder.addStyle(spanStyle.copy(fontSize = newFontSize), range.start, range.end)
        }
        // The paragraph style ranges are copied unchanged.
        for (range in text.paragraphStyles) {
            builder.addStyle(range.item, range.start, range.end)
        }
        result = builder.toAnnotatedString()
    }
    return result
}
