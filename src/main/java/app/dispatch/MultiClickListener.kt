/*
 * Handles a click by branching on the kind fixed at construction and casting target to the type
 * that branch needs, so a target of the wrong type throws ClassCastException on click. Branches
 * close a confirm dialog, save a picked height, open a permission dialog, reset a countdown
 * choice, move a weight dialog to its picker stage, or turn off subtitles from a player's settings
 * menu. The weight branch converts the stored weight to lbs and lowers it by 5 kg. It rebuilds the
 * three pickers from that value and only then attaches their change listeners.
 */
package app.dispatch

import android.view.View
import android.view.animation.AnimationUtils
import callbacks.RecordCallbacks
import com.zaldadex.workout.framework.data.WorkoutSp
import com.inmobi.media.ce_2
import app.support.ObteNoCallback
import app.settings.ConfirmDialog
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWeightRecordActivity
import app.exercise.ui.GoalSelectFragment as CountdownFragment
import numbers.NumberFormatter
import listeners.DecimalPartListener
import listeners.IntegerPartListener
import app.dialog.PickerChangeListener as UnitPartListener
import app.obteno.ObteNoHelper as PermissionRequester
import app.dialog.HeightPickerSheet
import app.dialog.MeasureFormat as NumberParts
import app.dialog.PickerValuesKt as PickerValues
import app.weight.UnitConverter
import app.workout.ui3.WeightPickerDialog

class MultiClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> ce_2.a(target as ce_2, v)
            1 -> {
                val dialog = (target as ConfirmDialog)
                // The confirm action runs before the dialog closes, so it has already run even if
                // dismissal then fails.
                dialog.listener?.let { (it.statement as Function0<*>).invoke() }
                dialog.dialog?.let { dialog2 ->
                    try {
                        if (dialog2.isShowing) {
                            dialog2.dismiss()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            2 -> {
                val b = target as HeightPickerSheet
                b.readHeight()
                val listener = b.listener
                if (listener != null) {
                    // The height is rounded to one decimal before it reaches the listener; with no
                    // listener the sheet still closes.
                    listener.applyAndSave(NumberFormatter.round(b.heightCm, 1), b.unitMode)
                }
                b.dismiss()
                b.dismiss()
            }
            3 -> {
                val b2 = target as MyWeightRecordActivity
                val cardView = b2.cardView
                PermissionRequester.showPermissionDialog(b2, ObteNoCallback(b2, cardView, RecordCallbacks(0)))
            }
            4 -> {
                (target as CountdownFragment).selectOption(0)
                // The stored countdown length is zeroed along with selecting option 0 on screen.
                WorkoutSp.countdownSeconds = 0
            }
            5 -> {
                val dialog3 = target as WeightPickerDialog
                val headerView = dialog3.headerView
                // 8 and 0 are View.GONE and View.VISIBLE. The header is hidden with its slide-out
                // animation while the footer is shown with its slide-in.
                headerView.setVisibility(8)
                headerView.startAnimation(AnimationUtils.loadAnimation(dialog3.getContext(), R.anim.slide_out_up))
                val footerView = dialog3.footerView
                footerView.setVisibility(0)
                footerView.startAnimation(AnimationUtils.loadAnimation(dialog3.getContext(), R.anim.slide_in_down))
                dialog3.readWeightFromPickers()
                // storedWeight is the value in the dialog's own unit, converted from the lbs value
                // held in weight.
                dialog3.storedWeight = UnitConverter.convertWeightFromLbs(dialog3.weight, dialog3.unitSystem)
                // 5 kg below the current value, expressed in lbs
                val lowerWeight = if (UnitConverter.isKgUnit(dialog3.unitSystem)) {
                    (dialog3.storedWeight - 5.0) * 2.2046226218487757
                } else {
                    // 11.023113109243878 is 5 × 2.2046226218487757, so both branches subtract 5 kg
                    // and give lbs. For example, 70 kg gives (70 − 5) × 2.2046 ≈ 143.30 lbs, and
                    // 154 lbs gives about 142.98 lbs.
                    dialog3.storedWeight - 11.023113109243878
                }
                dialog3.lastWeight = lowerWeight
                // previousWeight is the lowered value back in the display unit, for example 65.0
                // in kg mode, and it sets the starting picker positions below.
                dialog3.previousWeight = UnitConverter.convertWeightFromLbs(lowerWeight, dialog3.unitSystem)
                val weightRange = dialog3.weightRange
                dialog3.extraValues = PickerValues.getWeightRange(weightRange.first, weightRange.last, UnitConverter.isKgUnit(dialog3.unitSystem))

                val displayedValues = dialog3.integerPicker.getDisplayedValues()
                if (displayedValues == null || displayedValues.size == 0) {
                    dialog3.integerPicker.setDisplayedValues(dialog3.extraValues)
                } else {
                    dialog3.integerPicker.refreshByNewDisplayedValues(dialog3.extraValues)
                }

                dialog3.integerPicker.setMaxValue(dialog3.extraValues.size - 1)
                dialog3.integerPicker.setMinValue(0)
                // indexOf gives −1 when the integer part is not among the range labels, and max
                // clamps that to the first entry.
                dialog3.integerPicker.setValue(Math.max(dialog3.extraValues.indexOf(NumberParts.integerPart(dialog3.previousWeight)), 0))

                dialog3.decimalPicker.setDisplayedValues(dialog3.decimalValues)
                // The decimal picker has ten positions, 0 to 9.
                dialog3.decimalPicker.setMaxValue(9)
                dialog3.decimalPicker.setMinValue(0)
                dialog3.decimalPicker.setValue(dialog3.decimalValues.indexOf(NumberParts.decimalPart(dialog3.previousWeight)))

                dialog3.unitPicker.setDisplayedValues(dialog3.unitValues)
                // Two positions, one per unit label; the current unit's label picks the starting
                // position.
                dialog3.unitPicker.setMaxValue(1)
                dialog3.unitPicker.setMinValue(0)
                dialog3.unitPicker.setValue(dialog3.unitValues.indexOf(UnitConverter.getWeightUnitLabel(dialog3.unitSystem)))

                // Listeners are attached only after every picker value is set, so none of the
                // setup calls above can reach them.
                dialog3.integerPicker.setOnValueChangedListener(IntegerPartListener(dialog3, 2))
                dialog3.decimalPicker.setOnValueChangedListener(DecimalPartListener(dialog3, 2))
                dialog3.unitPicker.setOnValueChangedListener(UnitPartListener(dialog3, 3))
            }
            else -> {
                // The target is an inner class of the player control view, and its outer instance
                // is read through the synthetic this$0 field.
                val controlView = target.javaClass.getDeclaredField("this${'$'}0").apply { isAccessible = true }.get(target) as com.google.android.exoplayer2.ui.StyledPlayerControlView // inner adapter of the library
                // When the control view has no player, nothing changes and the settings popup
                // stays open.
                val exoPlayer = com.google.android.exoplayer2.ui.StyledPlayerControlView::class.java.getDeclaredField("player").apply { isAccessible = true }.get(controlView) as com.google.android.exoplayer2.Player? // private in the library
                if (exoPlayer != null) {
                    val parameters = exoPlayer.trackSelectionParameters
                    // Track type 3 is C.TRACK_TYPE_TEXT. Text overrides are cleared and every
                    // selection flag except forced is ignored, which leaves only forced subtitles
                    // selectable.
                    exoPlayer.trackSelectionParameters = parameters.buildUpon().clearOverridesOfType(3).setIgnoredTextSelectionFlags(com.google.android.exoplayer2.C.SELECTION_FLAG_FORCED.inv()).build()
                    (com.google.android.exoplayer2.ui.StyledPlayerControlView::class.java.getDeclaredField("settingsWindow").apply { isAccessible = true }.get(controlView) as android.widget.PopupWindow).dismiss() // private in the library
                }
            }
        }
    }
}
