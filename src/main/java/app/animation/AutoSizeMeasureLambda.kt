/*
 * Each attempt rescales the span font sizes by the stored ratios and any explicit line height by
 * fontSize over maxFontSize, then measures the candidate with the shared TextMeasurer and, when
 * fitMaxWord is set, checks the longest word. The chosen text and style go into two Ref holders
 * that AutoSizeContentLambda reads when it composes, so the loop has to finish before subcompose
 * runs. PlaceTextLambda then puts the result at the origin.
 */
package app.animation

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Ref
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import settings.Settings
import settings.SettingsStore

// Measure policy of SubcomposeAutoSizeText: steps the font size down from maxFontSize until the
// text fits the incoming constraints (at most 50 attempts), then subcomposes and places the text.
class AutoSizeMeasureLambda(
    val maxFontSize: TextUnit,
    val text: androidx.compose.ui.text.AnnotatedString,
    val style: TextStyle,
    val autoSizeConstraint: AutoSizeConstraint2?,
    val fontSizeRatios: Map<Int, Float>,
    val maxLines: Int,
    val softWrap: Boolean,
    val textMeasurer: TextMeasurer,
    val overflow: TextOverflow,
    val minLines: Int,
    val inlineContent: Map<String, Any>?,
    val onTextLayout: ((TextLayoutResult) -> Unit)?,
    val changedFlags: Int,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    /**
     * autoSizeConstraint must be non-null here, because the loop dereferences it with !! on its
     * first pass.
     */
    override fun invoke(scope: SubcomposeMeasureScope, constraintsValue: Constraints): MeasureResult {
        val constraints = constraintsValue
        val textRef = Ref.ObjectRef<androidx.compose.ui.text.AnnotatedString>()
        val originalText = text
        // These starting values stay in place only when the loop breaks at once. For example, a
        // maxFontSize of 4.sp against a min of 6.sp renders the unscaled text at 4.sp.
        textRef.element = originalText
        val styleRef = Ref.ObjectRef<TextStyle>()
        val baseStyle = style
        var fontSize = maxFontSize
        styleRef.element = baseStyle.copy(fontSize = fontSize)
        var attempts = 0
        while (true) {
            val constraint = autoSizeConstraint!!
            val minSize = constraint.min
            // The current size and the minimum must share a unit type; mixing sp and em makes
            // require throw IllegalArgumentException.
            require(fontSize.type == minSize.type)
            // Stops below the minimum, or after 50 attempts settles on the minimum size. With the
            // default 0.5 step, 50 attempts cover 25 font-size units below maxFontSize.
            if (fontSize.value.compareTo(minSize.value) < 0) {
                break
            }
            // With a maxFontSize of 40.sp and a 0.5 step, attempt 50 measures 15.5.sp and steps to
            // 15.0.sp. The next pass reaches this branch and jumps straight to the minimum without
            // measuring anything in between.
            if (attempts >= 50) {
                textRef.element = scaleFontSizes(originalText, minSize, fontSizeRatios)
                val capLineHeight = baseStyle.toParagraphStyle().lineHeight
                val cappedLineHeight = if (capLineHeight != TextUnit.Unspecified) {
                    // For example, a line height of 24.sp with a max of 20.sp and a min of 6.sp
                    // becomes 24 × 0.3 = 7.2.sp.
                    TextUnit(capLineHeight.value * (minSize.value / maxFontSize.value), capLineHeight.type)
                } else {
                    TextUnit.Unspecified
                }
                styleRef.element = baseStyle.copy(fontSize = minSize, lineHeight = cappedLineHeight)
                break
            }
            attempts++
            val fontSizeRatios = this.fontSizeRatios
            val scaledText = scaleFontSizes(originalText, fontSize, fontSizeRatios)
            val paragraphStyle = baseStyle.toParagraphStyle()
            var lineHeight = TextUnit.Unspecified
            val lineHeightUnspecified = paragraphStyle.lineHeight == lineHeight
            val initialFontSize = maxFontSize
            if (!lineHeightUnspecified) {
                // keep the line height proportional to the font size
                val ratio = fontSize.value / initialFontSize.value
                // For example, at 15.sp against a max of 20.sp, a line height of 24.sp becomes
                // 18.sp.
                lineHeight = TextUnit(paragraphStyle.lineHeight.value * ratio, paragraphStyle.lineHeight.type)
            }
            val candidateStyle = baseStyle.copy(fontSize = fontSize, lineHeight = lineHeight)
            val maxLines = this.maxLines
            val fits: Boolean
            // With wrapping, the height is left unbounded so the measurer reports the full height
            // and line count, and the checks below compare them with the limits.
            if (maxLines != 1 && softWrap) {
                val widthOnly = Constraints(maxWidth = constraints.maxWidth, maxHeight = Int.MAX_VALUE)
                val result = textMeasurer.measure(
                    scaledText, candidateStyle, overflow, true, Int.MAX_VALUE, constraints = widthOnly,
                )
                val size = result.size
                val widthFits = size.width <= constraints.maxWidth
                // With a finite maxLines, the line count must stay within it, and the height is
                // checked as well only when maxHeight is bounded.
                val heightFits = if (maxLines != Int.MAX_VALUE) {
                    val maxHeight = constraints.maxHeight
                    val lineCount = result.lineCount
                    if (maxHeight != Int.MAX_VALUE) {
                        size.height <= constraints.maxHeight && lineCount <= maxLines
                    } else {
                        lineCount <= maxLines
                    }
                } else {
                    constraints.maxHeight == Int.MAX_VALUE ||
                        size.height <= constraints.maxHeight
                }
                fits = widthFits && heightFits
            } else {
                // The no-wrap path lays out one line without passing constraints, so the natural
                // width is compared with maxWidth.
                val size = textMeasurer.measure(
                    scaledText, candidateStyle, overflow, false, 1,
                ).size
                val widthFits = size.width <= constraints.maxWidth
                val heightFits = constraints.maxHeight == Int.MAX_VALUE ||
                    size.height <= constraints.maxHeight
                fits = widthFits && heightFits
            }
            val longestWordFits: Boolean
            // The word check applies only when the language setting is none of the five listed
            // codes.
            if (constraint.fitMaxWord &&
                !SettingsStore.get(Settings.language).equals(Settings.chineseSimplified.code) &&
                !SettingsStore.get(Settings.language).equals(Settings.chineseTraditional.code) &&
                !SettingsStore.get(Settings.language).equals(Settings.japanese.code) &&
                !SettingsStore.get(Settings.language).equals(Settings.korean.code) &&
                !SettingsStore.get(Settings.language).equals(Settings.thai.code)
            ) {
                val maxWidth = constraints.maxWidth
                var longestWord = ""
                // Words are split on single spaces only. Length is counted in characters, and the
                // first of several equally long words wins.
                for (word in originalText.text.split(" ")) {
                    if (word.length > longestWord.length) {
                        longestWord = word
                    }
                }
                // Empty text, or text that is only spaces, leaves longestWord empty and passes the
                // check.
                longestWordFits = if (longestWord.length != 0) {
                    // Unbounded constraints let the word keep its natural width, which is then
                    // compared with the incoming maxWidth.
                    val looseConstraints = Constraints()
                    val measurer = textMeasurer
                    val wordText = androidx.compose.ui.text.AnnotatedString(longestWord)
                    // The measurer's own layout direction, density and font family resolver apply.
                    measurer.measure(
                        wordText, candidateStyle, TextOverflow.Clip, true, Int.MAX_VALUE, constraints = looseConstraints,
                    ).size.width <= maxWidth
                } else {
                    true
                }
            } else {
                longestWordFits = true
            }
            // Sizes only decrease, so the first candidate that passes both checks is the largest
            // size in the stepped sequence.
            if (fits && longestWordFits) {
                textRef.element = scaledText
                styleRef.element = candidateStyle
                break
            }
            val reduceMode = constraint.reduceMode
            // Only FixedStep is handled; any other StepSpec throws NoWhenBranchMatchedException.
            val step = when (reduceMode) {
                is StepSpec.FixedStep -> reduceMode.step
                else -> throw NoWhenBranchMatchedException()
            }
            // The new size is always built in sp, whatever unit maxFontSize uses; for example,
            // 16.0 minus 0.5 gives 15.5.sp.
            fontSize = (fontSize.value - step).sp
            val lowerBound = constraint.min
            require(fontSize.type == lowerBound.type)
            // The comparison is strict, so landing exactly on the minimum settles on it without
            // measuring it. For example, with a max of 7.sp and a 0.5 step, only 7.0 and 6.5 are
            // measured, and then 6.0 settles.
            if (fontSize.value.compareTo(lowerBound.value) > 0) {
                continue
            }
            // stepped below the minimum: settle on the minimum size
            textRef.element = scaleFontSizes(originalText, lowerBound, fontSizeRatios)
            var minLineHeight = TextUnit.Unspecified
            // paragraphStyle comes from the current attempt; it is the same on every pass because
            // it derives from baseStyle.
            if (paragraphStyle.lineHeight != minLineHeight) {
                val ratio = lowerBound.value / initialFontSize.value
                minLineHeight = TextUnit(paragraphStyle.lineHeight.value * ratio, paragraphStyle.lineHeight.type)
            }
            styleRef.element = baseStyle.copy(fontSize = constraint.min, lineHeight = minLineHeight)
            break
        }
        val content = AutoSizeContentLambda(
            textRef,
            maxLines,
            softWrap,
            styleRef,
            overflow,
            minLines,
            inlineContent,
            onTextLayout,
            changedFlags,
        )
        // The content is measured with the original constraints, and only the first measurable
        // from the "final" slot is used.
        val placeable = scope.subcompose("final") { content() }.first().measure(constraints)
        val width = placeable.width
        val height = placeable.height
        // The layout takes the placeable's exact size and reports no alignment lines.
        return scope.layout(width, height, emptyMap(), PlaceTextLambda(placeable))
    }
}
