package app.semantics

object NodeMerger {
    @JvmField
    val instance: (TaggedText?, TaggedText) -> TaggedText = { parent: TaggedText?, child: TaggedText ->
        val id = parent?.text ?: child.text
        val label = parent?.tag ?: child.tag
        TaggedText(id, label)
    }
}
