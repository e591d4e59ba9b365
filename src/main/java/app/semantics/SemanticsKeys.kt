/*
 * Declares a Compose semantics key whose merge always keeps the parent's Boolean, even a null one,
 * and ignores the child's.
 */
package app.semantics

import androidx.compose.ui.semantics.SemanticsPropertyKey

object SemanticsKeys {
    @JvmField
    val testTagsAsResourceId: SemanticsPropertyKey<Boolean> = SemanticsPropertyKey(
        "TestTagsAsResourceId",
        FirstBooleanMerger.instance
    )

    private object FirstBooleanMerger {
        @JvmField
        val instance: (Boolean?, Boolean) -> Boolean? = { parent: Boolean?, _: Boolean -> parent }
    }
}
