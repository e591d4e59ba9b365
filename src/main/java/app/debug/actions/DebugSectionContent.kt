/*
 * Builds the rows of a debug section inside a Compose column: two toggle rows, then three buttons.
 * Each toggle's on/off state is held in a remembered MutableState seeded from DebugPrefs. Each
 * click handler is a small dispatcher object selected by an integer kind and wrapped in remember,
 * so the same instance survives recomposition. Handlers bound to the activity are keyed on it and
 * are rebuilt only if the activity changes.
 */
package app.debug.actions

import app.debugmenu.DebugPrefs
import app.dispatch.ActionSwitch
import app.dispatch.DefaultSupplier2
import app.dispatch.IntentLauncher
import app.dispatch.ValueProvider
import app.dispatch.ValueSupplier4
import app.params.decodeString
import app.ui.rows.selectableRow as selectableButton
import app.ui.rows.textButtonRow
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

/** First debug section: two switches backed by debug preferences and three buttons. */
class DebugSectionContent(
    private val activity: ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun ColumnScope.Content() {
        // DebugPrefs is read only on first composition; after that the row shows the state's
        // value, and ActionSwitch receives the MutableState itself, not a copy of its value.
        val alwaysShowPref: MutableState<Boolean> = remember { mutableStateOf(DebugPrefs.debugOpenMemoryDialog) }
        textButtonRow(
            stringResource(2131951961),
            alwaysShowPref.value,
            remember { ActionSwitch(alwaysShowPref, 1) } as () -> Any?,
        )

        // Same pattern as above, but ValueProvider is passed without a cast.
        val languagePref: MutableState<Boolean> = remember { mutableStateOf(DebugPrefs.languageSpError) }
        textButtonRow(
            stringResource(2131951955),
            languagePref.value,
            remember { ValueProvider(languagePref, 1) },
        )

        selectableButton(decodeString("", ""), onClick = remember(activity) { IntentLauncher(activity, 1) } as () -> Any?)

        // DefaultSupplier2 takes no activity, so its remember has no key and the instance is
        // created once.
        selectableButton(decodeString("", ""), onClick = remember { DefaultSupplier2(2) } as () -> Any?)

        selectableButton(decodeString("", ""), onClick = remember(activity) { ValueSupplier4(activity, 2) })
    }
}
