package app.download

import ralrerio.dumbbellapp.homeworkout.R
import android.util.Log
import androidx.appcompat.widget.picker.NumberPickerView
import app.alert.AlertBuilder
import app.arrays.ArrayLookup
import app.crash.NativeComponent
import app.crash.NativeComponentProxy
import app.deferred.DeferredValue
import app.deferred.ValueProvider
import app.dialog.HeightPickerSheet
import app.dialog.MeasureFormat
import app.dialog.getDecimalDigits
import app.dialog.getIntegerRange
import app.dialog.getMonths
import app.dispatch.MultiListener
import app.exercise.ui.PositionStateMapper
import app.labels.EventLabels
import com.cytevex.widget.setting.base.BaseItem
import app.listitems.ItemActionListener
import app.media.compat.DecimalPickerFormatter
import app.player.PlayerApi
import app.reactive.functions.Mapper
import app.reactive.functions.ValueConsumer
import app.settings.ClearProgressDialogListener
import app.util.FlagBits
import app.util.ListenerRegistry
import app.weight.UnitConverter
import app.workout.ui3.WeightPickerDialog
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity
import com.my.target.c_2
import com.my.target.z_2

class CallbackAdapter(
    @JvmField val target: Any,
    @JvmField val type: Int,
) : ValueConsumer, ItemActionListener,
    NumberPickerView.OnValueChangeListener, z_2.a_2,
    Mapper, ListenerRegistry.IterationCallback, DeferredValue.Handler {

    override fun apply(t: Any): Any {
        return (target as PositionStateMapper).invoke(t) as Int
    }

    override fun attachItem(itemView: Any, item: FlagBits) {
        val holder = itemView as PlayerApi.EventListener
        holder.onEventSet(PlayerApi.EventSet(item))
    }

    override fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        when (type) {
            2 -> {
                val sheet = target as HeightPickerSheet
                val selectedUnit = sheet.unitValues[newVal]
                sheet.unitMode = if (selectedUnit == "cm") 0 else 3
                sheet.displayValue = UnitConverter.convertHeightToCm(sheet.heightCm, sheet.unitMode)
                if (UnitConverter.isImperialHeight(sheet.unitMode) && sheet.displayValue < UnitConverter.combineFeetInches(1, 0)) {
                    sheet.displayValue = UnitConverter.combineFeetInches(1, 0)
                }

                if (UnitConverter.isImperialHeight(sheet.unitMode)) {
                    sheet.findViewById<NumberPickerView>(R.id.picker_integer_left).setFormatter(MultiListener())
                    sheet.findViewById<NumberPickerView>(R.id.picker_integer_right).setFormatter(DecimalPickerFormatter())
                } else {
                    sheet.findViewById<NumberPickerView>(R.id.picker_integer_left).setFormatter(null)
                    sheet.findViewById<NumberPickerView>(R.id.picker_integer_right).setFormatter(null)
                }

                with(sheet) {
                    integerValues = getIntegerRange(range.first, range.second, UnitConverter.isMetricHeight(unitMode))
                    findViewById<NumberPickerView>(R.id.picker_integer_left).refreshByNewDisplayedValues(integerValues)
                    decimalValues = if (UnitConverter.isMetricHeight(unitMode)) getDecimalDigits() else getMonths()
                    findViewById<NumberPickerView>(R.id.picker_integer_right).refreshByNewDisplayedValues(decimalValues)
                    findViewById<NumberPickerView>(R.id.picker_integer_right).setMaxValue(decimalValues.size - 1)
                    findViewById<NumberPickerView>(R.id.picker_integer_left).setMaxValue(integerValues.size - 1)
                    if (UnitConverter.isMetricHeight(unitMode)) {
                        findViewById<NumberPickerView>(R.id.picker_integer_left).setValue(ArrayLookup.indexOf(MeasureFormat.integerPart(displayValue), integerValues))
                    } else {
                        findViewById<NumberPickerView>(R.id.picker_integer_left).setValue(ArrayLookup.indexOf(UnitConverter.splitFeetInches(displayValue).first.toInt().toString(), integerValues))
                    }
                    if (UnitConverter.isMetricHeight(unitMode)) {
                        findViewById<NumberPickerView>(R.id.picker_integer_right).setValue(ArrayLookup.indexOf(MeasureFormat.decimalPart(displayValue), decimalValues))
                    } else {
                        findViewById<NumberPickerView>(R.id.picker_integer_right).setValue(ArrayLookup.indexOf(MeasureFormat.integerPart(UnitConverter.splitFeetInches(displayValue).second!!.toDouble()), decimalValues))
                    }
                }
            }
            else -> {
                (target as WeightPickerDialog).readWeightFromPickers()
            }
        }
    }

    override fun b() {
        val ad = target as c_2
        ad.o()
    }

    override fun onDownloadError(t: Any) {
        val error = t as Throwable
        val url = target as String
        DownloadTracker.Reporter.reportError(url, "", error.message)
    }

    override fun onCrashlyticsReady(cachedReport: ValueProvider) {
        val controller = target as NativeComponentProxy
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Crashlytics native component now available.",
                null as Throwable?
            )
        }

        val nativeReport = cachedReport.get() as NativeComponent
        controller.availableComponent.set(nativeReport)
    }

    override fun showAlert(item: BaseItem) {
        val label = EventLabels.build("", "")
        val activity = target as WorkoutSettingsActivity
        WorkoutSettingsActivity.reportAction(label)
        try {
            val builder = AlertBuilder(activity)
            builder.params.title = activity.getString(R.string.options_new)
            builder.setPositiveButton(activity.getString(R.string.ok), ClearProgressDialogListener(activity))
            builder.setNegativeButton(activity.getString(R.string.cancel), null)
            builder.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
