/*
 * Each invoke calls listener with the negation of value, which is fixed at construction.
 */
package app.settings2

class ToggleAction(
    val listener: (Boolean) -> Unit,
    val value: Boolean) : () -> Unit {
    override fun invoke() {
        listener(!value)
    }
}
