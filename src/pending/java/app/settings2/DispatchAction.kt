/*
 * With kind 0, invoking flips the ListHeader's checked state and returns Unit. Any other kind
 * enables the ToggleHolder and returns true.
 */
package app.settings2

import toggle.ToggleHolder

class DispatchAction(val target: Any, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when(kind) {
            0 -> {
                val holder = target as ListHeader
                holder.onToggle(!holder.checked)
                return Unit
            }
            else -> {
                target as ToggleHolder
                target.setEnabled(true)
                return true
            }
        }

    }
}
