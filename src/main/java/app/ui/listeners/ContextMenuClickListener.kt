/*
 * Handles clicks for several screens chosen by kind; because target is typed as
 * View.OnCreateContextMenuListener, each class it is cast to must also implement that interface.
 * The largest branch reads a WeightPickerDialog, keeps the picked value in pounds, saves the
 * weight, last weight and unit, refreshes the listener's fragment and logs both values in the
 * user's unit. The other branches close VideoSpeedActivity with result 0, pick goal option 2,
 * cancel a web dialog, or send an add-drink intent from WelmeFenActivity.
 */
package app.ui.listeners

import android.app.dly.data.DailySp
import android.content.Intent
import android.view.View
import app.weight.HealthPrefs as WeightRepository
import numbers.NumberFormatter
import action.ActionHelper as IntentActions
import analytics.ActivityLogger
import app.params.decodeString
import app.exercise.ui.GoalSelectFragment
import app.weight.UnitConverter
import app.weight.HealthPrefs as WeightRecords
import app.workout.ui3.WeightPickerDialog
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.waterplan.activity.WelmeFenActivity
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoSpeedActivity

class ContextMenuClickListener(
    private val target: View.OnCreateContextMenuListener,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = target as VideoSpeedActivity
                activity.setResult(0)
                activity.onBackPressed()
            }
            1 -> {
                (target as GoalSelectFragment).selectOption(2)
                WorkoutSp.countdownSeconds = 2
            }
            2 -> {
                val dialog = target as WeightPickerDialog
                dialog.readWeightFromPickers()
                val integerPart = dialog.wholePicker.contentByCurrValue
                val decimalPart = dialog.decimalPicker.contentByCurrValue
                val weightText = "" + integerPart + decimalPart
                // values picked in kg are stored in lbs
                dialog.lastWeight = if (UnitConverter.isKgUnit(dialog.unitSystem)) {
                    // Uses 2.2046226218487757 lb per kg, so a picked 70.5 kg is kept as about
                    // 155.43 lb.
                    weightText.toDouble() * 2.2046226218487757
                } else {
                    weightText.toDouble()
                }
                val listener = dialog.listener
                // Without a listener nothing is saved and the dialog just closes.
                if (listener != null) {
                    val weight = NumberFormatter.round(dialog.weight, 1)
                    val lastWeight = NumberFormatter.round(dialog.lastWeight, 1)
                    val unit = dialog.unitSystem
                    val now = System.currentTimeMillis()
                    WeightRepository.getInstance()
                    // The weight is recorded with the current time as its timestamp; after that,
                    // weight and last weight are stored as Floats, then the unit, and the daily
                    // flag is set.
                    WeightRecords.saveWeight(weight, now)
                    WeightRepository.getInstance().setWeight(weight.toFloat())
                    WeightRepository.getInstance().setLastWeight(lastWeight.toFloat())
                    WeightRepository.getInstance()
                    WeightRecords.saveWeightUnit(unit)
                    DailySp.hasRecordedWeight = true
                    val fragment = listener.fragment
                    // Weight data is reloaded before the views refresh, so they show the values
                    // just saved.
                    fragment.loadWeightData()
                    fragment.refreshViews()
                    if (UnitConverter.isKgUnit(unit)) {
                        val activity = fragment.hostActivity()
                        val event = decodeString("", "")
                        // Stored values are in pounds, so kg users get them converted back for the
                        // log: 155.4 lb × 0.45359237 ≈ 70.5 kg.
                        val weightKg = NumberFormatter.round(weight * 0.45359237, 1)
                        val lastWeightKg = NumberFormatter.round(lastWeight * 0.45359237, 1)
                        ActivityLogger.log(
                            activity, event,
                            weightKg.toString() + decodeString("", "") + lastWeightKg + decodeString("", "")
                        )
                    } else {
                        val activity = fragment.hostActivity()
                        val event = decodeString("", "")
                        // For pound users the stored values are logged unchanged apart from
                        // rounding to one decimal.
                        val weightLbs = NumberFormatter.round(weight, 1)
                        val lastWeightLbs = NumberFormatter.round(lastWeight, 1)
                        ActivityLogger.log(
                            activity, event,
                            weightLbs.toString() + decodeString("", "") + lastWeightLbs + decodeString("", "")
                        )
                    }
                }
                // The dialog closes whether or not a listener received the weight.
                dialog.dismiss()
            }
            3 -> (target as com.facebook.internal.WebDialog).cancel()
            else -> {
                val activity = target as WelmeFenActivity
                ActivityLogger.log(activity, "popup_drink_click", "")
                // The button is disabled before the intent is sent, so a second tap cannot send
                // another before the activity finishes.
                activity.getBinding().drinkButton.isEnabled = false
                val intent = Intent(IntentActions.build(activity, "action_add_drink"))
                intent.putExtra("extra_from", "Alert")
                // setPackage limits resolution of the built action to this app's own package, and
                // extra_from marks the source as Alert.
                intent.setPackage(activity.packageName)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
