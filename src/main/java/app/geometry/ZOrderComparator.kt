/*
 * Orders semantics nodes by ascending traversal index. A node with no index counts as 0, so
 * negative indices sort before unset ones.
 */
package app.geometry

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties

object ZOrderComparator : (SemanticsNode, SemanticsNode) -> Int {
    override fun invoke(a: SemanticsNode, b: SemanticsNode): Int {
        val zA = a.config.getOrElse(SemanticsProperties.TraversalIndex) { 0f }
        val zB = b.config.getOrElse(SemanticsProperties.TraversalIndex) { 0f }
        return zA.compareTo(zB)
    }
}
