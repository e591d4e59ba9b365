/*
 * Supplies the day labels "1" through "31" as strings for a picker.
 */
package app.dialog

object DayOptions : () -> Array<String> {

    override fun invoke(): Array<String> = Array(31) { (it + 1).toString() }
}
