/*
 * A second singleton no-argument function that also always returns false.
 */
package app.flags

object AlwaysFalseB : () -> Boolean {
  override fun invoke(): Boolean = false
}
