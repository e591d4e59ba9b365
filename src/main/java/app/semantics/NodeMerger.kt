package app.semantics

import androidx.compose.ui.semantics.AccessibilityAction

// The merged value is a semantics action: its label and its action, each taken from the parent
// when the parent has one.
private typealias TaggedText = AccessibilityAction<Function<Boolean>>

private val TaggedText.text: String? get() = label

private val TaggedText.tag: Function<Boolean>? get() = action

object NodeMerger {
    @JvmField
    val instance: (TaggedText?, TaggedText) -> TaggedText = { parent: TaggedText?, child: TaggedText ->
        val id = parent?.text ?: child.text
        val label = parent?.tag ?: child.tag
        TaggedText(id, label)
    }
}
