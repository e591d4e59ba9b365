package app.animation

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitKt
import androidx.compose.ui.Modifier
import b1.n0_2
import app.geometry.C0_2
import androidx.compose.ui.text.TextLayoutResult
import m1.F_2
import androidx.compose.ui.text.TextStyle
import m1.x_2
import androidx.compose.runtime.Composer

/**
 * Text composable that scales down its font size until the text fits the incoming constraints,
 * stopping at the minimum size of [autoSizeConstraint].
 */
fun AutoSizeText(
    text: String,
    modifier: Modifier?,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    style: TextStyle?,
    autoSizeConstraint: AutoSizeConstraint2?,
    onTextLayout: NoOpTextLayoutListener?,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    val startedComposer = composer!!.i(1237839633)
    // Each parameter has a 3-bit group in changed: text 0xE, modifier 0x70, overflow 0x380,
    // softWrap 0x1C00, maxLines 0xE000, minLines 0x70000, style 0x380000, constraint 0x1C00000,
    // listener 0xE000000. Text is always compared here.
    var dirty = (if (startedComposer.J(text)) 4 else 2) or changed
    // The defaults bits are 2 for modifier, 8 for softWrap, 0x10 for maxLines and 0x80 for the
    // constraint.
    val modifierDefaulted = defaults and 2
    var currentModifier = modifier
    if (modifierDefaulted != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or if (startedComposer.J(modifier)) 32 else 16
    }
    var flags = dirty or 0x180
    val softWrapDefaulted = defaults and 8
    if (softWrapDefaulted != 0) {
        // This builds from dirty, not flags, so 0xD80 (0xC00 | 0x180) re-adds overflow's 0x180.
        flags = dirty or 0xD80
    } else if ((changed and 0x1C00) == 0) {
        flags = flags or if (startedComposer.a(softWrap)) 2048 else 1024
    }
    val maxLinesDefaulted = defaults and 0x10
    if (maxLinesDefaulted != 0) {
        flags = flags or 0x6000
    } else if ((0xE000 and changed) == 0) {
        flags = flags or if (startedComposer.d(maxLines)) 16384 else 8192
    }
    // minLines is marked 0x30000 without comparison, while style is always compared.
    val styleFlags = flags or 0x30000 or (if (startedComposer.J(style)) 1048576 else 524288)
    var currentConstraint = autoSizeConstraint
    val constraintFlag = if ((defaults and 0x80) == 0) {
        if (startedComposer.J(autoSizeConstraint)) 8388608 else 4194304
    } else {
        4194304
    }
    var dirtyAll = styleFlags or constraintFlag or 0x6000000
    var currentOverflow = overflow
    var currentSoftWrap = softWrap
    var currentMaxLines = maxLines
    var currentMinLines = minLines
    val currentListener: NoOpTextLayoutListener?
    if ((0xB6DB6DB and dirtyAll) == 38347922 && startedComposer.j()) {
        startedComposer.C()
        currentListener = onTextLayout
    } else {
        startedComposer.p0()
        // On a restart (bit 0 set), the passed values are kept, and a defaulted constraint's group
        // is cleared.
        if ((changed and 1) != 0 && !startedComposer.a0()) {
            startedComposer.C()
            currentListener = onTextLayout
            dirtyAll = if ((defaults and 0x80) != 0) dirtyAll and 0x1C00000.inv() else dirtyAll
        } else {
            if (modifierDefaulted != 0) {
                currentModifier = Modifier
            }
            currentOverflow = 1
            if (softWrapDefaulted != 0) {
                currentSoftWrap = true
            }
            currentMaxLines = if (maxLinesDefaulted != 0) Int.MAX_VALUE else currentMaxLines
            if ((defaults and 0x80) != 0) {
                // Default constraint: min from TextUnitKt.g(6), a fixed 0.5 step, and fitMaxWord false.
                currentConstraint = AutoSizeConstraint2()
                dirtyAll = dirtyAll and 0x1C00000.inv()
            }
            currentListener = NoOpTextLayoutListener.instance
            currentMinLines = 1
        }
        startedComposer.U()
        val annotatedText = androidx.compose.ui.text.AnnotatedString(6, text, null)
        val shifted = dirtyAll shl 3
        // Shifting by 3 moves style (0x380000) to 0x1C00000 and the constraint (0x1C00000) to
        // 0xE000000, which are the callee's groups. Modifier through minLines (0x7FFF0) already
        // line up. Text is left for the callee to compare, and 0x30000000 fills the listener's
        // group.
        SubcomposeAutoSizeText(
            annotatedText,
            currentModifier,
            currentOverflow,
            currentSoftWrap,
            currentMaxLines,
            currentMinLines,
            null,
            style,
            currentConstraint,
            currentListener,
            startedComposer,
            (shifted and 0xE000000) or ((0x7FFF0 and dirtyAll) or (0x1C00000 and shifted)) or 0x30000000,
        )
    }
    // The restart lambda gets the resolved values but the original changed and defaults.
    val scope = startedComposer.V()
    if (scope != null) {
        scope.d = AutoSizeTextLambda(
            text,
            currentModifier,
            currentOverflow,
            currentSoftWrap,
            currentMaxLines,
            currentMinLines,
            style,
            currentConstraint,
            currentListener,
            changed,
            defaults,
        )
    }
}

