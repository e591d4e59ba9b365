/*
 * ConstraintLayout callback whose invoke does nothing, usable wherever a (ConstraintLayout) ->
 * Unit is expected.
 */
package app.exercise.ui

import androidx.constraintlayout.widget.ConstraintLayout

class NoopLayoutAction : (ConstraintLayout) -> Unit {
    override fun invoke(p1: ConstraintLayout) {
    }
}
