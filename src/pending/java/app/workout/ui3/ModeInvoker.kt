/*
 * Function whose mode selects the behaviour: mode 0 casts the input to TextView and returns Unit,
 * and other modes return the length of a TextHolder's text. A mismatched input fails the cast.
 */
package app.workout.ui3

import android.widget.TextView
import texts.TextHolder

class ModeInvoker(
    val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? {
        return when (mode) {
            0 -> {
                input as TextView
                Unit
            }
            else -> {
                input as TextHolder
                input.text.length
            }
        }
    }
}
