package app.animation

import androidx.compose.ui.Modifier
import m1.D_2
import m1.H_2
import q0.m_2

// Recomposition entry for SubcomposeAutoSizeText.
class SubcomposeAutoSizeTextLambda(
    val text: m1.b_2,
    val modifier: Modifier?,
    val overflow: Int,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val inlineContent: Map<String, Any>?,
    val style: H_2?,
    val autoSizeConstraint: AutoSizeConstraint2?,
    val onTextLayout: ((D_2) -> Unit)?,
    val changedFlags: Int,
) : (m_2, Int) -> Unit {
    override fun invoke(
        composer: m_2,
        changed: Int,
    ) {
        // Re-runs with the original flags plus bit 0. The callee tests that bit to keep the passed
        // inlineContent instead of replacing it with an empty map.
        val updatedFlags = K8.c_2.p(changedFlags or 1)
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
