/*
 * Supplies twelve month names from getMonthName for months 1 through 12.
 */
package app.dialog

object MonthOptions : () -> Array<String> {

    override fun invoke(): Array<String> = Array(12) { getMonthName(it + 1, true) }
}
