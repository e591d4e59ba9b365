/*
 * Hosts HomeContent in a Compose activity, wiring its three callbacks to helpers built from this
 * activity, and records a premium tracking event on creation.
 */
package ralrerio.dumbbellapp.homeworkout.feature.widget

import android.os.Bundle
import androidx.compose.runtime.Composable
import jalrazo.BaseComposeActivity as MviActivity
import app.params.decodeString
import app.premium.PremiumState
import app.ui.HomeContent
import app.dispatch.ContextCallable
import app.dispatch.LazyValueSupplier
import app.dispatch.SourceSupplier
import windowstyle.applyWindowStyle

internal class StreakWidgetListActivity : MviActivity() {

    @Composable
    override fun Content() {
        // Each callback builds a fresh helper from this activity and a fixed number, then invokes
        // it at once, only when the user clicks.
        HomeContent(
            onSettingClick = { ContextCallable(this, 2).invoke() },
            onShowStreakList = { SourceSupplier(this, 2).invoke() },
            onWidgetClick = {
                LazyValueSupplier(this, 3).invoke()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PremiumState.track(decodeString("", ""))
    }

    override fun setupWindow() {
        this.applyWindowStyle()
    }
}
