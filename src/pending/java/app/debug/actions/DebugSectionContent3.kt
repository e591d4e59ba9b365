/*
 * Lays out the rows of a debug section in a Compose column. Section 0 gets seven rows and any
 * other value gets five. Each row is a DebugItem whose label comes from decodeString and whose
 * click handler is an object built from the activity and, for all handlers but ResetAction, a
 * number.
 */
package app.debug.actions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.chain.ChainLambda
import app.debug.tools.DebugToolAction
import app.debug.ui.DebugItem
import app.dispatch.ActionSupplier
import app.dispatch.DebugSupplier
import app.dispatch.LazyValueSupplier
import app.dispatch.SourceSupplier
import app.dispatch.SwitchSupplier
import app.params.decodeString
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew

/** Rows of a debug section; [section] picks which set of rows is shown. */
@Composable
fun ColumnScope.DebugSectionContent(activity: DebugActivityNew, section: Int) {
    // Any section other than 0 falls to the else branch, so 1 and -3 both show the five-row set.
    when (section) {
        0 -> {
            // remember keyed on activity keeps each handler object across recompositions and
            // builds a new one only when a different activity is passed.
            DebugItem(decodeString("", ""), true, remember(activity) { ChainLambda(activity, 2) })
            DebugItem(decodeString("", ""), true, remember(activity) { DispatchAction(activity, 0) })
            DebugItem(decodeString("", ""), true, remember(activity) { ActionSupplier(activity, 1) })
            DebugItem(decodeString("", ""), true, remember(activity) { SourceSupplier(activity, 1) })
            DebugItem(decodeString("", ""), true, remember(activity) { DebugLaunchAction(activity, 0) })
            DebugItem(decodeString("", ""), true, remember(activity) { ActionDispatcher(activity, 0) })
            // The rows above this one pass true as the second argument; this row and all of the
            // else branch leave it at DebugItem's default.
            DebugItem(decodeString("", ""), onClick = remember(activity) { DebugToggleAction(activity, 0) })
        }
        else -> {
            DebugItem(decodeString("", ""), onClick = remember(activity) { LazyValueSupplier(activity, 2) })
            DebugItem(decodeString("", ""), onClick = remember(activity) { SwitchSupplier(activity, 1) })
            DebugItem(decodeString("", ""), onClick = remember(activity) { DebugSupplier(activity, 2) })
            DebugItem(decodeString("", ""), onClick = remember(activity) { DebugToolAction(activity, 1) })
            DebugItem(decodeString("", ""), onClick = remember(activity) { ResetAction(activity) })
        }
    }
}
