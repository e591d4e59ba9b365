/*
 * Builds a debug column of buttons and labelled rows. Each row shows a flag read from DebugPrefs
 * and hands the same state holder to a callback object with a type code. Because the row reads
 * state.value, anything the callback writes into that holder recomposes the row with the new
 * value. The holders are created with remember and no key, so each preference is read only on
 * first composition; later changes to DebugPrefs are not shown until the composable leaves and
 * re-enters composition.
 */
package app.debug.actions

import app.dispatch.AdRefresher
import app.dispatch.AdapterInitializer
import app.dispatch.ContentSupplier
import app.dispatch.DebugRowSupplier
import app.dispatch.MultiCaseSupplier
import app.dispatch.MultiSupplier2
import app.dispatch.MultiSupplier3
import app.dispatch.SupplierDispatcher
import app.dispatch.ThunkDispatcher2
import app.dispatch.ToggleSupplier1
import app.debugmenu.DebugPrefs
import strings.StringDecoder
import app.ui.rows.selectableRow as selectableButton
import app.ui.rows.textButtonRow
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

/** Debug section with buttons and switches backed by debug preferences. */
class DebugToggleSection(
    private val activity: DebugActivityNew
) {
    @Composable
    fun ColumnScope.Content() {
        // Plain buttons get callbacks keyed on the activity, whereas the rows below get callbacks
        // remembered once and bound to their state holder.
        selectableButton(StringDecoder.decode("", ""), onClick = remember(activity) { MultiSupplier2(activity, 1) })
        val defaultPlayNewSong = remember { mutableStateOf(DebugPrefs.languageSpError) }
        // Each row pairs a label, the current value and its callback; the callback receives the
        // holder rather than the value, so it can change what is displayed.
        textButtonRow(stringResource(2131951949), defaultPlayNewSong.value, remember { ContentSupplier(defaultPlayNewSong, 2) })
        selectableButton(StringDecoder.decode("", ""), onClick = remember(activity) { DebugRowSupplier(activity, 1) })
        val splashAdDeleteValue = remember { mutableStateOf(DebugPrefs.splashAdError) }
        textButtonRow(stringResource(2131951964), splashAdDeleteValue.value, remember { AdapterInitializer(splashAdDeleteValue, 1) })
        val splashAdRefreshPref = remember { mutableStateOf(DebugPrefs.splashRefillAdError) }
        textButtonRow(stringResource(2131951966), splashAdRefreshPref.value, remember { ToggleSupplier1(splashAdRefreshPref, 1) })
        val workResultInsertText = remember { mutableStateOf(DebugPrefs.resultAdError) }
        textButtonRow(stringResource(2131951958), workResultInsertText.value, remember { MultiCaseSupplier(workResultInsertText, 2) })
        val drinkWaterActionValue = remember { mutableStateOf(DebugPrefs.drinkAdError) }
        textButtonRow(stringResource(2131951951), drinkWaterActionValue.value, remember { ThunkDispatcher2(drinkWaterActionValue, 2) })
        val workResultDeleteText = remember { mutableStateOf(DebugPrefs.rewardFullAdError) }
        textButtonRow(stringResource(2131951959), workResultDeleteText.value, remember { SupplierDispatcher(workResultDeleteText, 3) })
        val workResultForceBack = remember { mutableStateOf(DebugPrefs.tabChangeAdError) }
        textButtonRow(stringResource(2131951967), workResultForceBack.value, remember { AdRefresher(workResultForceBack, 1) })
        val workResultDeletePref = remember { mutableStateOf(DebugPrefs.splashFaqAdError) }
        textButtonRow(stringResource(2131951965), workResultDeletePref.value, remember { MultiSupplier3(workResultDeletePref, 2) })
    }
}
