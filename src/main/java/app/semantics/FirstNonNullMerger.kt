/*
 * Merges two values by keeping the parent's unless it is null, then the child's.
 */
package app.semantics

object FirstNonNullMerger {
    @JvmField
    val instance: (Any?, Any?) -> Any? = { parent: Any?, child: Any? -> parent ?: child }
}
