package app.animation

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Constraint configuration to enforce lower font size bound.
 *
 * @param min the minimum font size the text may shrink to.
 * @param reduceMode the mode used to step the font size down towards [min].
 * @param fitMaxWord if true, the text will be scaled down to ensure the largest word can fit.
 */
class AutoSizeConstraint2(
    val min: TextUnit = 6.sp,
    val reduceMode: StepSpec = StepSpec.FixedStep(0.5f),
    val fitMaxWord: Boolean = false,
) {
    /**
     * Fields are compared in the same set that hashCode mixes; a field added to one must go into
     * the other, so that equal constraints hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AutoSizeConstraint2) {
            return false
        }
        if (min != other.min) {
            return false
        }
        if (reduceMode != other.reduceMode) {
            return false
        }
        return fitMaxWord == other.fitMaxWord
    }

    /**
     * Mixes as ((min hash * 31) + reduceMode hash) * 31, plus 1 when fitMaxWord is set.
     */
    override fun hashCode(): Int {
        val minHash = min.hashCode() * 31
        val reduceModeHash = (reduceMode.hashCode() + minHash) * 31
        return reduceModeHash + if (fitMaxWord) 1 else 0
    }

    override fun toString(): String =
        "AutoSizeConstraint2(min=$min, reduceMode=$reduceMode, fitMaxWord=$fitMaxWord)"
}
