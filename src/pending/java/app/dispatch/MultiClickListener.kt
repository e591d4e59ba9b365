package app.dispatch

import android.view.View
import android.view.animation.AnimationUtils
import callbacks.RecordCallbacks
import com.zaldadex.workout.framework.data.WorkoutSp
import com.inmobi.media.ce_2
import common.FitHelper
import app.settings.ConfirmDialog
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWeightRecordActivity
import exercise.CountdownFragment
import numbers.NumberFormatter
import listeners.DecimalPartListener
import listeners.IntegerPartListener
import listeners.UnitPartListener
import permission.PermissionRequester
import app.dialog.HeightPickerSheet
import picker.NumberParts
import app.dialog.PickerValues
import app.weight.UnitConverter
import app.workout.ui3.WeightPickerDialog

class MultiClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> ce_2.a(target as ce_2, v)
            1 -> {
                val dialog = (target as ConfirmDialog)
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
                    listener.onHeightSelected(NumberFormatter.round(b.heightCm, 1), b.displayValue)
                }
                b.dismiss()
                b.dismiss()
            }
            3 -> {
                val b2 = target as MyWeightRecordActivity
                val cardView = b2.cardView
                PermissionRequester.request(b2, FitHelper.ObteNoCallback(b2, cardView, RecordCallbacks(0)))
            }
            4 -> {
                (target as CountdownFragment).selectOption(0)
                WorkoutSp.countdownSeconds = 0
            }
            5 -> {
                val dialog3 = target as WeightPickerDialog
                val headerView = dialog3.headerView
                headerView.setVisibility(8)
                headerView.startAnimation(AnimationUtils.loadAnimation(dialog3.getContext(), R.anim.slide_out_up))
                val footerView = dialog3.footerView
                footerView.setVisibility(0)
                footerView.startAnimation(AnimationUtils.loadAnimation(dialog3.getContext(), R.anim.slide_in_down))
                dialog3.readWeightFromPickers()
                dialog3.storedWeight = UnitConverter.convertWeightToKg(dialog3.weight, dialog3.unitSystem)
                // 5 kg below the current value, expressed in lbs
                val lowerWeight = if (UnitConverter.isKgUnit(dialog3.unitSystem)) {
                    (dialog3.storedWeight - 5.0) * 2.2046226218487757
                } else {
                    dialog3.storedWeight - 11.023113109243878
                }
                dialog3.lastWeight = lowerWeight
                dialog3.previousWeight = UnitConverter.convertWeightToKg(lowerWeight, dialog3.unitSystem)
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
                dialog3.integerPicker.setValue(Math.max(dialog3.extraValues.indexOf(NumberParts.integerPart(dialog3.previousWeight)), 0))

                dialog3.decimalPicker.setDisplayedValues(dialog3.decimalValues)
                dialog3.decimalPicker.setMaxValue(9)
                dialog3.decimalPicker.setMinValue(0)
                dialog3.decimalPicker.setValue(dialog3.decimalValues.indexOf(NumberParts.decimalPart(dialog3.previousWeight)))

                dialog3.unitPicker.setDisplayedValues(dialog3.unitValues)
                dialog3.unitPicker.setMaxValue(1)
                dialog3.unitPicker.setMinValue(0)
                dialog3.unitPicker.setValue(dialog3.unitValues.indexOf(UnitConverter.getWeightUnitLabel(dialog3.unitSystem)))

                dialog3.integerPicker.setOnValueChangedListener(IntegerPartListener(dialog3, 2))
                dialog3.decimalPicker.setOnValueChangedListener(DecimalPartListener(dialog3, 2))
                dialog3.unitPicker.setOnValueChangedListener(UnitPartListener(dialog3, 3))
            }
            else -> {
                val controlView = (target as com.google.android.exoplayer2.ui.d_2.i).`this$0$`
                val exoPlayer = controlView.h0
                if (exoPlayer != null) {
                    val parameters = exoPlayer.q()
                    controlView.h0.l(parameters.a().b(3).d().a())
                    controlView.k.dismiss()
                }
            }
        }
    }
}
