/*
 * A singleton no-argument function that returns false on every call.
 */
package app.flags

object AlwaysFalseA : () -> Boolean {
  override fun invoke(): Boolean = false
}
