/*
 * Throws IllegalArgumentException with message. Its Nothing type lets callers use it where a value
 * is expected.
 */
package util.arrays

object Preconditions2 {
    fun fail(message: String): Nothing {
        throw IllegalArgumentException(message)
    }
}
