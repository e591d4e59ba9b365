/*
 * A Compose key-input node that passes each key event to optional callbacks, wrapping the Android
 * native event in KeyEventWrapper. The preview callback runs in the pre-key phase. An unset
 * callback returns false, which leaves the event unconsumed. Instances must be built with the Int
 * constructor.
 */
package app.input.keys

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyInputModifierNode
import androidx.compose.ui.Modifier

class KeyEventModifierNode : Modifier.Node, KeyInputModifierNode {

    /**
     * The callbacks are read when each event arrives, so changing them takes effect on the next
     * event.
     */
    var onPreviewKeyEvent: ((KeyEventWrapper) -> Boolean)? = null
    var onKeyEvent: ((KeyEventWrapper) -> Boolean)? = null

    // Not usable: always fails.
    constructor() : super() {
        throw NullPointerException()
    }

    // The argument is ignored.
    constructor(ignored: Int) : super()

    override fun onPreKeyEvent(event: KeyEvent): Boolean {
        return onPreviewKeyEvent?.invoke(KeyEventWrapper(event.nativeKeyEvent)) ?: false
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        return onKeyEvent?.invoke(KeyEventWrapper(event.nativeKeyEvent)) ?: false
    }
}
