/*
 * Wraps an Android KeyEvent; @Keep stops code shrinking from removing or renaming it.
 */
package app.input.keys

import android.view.KeyEvent
import androidx.annotation.Keep as KeepAnnotation

@KeepAnnotation
data class KeyEventWrapper(
    val nativeKeyEvent: KeyEvent
) {
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
