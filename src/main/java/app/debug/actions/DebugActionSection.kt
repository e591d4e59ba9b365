/*
 * Adds five debug buttons to a column, each with a click callback built from the activity and a
 * fixed type code.
 */
package app.debug.actions

import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.chain.DelegateTask
import app.chain.ThunkAction
import app.chain.DeferredAction
import app.chain.ImageLoadTask
import strings.StringDecoder
import app.ui.rows.selectableRow as selectableButton
import androidx.compose.foundation.layout.ColumnScope

class DebugActionSection(
    private val activity: DebugActivityNew
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun ColumnScope.Content() {
        // remember keyed on the activity keeps each callback instance across recompositions and
        // rebuilds it only when the activity changes.
        selectableButton(StringDecoder.decode("", ""), onClick = remember(activity) { DelegateTask(activity, 3) })
        selectableButton(StringDecoder.decode("", ""), onClick = remember(activity) { ThunkAction(activity, 2) })
        selectableButton(StringDecoder.decode("", ""), onClick = remember(activity) { DeferredAction(activity, 2) })
        // The handler is a () -> Any? cast to the expected () -> Unit; type 0 returns Unit, and
        // the cast is unchecked, which the suppression above covers.
        selectableButton(StringDecoder.decode("", ""), onClick = remember(activity) { DebugActionHandler(activity, 0) } as () -> Unit)
        selectableButton(StringDecoder.decode("", ""), onClick = remember(activity) { ImageLoadTask(activity, 3) })
    }
}
