/*
 * Shows a scrolling Compose debug screen: a title, then labeled sections that each receive this
 * activity so they can act on it. The activity also offers a blocking progress dialog for those
 * sections to raise and clear. onCreate installs ScreenContent inside MaterialTheme.
 * showProgressDialog calls dismissDialog first, so a new dialog replaces any showing one in
 * loadingDialog.
 */
package ralrerio.dumbbellapp.homeworkout.debug

import android.app.ProgressDialog
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge as enableActivityEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.debug.actions.DebugActionSection
import app.debug.actions.DebugDataSection
import app.debug.actions.DebugInfoSection
import app.debug.actions.DebugItem
import app.debug.actions.DebugSectionContent
import app.debug.actions.DebugSectionTitle
import app.debug.actions.DebugStatusSection
import app.debug.actions.DebugToggleSection
import app.debug.actions.DebugToolsSection
import app.debug.actions.DebugWorkoutSection
import app.params.decodeString
import ralrerio.dumbbellapp.homeworkout.R
import jalrazo.BaseComposeActivity as MviActivity

class DebugActivityNew : MviActivity() {

    /**
     * Set by showProgressDialog. Cleared only when dismissDialog finds it showing; a dialog that
     * is not showing stays referenced until the next showProgressDialog overwrites it.
     */
    private var loadingDialog: ProgressDialog? = null

    /**
     * The helper is imported under another name so this call reaches the AndroidX function and not
     * this override, which would recurse.
     */
    override fun enableEdgeToEdge() {
        enableActivityEdgeToEdge()
    }

    @Composable
    fun ScreenContent() {
        // The background comes before the bar paddings, so the grey fills the areas behind the
        // status and navigation bars while the content is inset. Scrolling is applied last, so the
        // padded column scrolls as a whole.
        Column(
            modifier = Modifier
                .background(Color(0xFFECECEE))
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .verticalScroll(rememberScrollState())
        ) {
            DebugSectionTitle(decodeString("", ""))

            DebugItem(decodeString("", "")) {
                DebugSectionContent(this@DebugActivityNew)
            }

            DebugItem(decodeString("", "")) {
                // These two sections are objects whose Content is called in their scope. Nothing
                // remembers them, so a new object is built each time this lambda recomposes.
                with(DebugToggleSection(this@DebugActivityNew)) { Content() }
            }

            DebugItem(decodeString("", "")) {
                with(DebugActionSection(this@DebugActivityNew)) { Content() }
            }

            DebugItem(decodeString("", "")) {
                DebugWorkoutSection(this@DebugActivityNew)
            }

            DebugItem(decodeString("", "")) {
                DebugInfoSection()
            }

            DebugItem(decodeString("", "")) {
                DebugStatusSection(this@DebugActivityNew)
            }

            DebugItem(decodeString("", "")) {
                DebugDataSection(this@DebugActivityNew)
            }

            DebugItem(decodeString("", "")) {
                DebugToolsSection(this@DebugActivityNew)
            }

            // Leaves room below the last section at the end of the scroll.
            Spacer(modifier = Modifier.height(24.dp))
        }

    }

    /**
     * Exceptions from dismiss are printed and swallowed, so callers never fail here.
     */
    fun dismissDialog() {
        try {
            loadingDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                    this.loadingDialog = null
                }
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Clears a showing dialog first so it is not left orphaned on screen. The new dialog has no
     * title and cannot be cancelled by the user, so each call needs a matching dismissDialog.
     */
    fun showProgressDialog() {
        dismissDialog()
        loadingDialog = ProgressDialog.show(this, null, getString(R.string.tip))
        this.loadingDialog?.setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ScreenContent reads no state, so it does not recompose by itself after this first
        // composition.
        setContent {
            MaterialTheme {
                ScreenContent()
            }
        }

    }

}
