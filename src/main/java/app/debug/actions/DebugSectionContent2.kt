/*
 * Builds a debug section of two checkboxes that toggle flags on DebugPrefs. It wraps that section
 * as a class object, so it can be passed where a three-argument composable function is expected.
 * Each checkbox keeps its own remembered state, seeded from the preference, and writes every
 * toggle back to DebugPrefs.
 */
package app.debug.actions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.debugmenu.DebugPrefs
import app.ui.rows.checkboxRow

@Composable
private fun ColumnScope.DebugSectionContent2() {
    val prefs = DebugPrefs

    // alwaysShowNewDialog
    var alwaysShowNewDialog by remember { mutableStateOf(prefs.alwaysShowNewDialog) }
    checkboxRow(text = stringResource(2131951963), checked = alwaysShowNewDialog) {
        // Local state is flipped first so the checkbox recomposes, and then the same value is
        // stored, so the checkbox and the preference match after each tap.
        alwaysShowNewDialog = !alwaysShowNewDialog
        prefs.alwaysShowNewDialog = alwaysShowNewDialog
    }

    // alwaysShowNewUserGuide
    var alwaysShowNewUserGuide by remember { mutableStateOf(prefs.alwaysShowNewUserGuide) }
    checkboxRow(text = stringResource(2131951962), checked = alwaysShowNewUserGuide) {
        alwaysShowNewUserGuide = !alwaysShowNewUserGuide
        prefs.alwaysShowNewUserGuide = alwaysShowNewUserGuide
    }
}

/** The section above as a composable lambda body ([ComposeLambdaHolder] wraps it). */
@Suppress("UNCHECKED_CAST")
class DebugSectionContent2 : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // The compiled lambda reports arity 2 to Kotlin's Function3 cast; its 3-argument invoke is called as is.
        (content as androidx.compose.runtime.internal.ComposableLambda).invoke(scope, composer, changed)
    }

    private companion object {
        /**
         * This lambda is created once with the companion, and every invoke reuses it.
         */
        val content: @Composable ColumnScope.() -> Unit = { this.DebugSectionContent2() }
    }
}
