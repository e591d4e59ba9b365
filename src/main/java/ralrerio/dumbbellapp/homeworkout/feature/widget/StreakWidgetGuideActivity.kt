/*
 * Shows the settings page in a Compose activity that closes itself through the page's finish
 * callback and records a premium tracking event when created.
 */
package ralrerio.dumbbellapp.homeworkout.feature.widget

import android.os.Bundle
import androidx.compose.runtime.Composable
import jalrazo.BaseComposeActivity as MviActivity
import app.params.decodeString
import app.premium.PremiumState
import app.ui.showSettingsPage
import windowstyle.applyWindowStyle

internal class StreakWidgetGuideActivity : MviActivity() {

    @Composable
    override fun Content() {
        showSettingsPage(
            finish = {
                finish()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked after super.onCreate, on every creation, including recreation.
        PremiumState.track(decodeString("", ""))
    }

    override fun setupWindow() {
        this.applyWindowStyle()
    }
}
