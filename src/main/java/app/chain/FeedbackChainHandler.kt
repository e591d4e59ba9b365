/*
 * Runs one step that may show the rate-app dialog from the main screen. It stops early when
 * ConsentListeners.ready is set, when the stored config JSON holds a decoded key whose int value
 * is not 1, or when trigger differs from a decoded value. Rating or choosing feedback sets the
 * premium flag.
 */
package app.chain

import prefs.PreferenceStore
import app.params.decodeString
import rateevents.RateEventHandler
import app.util2.RateAppHelper
import app.util2.WorkoutSettings
import com.zaldadex.workout.framework.feature.me.FeedbackActivity
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity
import org.json.JSONObject

class FeedbackChainHandler(private val activity: MainActivity, private val trigger: String?) :
    IndexStep {
    override fun execute() {
        if (ConsentListeners.ready) return
        val context = activity
        val config = PreferenceStore.readConfig(context)
        // An empty config skips the JSON gate completely.
        if (config != "") {
            try {
                val json = JSONObject(config)
                if (json.has(decodeString("", "")) && json.getInt(
                        decodeString("", "")
                    ) != 1
                ) return
            } catch (e: Exception) {
                // Malformed JSON, or a value that is not an int, is only printed, and the step
                // carries on as if the gate had passed.
                e.printStackTrace()
            }
        }
        if (trigger != decodeString("", "")) return
        if (RateAppHelper.shouldShowPrompt(context, 0)) {
            RateAppHelper.showRateDialog(context, object : RateEventHandler {
                override fun onLog(action: String?, label: String) = Unit
                override fun onRate() {
                    WorkoutSettings.setPremiumFlag()
                    WorkoutSettings.trialFlag = true
                }

                override fun onDismiss() = Unit
                override fun onError(e: Exception?) = Unit
                // Feedback sets the premium flag as well, but leaves trialFlag unchanged before it
                // opens the feedback screen.
                override fun onFeedback() {
                    WorkoutSettings.setPremiumFlag()
                    FeedbackActivity.start(activity)
                }
            })
            // Set once the dialog is shown, whatever the user then picks.
            RateAppHelper.rateSuppressed = true
        }
    }
}
