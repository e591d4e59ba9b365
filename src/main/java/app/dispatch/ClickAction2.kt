/*
 * Implements a click listener whose action is picked by the constructor's kind, casting target per
 * branch. Kind 0 forwards to Xg_2.e. Kind 1 logs and queues a billing feature check. Kind 2 saves
 * the weight from a picker sheet and refreshes the profile rows. Kind 3 switches a SwitchCompat
 * on. Kind 4 opens a video download screen for an exercise. Any other kind scrolls a calendar view
 * back.
 */
package app.dispatch

import android.app.dly.detail.workouts.calendar.WorkoutCalendarView
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.billing.BillingManager
import app.base.FeatureCheckTask
import app.debug.actions.DebugCallbackHandler
import app.obteno.ObteNoHelper as ObteNoHelper2
import analytics.ActivityLogger
import app.params.decodeString
import app.dialog.WeightPickerSheet2
import app.settings.ProfileSignOutListener
import app.support.shouldShowObteNo
import app.workout.ui3.ExercisePopup
import numbers.NumberFormatter
import app.weight.HealthPrefs
import com.zaldadex.workout.framework.feature.me.ProfileActivity
import com.zaldadex.workout.framework.feature.me.RemoveAdsActivity
import com.zaldadex.workout.framework.feature.me.SupportFeatureCallback
import com.inmobi.media.Xg_2
import com.cytevex.widget.setting.view.NormalRowDescriptor
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoDownloadActivity

/** Handles clicks for one of several views, chosen by [kind]. */
class ClickAction2(val target: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> Xg_2.e(target as (Any?) -> Any, view)
            1 -> {
                val removeAdsActivity = target as RemoveAdsActivity
                ActivityLogger.log(removeAdsActivity, decodeString("", ""), "")
                // The check is queued through executeWhenReady, so SupportFeatureCallback, which
                // wraps this DebugCallbackHandler, gets the result only when the billing manager
                // runs the FeatureCheckTask.
                val handler = DebugCallbackHandler(removeAdsActivity, 1)
                val billingManager = BillingManager.getInstance()
                val feature = decodeString("", "")
                val callback = SupportFeatureCallback(removeAdsActivity, handler)
                // Logging and queuing run while holding the billing manager's monitor, so they do
                // not interleave with other code that synchronises on the same instance.
                synchronized(billingManager) {
                    val applicationContext = removeAdsActivity.applicationContext
                    BillingManager.log(applicationContext, "checkSupportFeature:" + feature)
                    billingManager.executeWhenReady(
                        applicationContext,
                        FeatureCheckTask(billingManager, feature, callback, applicationContext)
                    )
                }
            }
            2 -> {
                val sheet = target as WeightPickerSheet2
                // Reading the picker first makes pounds and unit below reflect what is currently
                // selected.
                sheet.readPickerValues()
                val listener = sheet.helper
                // With no helper attached, nothing is saved or refreshed, but the sheet is still
                // dismissed.
                if (listener != null) {
                    // The weight is rounded with precision 1 and saved with the current time in
                    // milliseconds as its timestamp.
                    val weight = NumberFormatter.round(sheet.pounds, 1)
                    val unit = sheet.unit
                    HealthPrefs.saveWeight(weight, System.currentTimeMillis())
                    HealthPrefs.setWeightUnitAndSync(unit)
                    val profileActivity = listener.host as ProfileActivity
                    val weightRow = profileActivity.binding.settingsContainer.findRow(listener.rowId)
                    (weightRow as NormalRowDescriptor).rightText = HealthPrefs.getWeightText()
                    // When no height has been entered (last input 0.0f), this row shows empty text
                    // instead of a formatted zero height.
                    val heightRow = profileActivity.binding.settingsContainer.findRow(2131363302)
                    (heightRow as NormalRowDescriptor).rightText =
                        if (HealthPrefs.getLastInputHeight() == 0.0f) "" else HealthPrefs.getHeightText()
                    profileActivity.binding.settingsContainer.refresh()
                    try {
                        if (profileActivity.shouldShowObteNo(true)) {
                            ObteNoHelper2.showPermissionDialog(profileActivity, ProfileSignOutListener(profileActivity))
                        } else {
                            profileActivity.updatePermission(ObteNoHelper2.shouldRequestPermission(profileActivity))
                        }
                    } catch (e: Exception) {
                        // a failed sync must not block saving the weight
                    }
                }
                sheet.dismiss()
                sheet.dismiss()
            }
            3 -> {
                (target as SwitchCompat).isChecked = true
            }
            4 -> {
                val popup = target as ExercisePopup
                val listener = popup.instructionListener
                if (listener != null) {
                    val activity = listener.activity
                    val intent = Intent(activity, VideoDownloadActivity::class.java)
                    // The exercise id travels as an intent extra. The result returns to the
                    // listener's activity under request code 1133.
                    intent.putExtra(decodeString("", ""), popup.exerciseId)
                    activity.startActivityForResult(intent, 1133)
                    // Passing 0 for both animations turns off the transition.
                    activity.overridePendingTransition(0, 0)
                }
                // The popup closes even when no instruction listener is set.
                popup.popupWindow.dismiss()
            }
            else -> {
                val calendarView = target as WorkoutCalendarView
                calendarView.scrollToPre()
            }
        }
    }
}
