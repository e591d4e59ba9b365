package app.debug.actions

import app.debugmenu.DebugPrefs
import app.dispatch.ActionSwitch
import app.dispatch.DefaultSupplier2
import app.dispatch.IntentLauncher
import app.dispatch.ValueProvider
import app.dispatch.ValueSupplier4
import app.params.decodeString
import app.ui.rows.selectableButton
import app.ui.rows.textButtonRow
import i1.e_2
import q0.E1_2
import q0.q1_2
import androidx.compose.runtime.MutableState

class DebugSectionContent(
    private val activity: ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew,
) : Function3<androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.Composer, Int, Unit> {

    override fun invoke(scope: androidx.compose.foundation.layout.ColumnScope, composer: androidx.compose.runtime.Composer, changed: Int) {
        if ((changed and 0b10001) == 16 && composer.j()) {
            composer.C()
        } else {
            val empty = androidx.compose.runtime.Composer.Empty
            val policy = E1_2.a

            var alwaysShowState = composer.u()
            if (alwaysShowState === empty) {
                alwaysShowState = q1_2.d(DebugPrefs.alwaysShowNewDialog, policy)
                composer.o(alwaysShowState)
            }
            val alwaysShowPref = alwaysShowState as MutableState<Boolean>
            val alwaysShowTitle = e_2.a(2131951961, composer)
            val alwaysShowChecked = alwaysShowPref.value
            var alwaysShowClick = composer.u()
            if (alwaysShowClick === empty) {
                alwaysShowClick = ActionSwitch(alwaysShowPref, 1)
                composer.o(alwaysShowClick)
            }
            textButtonRow(
                title = alwaysShowTitle,
                checked = alwaysShowChecked,
                onClick = alwaysShowClick as () -> Unit,
                composer = composer,
                changed = 3072,
            )

            var languageState = composer.u()
            if (languageState === empty) {
                languageState = q1_2.d(DebugPrefs.languageSpError, policy)
                composer.o(languageState)
            }
            val languagePref = languageState as MutableState<Boolean>
            val languageTitle = e_2.a(2131951955, composer)
            val languageChecked = languagePref.value
            var languageClick = composer.u()
            if (languageClick === empty) {
                languageClick = ValueProvider(languagePref, 1)
                composer.o(languageClick)
            }
            textButtonRow(
                title = languageTitle,
                checked = languageChecked,
                onClick = languageClick as () -> Unit,
                composer = composer,
                changed = 3072,
            )

            val firstTitle = decodeString("", "")
            val activityChanged = composer.w(activity)
            var launchClick = composer.u()
            if (activityChanged || launchClick === empty) {
                launchClick = IntentLauncher(activity, 1)
                composer.o(launchClick)
            }
            selectableButton(
                debugTitle = firstTitle,
                isSelected = false,
                onClick = launchClick as () -> Unit,
                composer = composer,
                changed = 6,
                defaults = 2,
            )

            val secondTitle = decodeString("", "")
            var defaultClick = composer.u()
            if (defaultClick === empty) {
                defaultClick = DefaultSupplier2(2)
                composer.o(defaultClick)
            }
            selectableButton(
                debugTitle = secondTitle,
                isSelected = false,
                onClick = defaultClick as () -> Unit,
                composer = composer,
                changed = 390,
                defaults = 2,
            )

            val thirdTitle = decodeString("", "")
            val activityChangedAgain = composer.w(activity)
            var supplierClick = composer.u()
            if (activityChangedAgain || supplierClick === empty) {
                supplierClick = ValueSupplier4(activity, 2)
                composer.o(supplierClick)
            }
            selectableButton(
                debugTitle = thirdTitle,
                isSelected = false,
                onClick = supplierClick as () -> Unit,
                composer = composer,
                changed = 6,
                defaults = 2,
            )
        }
    }
}
