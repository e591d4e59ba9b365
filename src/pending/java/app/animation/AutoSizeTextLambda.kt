package app.animation

import androidx.compose.ui.Modifier
import m1.H_2
import q0.m_2

// Recomposition entry for AutoSizeText.
class AutoSizeTextLambda(
    val text: String,
    val modifier: Modifier?,
    val overflow: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val style: H_2?,
    val autoSizeConstraint: AutoSizeConstraint2?,
    val onTextLayout: NoOpTextLayoutListener?,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (m_2, Int) -> Unit {
    override fun invoke(composer: m_2, changed: Int) {
        // Replays the call with the original flags plus bit 0 and the original defaults mask.
        val updatedFlags = K8.c_2.p(changedFlags or 1)
        AutoSizeText(
            text, modifier, overflow, softWrap, maxLines, minLines,
            style, autoSizeConstraint, onTextLayout, composer,
            updatedFlags, defaultFlags,
        )
    }
}
