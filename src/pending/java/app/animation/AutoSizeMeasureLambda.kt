package app.animation

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitKt
import b1.s0_2
import kotlin.jvm.internal.Ref
import androidx.compose.ui.text.TextLayoutResult
import m1.F_2
import androidx.compose.ui.text.TextStyle
import settings.Settings
import settings.SettingsStore

// Measure policy of SubcomposeAutoSizeText: steps the font size down from maxFontSize until the
// text fits the incoming constraints (at most 50 attempts), then subcomposes and places the text.
class AutoSizeMeasureLambda(
    val maxFontSize: Long,
    val text: androidx.compose.ui.text.AnnotatedString,
    val style: TextStyle,
    val autoSizeConstraint: AutoSizeConstraint2?,
    val fontSizeRatios: Map<Int, Float>,
    val maxLines: Int,
    val softWrap: Boolean,
    val textMeasurer: F_2,
    val overflow: Int,
    val minLines: Int,
    val inlineContent: Map<String, Any>?,
    val onTextLayout: ((TextLayoutResult) -> Unit)?,
    val changedFlags: Int,
) : (s0_2, A1.b_2) -> Any {
    /**
     * Until a candidate fits, the refs hold the original text at maxFontSize. That is what gets
     * drawn if the loop stops on its first check.
     */
    override fun invoke(scope: s0_2, constraintsValue: A1.b_2): Any {
        val constraints = constraintsValue.a
        val textRef = Ref.ObjectRef<androidx.compose.ui.text.AnnotatedString>()
        val originalText = text
        textRef.element = originalText
        val styleRef = Ref.ObjectRef<TextStyle>()
        val baseStyle = style
        var fontSize = maxFontSize
        styleRef.element = TextStyle.a(baseStyle, 0L, fontSize, null, null, 0L, 0, 0L, null, null, 16777213)
        var attempts = 0
        while (true) {
            // A null constraint throws on the first pass.
            val constraint = autoSizeConstraint!!
            val minSize = constraint.min
            TextUnitKt.d(fontSize, minSize)
            // Stops below the minimum or after 50 attempts. With the default 0.5 step, 50 attempts
            // cover 25 font-size units below maxFontSize.
            if (TextUnit.c(fontSize).compareTo(TextUnit.c(minSize)) < 0 || attempts >= 50) {
                break
            }
            attempts++
            val fontSizeRatios = this.fontSizeRatios
            val scaledText = scaleFontSizes(originalText, fontSize, fontSizeRatios)
            val paragraphStyle = baseStyle.b
            var lineHeight = TextUnit.c
            val lineHeightUnspecified = TextUnit.a(paragraphStyle.c, lineHeight)
            val initialFontSize = maxFontSize
            if (!lineHeightUnspecified) {
                // keep the line height proportional to the font size
                val ratio = TextUnit.c(fontSize) / TextUnit.c(initialFontSize)
                lineHeight = TextUnitKt.l(TextUnit.c(paragraphStyle.c) * ratio, TextUnit.b(paragraphStyle.c))
            }
            val candidateStyle = TextStyle.a(baseStyle, 0L, fontSize, null, null, 0L, 0, lineHeight, null, null, 16646141)
            val maxLines = this.maxLines
            val fits: Boolean
            // Wrapping multi-line text is measured against the constraint width with unlimited
            // lines, then checked for width, height and line count.
            if (maxLines != 1 && softWrap) {
                val widthOnly = A1.c_2.f(A1.b_2.h(constraints), Int.MAX_VALUE, 5)
                val result = F_2.a(
                    textMeasurer, scaledText, candidateStyle, overflow, true, Int.MAX_VALUE, widthOnly,
                    null, null, null, 1952,
                )
                // size packs the width in the high 32 bits and the height in the low 32 bits.
                val size = result.c
                val widthFits = (size shr 32).toInt() <= A1.b_2.h(constraints)
                // With finite maxLines, the line count must fit, and so must the height when it is
                // bounded. With unlimited lines, only the height bound applies.
                val heightFits = if (maxLines != Int.MAX_VALUE) {
                    val maxHeight = A1.b_2.g(constraints)
                    val lineCount = result.b.f
                    if (maxHeight != Int.MAX_VALUE) {
                        (size and 0xFFFFFFFFL).toInt() <= A1.b_2.g(constraints) && lineCount <= maxLines
                    } else {
                        lineCount <= maxLines
                    }
                } else {
                    A1.b_2.g(constraints) == Int.MAX_VALUE ||
                        (size and 0xFFFFFFFFL).toInt() <= A1.b_2.g(constraints)
                }
                fits = widthFits && heightFits
            } else {
                // Single-line or non-wrapping case: only the measured width and height are checked
                // against the constraints.
                val size = F_2.a(
                    textMeasurer, scaledText, candidateStyle, overflow, false, 1, 0L,
                    null, null, null, 2016,
                ).c
                val widthFits = (size shr 32).toInt() <= A1.b_2.h(constraints)
                val heightFits = A1.b_2.g(constraints) == Int.MAX_VALUE ||
                    (size and 0xFFFFFFFFL).toInt() <= A1.b_2.g(constraints)
                fits = widthFits && heightFits
            }
            val longestWordFits: Boolean
            // These scripts don't separate words with spaces, so the split below would treat whole
            // runs as one word.
            if (constraint.fitMaxWord &&
                !SettingsStore.get(Settings.language).equals(Settings.chineseSimplified.code) &&
                !SettingsStore.get(Settings.language).equals(Settings.chineseTraditional.code) &&
                !SettingsStore.get(Settings.language).equals(Settings.japanese.code) &&
                !SettingsStore.get(Settings.language).equals(Settings.korean.code) &&
                !SettingsStore.get(Settings.language).equals(Settings.thai.code)
            ) {
                val maxWidth = A1.b_2.h(constraints)
                var longestWord = ""
                // Splits on single spaces only, and ties keep the first word. Only the word that
                // is longest by char count gets measured.
                for (word in originalText.a.split(" ")) {
                    if (word.length > longestWord.length) {
                        longestWord = word
                    }
                }
                // Empty or all-space text has no word to measure and counts as fitting.
                longestWordFits = if (longestWord.length != 0) {
                    val looseConstraints = A1.c_2.f(0, 0, 15)
                    val measurer = textMeasurer
                    val layoutDirection = measurer.c
                    val wordText = androidx.compose.ui.text.AnnotatedString(6, longestWord, null)
                    val fontFamilyResolver = measurer.a
                    (
                        F_2.a(
                            measurer, wordText, candidateStyle, 1, true, Int.MAX_VALUE, looseConstraints,
                            layoutDirection, measurer.b, fontFamilyResolver, 32,
                        ).c shr 32
                        ).toInt() <= maxWidth
                } else {
                    true
                }
            } else {
                longestWordFits = true
            }
            // Refs change only when both checks pass, so the first size that fits, which is the
            // largest tried, is drawn.
            if (fits && longestWordFits) {
                textRef.element = scaledText
                styleRef.element = candidateStyle
                break
            }
            val reduceMode = constraint.reduceMode
            // Only FixedStep is handled; any other StepSpec throws.
            val step = when (reduceMode) {
                is StepSpec.FixedStep -> reduceMode.step
                else -> throw NoWhenBranchMatchedException()
            }
            // For example, 20 becomes 19.5 with the default step.
            fontSize = TextUnitKt.l(TextUnit.c(fontSize) - step, 4294967296L)
            val lowerBound = constraint.min
            TextUnitKt.d(fontSize, lowerBound)
            // While still above the minimum, try again. At or below it, the minimum is used
            // without measuring it.
            if (TextUnit.c(fontSize).compareTo(TextUnit.c(lowerBound)) > 0) {
                continue
            }
            // stepped below the minimum: settle on the minimum size
            textRef.element = scaleFontSizes(originalText, lowerBound, fontSizeRatios)
            var minLineHeight = TextUnit.c
            // Same proportional line height as above, scaled to the minimum size.
            if (!TextUnit.a(paragraphStyle.c, minLineHeight)) {
                val ratio = TextUnit.c(lowerBound) / TextUnit.c(initialFontSize)
                minLineHeight = TextUnitKt.l(TextUnit.c(paragraphStyle.c) * ratio, TextUnit.b(paragraphStyle.c))
            }
            styleRef.element = TextStyle.a(baseStyle, 0L, constraint.min, null, null, 0L, 0, minLineHeight, null, null, 16646141)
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
        // Subcomposes under "final" only after the size is chosen, so the content reads the
        // settled refs.
        val placeable = scope.P("final", androidx.compose.runtime.internal.ComposableLambdaImpl(19942360, true, content)).first().S(constraints)
        val width = placeable.a_5
        val height = placeable.b_4
        // The layout takes the placeable's size.
        return scope.p0(width, height, emptyMap(), PlaceTextLambda(placeable))
    }
}