/**
 * Lays the text out in a subcomposition whose measure policy picks the largest font size that fits.
 * Span font sizes are kept proportional to the style's font size (16 sp when unspecified).
 */
fun SubcomposeAutoSizeText(
    text: androidx.compose.ui.text.AnnotatedString,
    modifier: Modifier?,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    inlineContent: Map<String, Any>?,
    style: TextStyle?,
    autoSizeConstraint: AutoSizeConstraint2?,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    composer: Composer?,
    changed: Int,
) {
    val startedComposer = composer!!.i(-425949269)
    // Groups here: text 0xE, modifier 0x70, overflow 0x380, softWrap 0x1C00, maxLines 0xE000,
    // minLines 0x70000, inlineContent 0x380000, style 0x1C00000, constraint 0xE000000,
    // onTextLayout 0x70000000. A group the caller already filled is not recompared.
    var dirty = if ((changed and 0xE) == 0) {
        (if (startedComposer.J(text)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or if (startedComposer.J(modifier)) 32 else 16
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or if (startedComposer.d(overflow)) 256 else 128
    }
    if ((changed and 0x1C00) == 0) {
        dirty = dirty or if (startedComposer.a(softWrap)) 2048 else 1024
    }
    if ((0xE000 and changed) == 0) {
        dirty = dirty or if (startedComposer.d(maxLines)) 16384 else 8192
    }
    var flags = (
        if ((0x70000 and changed) == 0) {
            dirty or (if (startedComposer.d(minLines)) 131072 else 65536)
        } else {
            dirty
        }
        ) or 0x80000
    if ((0x1C00000 and changed) == 0) {
        flags = flags or if (startedComposer.J(style)) 8388608 else 4194304
    }
    if ((0xE000000 and changed) == 0) {
        flags = flags or if (startedComposer.J(autoSizeConstraint)) 67108864 else 33554432
    }
    val dirtyAll = if ((0x70000000 and changed) == 0) {
        flags or (if (startedComposer.w(onTextLayout)) 536870912 else 268435456)
    } else {
        flags
    }
    val currentInlineContent: Map<String, Any>?
    if ((dirtyAll and 0x5B6DB6DB) == 306783378 && startedComposer.j()) {
        startedComposer.C()
        currentInlineContent = inlineContent
    } else {
        startedComposer.p0()
        if ((changed and 1) != 0 && !startedComposer.a0()) {
            startedComposer.C()
            currentInlineContent = inlineContent
        } else {
            currentInlineContent = emptyMap()
        }
        startedComposer.U()
        // A null style throws here.
        val styleFontSize = style!!.a.b
        val unspecified = TextUnit.c
        // When the style's size compares equal to TextUnit.c, TextUnitKt.g(16) becomes the upper bound of the
        // search.
        val maxFontSize = if (!TextUnit.a(styleFontSize, unspecified)) style.a.b else TextUnitKt.g(16)
        val maxFontSizeKey = TextUnit(maxFontSize)
        // cachedRatios is rebuilt when text or maxFontSize changes or nothing is stored yet.
        // maxFontSize is wrapped in TextUnit so it can be compared as an object.
        val ratiosInvalid = startedComposer.J(text) or startedComposer.J(maxFontSizeKey)
        var cachedRatios = startedComposer.u()
        val empty = Composer.Empty
        if (ratiosInvalid || cachedRatios === empty) {
            // ratio of each span's font size to the maximum font size, by span index
            val ratios = LinkedHashMap<Int, Float>()
            cachedRatios = ratios
            if (!TextUnit.a(maxFontSize, unspecified)) {
                text.b().forEachIndexed { index, item ->
                    val spanStyle = (item as androidx.compose.ui.text.AnnotatedString.Range<*>).a as x_2
                    if (!TextUnit.a(spanStyle.b, TextUnit.c)) {
                        // For example, a span of 24 with maxFontSize 16 stores 1.5 at its index.
                        // Spans without their own size get no entry.
                        ratios[index] = TextUnit.c(spanStyle.b) / TextUnit.c(maxFontSize)
                    }
                }
            }
            startedComposer.o(cachedRatios)
        }
        @Suppress("UNCHECKED_CAST")
        val fontSizeRatios = cachedRatios as Map<Int, Float>
        val fontFamilyResolver = startedComposer.D(C0_2.i_2) as r1.p_2.a_2
        val density = startedComposer.D(C0_2.f_4) as A1.d_2
        val layoutDirection = startedComposer.D(C0_2.l_4) as A1.q_2
        val measurerInvalid = startedComposer.J(fontFamilyResolver) or startedComposer.J(density) or
            startedComposer.J(layoutDirection) or startedComposer.d(8)
        var cachedMeasurer = startedComposer.u()
        // The measurer is rebuilt when the font family resolver, density or layout direction
        // change.
        if (measurerInvalid || cachedMeasurer === empty) {
            cachedMeasurer = F_2(fontFamilyResolver, density, layoutDirection)
            startedComposer.o(cachedMeasurer)
        }
        val textMeasurer = cachedMeasurer as F_2
        n0_2.a(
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
                dirtyAll,
            ),
            startedComposer,
            (dirtyAll shr 3) and 0xE,
            0,
        )
    }
    val scope = startedComposer.V()
    if (scope != null) {
        scope.d = SubcomposeAutoSizeTextLambda(
            text,
            modifier,
            overflow,
            softWrap,
            maxLines,
            minLines,
            currentInlineContent,
            style,
            autoSizeConstraint,
            onTextLayout,
            changed,
        )
    }
}

/**
 * Returns [text] with every span that has its own font size and an entry in [ratios] resized to
 * [fontSize] times that ratio; unchanged when [ratios] is empty.
 */
fun scaleFontSizes(text: androidx.compose.ui.text.AnnotatedString, fontSize: Long, ratios: Map<Int, Float>): androidx.compose.ui.text.AnnotatedString {
    var result = text
    // Empty ratios return the same instance, built into nothing new.
    if (!ratios.isEmpty()) {
        val builder = androidx.compose.ui.text.AnnotatedString.a_2()
        builder.a.append(text.a)
        text.b().forEachIndexed { index, item ->
            val range = item as androidx.compose.ui.text.AnnotatedString.Range<*>
            val spanStyle = range.a as x_2
            // Spans without their own size or without a ratio keep their size. A null ratio counts
            // as 1.0.
            val newFontSize = if (!TextUnit.a(spanStyle.b, TextUnit.c) && ratios.containsKey(index)) {
                val ratio = ratios[index]
                val factor = ratio ?: 1.0f
                // For example, fontSize 18 with ratio 1.5 gives 27.
                TextUnitKt.l(TextUnit.c(fontSize) * factor, TextUnit.b(fontSize))
            } else {
                spanStyle.b
            }
            // Spans are re-added in their original order, so indices keep matching the ratio keys
            // computed from the original text.
            builder.b(x_2.a(spanStyle, newFontSize, 65533), range.b, range.c)
        }
        // The ranges in text.c are copied unchanged.
        for (range in text.c.orEmpty()) {
            builder.a(range.a, range.b, range.c)
        }
        result = builder.g()
    }
    return result
}
