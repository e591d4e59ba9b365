/*
 * Adapts one stored target object to several callback interfaces, so a single class can be handed
 * to RxJava, ExoPlayer, a number picker, Firebase injection and a settings row. Each override
 * casts `target` to the one type that callback needs, so an instance only works for the callback
 * it was built for; a mismatched target throws ClassCastException. `type` is read only by
 * onValueChange, where 2 selects the height-sheet path and any other value selects the
 * weight-dialog path. No state is shared between calls beyond the two constructor fields.
 */
package app.download

import ralrerio.dumbbellapp.homeworkout.R
import android.util.Log
import androidx.appcompat.widget.picker.NumberPickerView
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import app.arrays.ArrayLookup
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent as NativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy as NativeComponentProxy
import com.google.firebase.inject.Deferred as DeferredValue
import com.google.firebase.inject.Provider as ValueProvider
import app.dialog.HeightPickerSheet
import app.dialog.MeasureFormat
import app.dialog.getDecimalDigits
import app.dialog.getIntegerRange
import app.dialog.getMonths
import app.dispatch.MultiListener
import app.exercise.ui.PositionStateMapper
import app.labels.EventLabels
import com.cytevex.widget.setting.base.BaseItem
import com.cytevex.widget.setting.base.OnRowClickListener as ItemActionListener
import app.media.compat.DecimalPickerFormatter
import com.google.android.exoplayer2.Player as PlayerApi
import io.reactivex.functions.Function as Mapper
import io.reactivex.functions.Consumer as ValueConsumer
import app.settings.ClearProgressDialogListener
import com.google.android.exoplayer2.util.FlagSet as FlagBits
import com.google.android.exoplayer2.util.ListenerSet as ListenerRegistry
import app.weight.UnitConverter
import app.workout.ui3.WeightPickerDialog
import com.zaldadex.workout.framework.feature.me.WorkoutSettingsActivity
import com.my.target.c_2
import com.my.target.z_2

/**
 * The `type` code matters only for the number-picker callback; every other override ignores it.
 */
class CallbackAdapter(
    @JvmField val target: Any,
    @JvmField val type: Int,
) : ValueConsumer<Any>, ItemActionListener,
    NumberPickerView.OnValueChangeListener, z_2.a_2,
    Mapper<Any, Any>, ListenerRegistry.IterationFinishedEvent<Any>, DeferredValue.DeferredHandler<Any> {

    /**
     * Converts a Long position through the mapper held in `target`; any input that is not a Long,
     * or a result that is not an Int, fails the cast.
     */
    override fun apply(t: Any): Any {
        return (target as PositionStateMapper).invoke(t as Long) as Int
    }

    /**
     * Wraps the raw flag set in Player.Events and forwards it, with the player held in `target`,
     * to the listener given as `itemView`.
     */
    override fun invoke(itemView: Any, item: FlagBits) {
        val holder = itemView as PlayerApi.Listener
        holder.onEvents(target as PlayerApi, PlayerApi.Events(item))
    }

    /**
     * With type 2, `newVal` is the chosen index into the sheet's unit labels, and both pickers are
     * rebuilt for that unit.
     */
    override fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int) {
        when (type) {
            2 -> {
                val sheet = target as HeightPickerSheet
                val selectedUnit = sheet.unitValues[newVal]
                // Only the exact label "cm" selects mode 0; any other label selects mode 3.
                sheet.unitMode = if (selectedUnit == "cm") 0 else 3
                // The shown value is recomputed from the stored centimetres, not from the previous
                // display value.
                sheet.displayValue = UnitConverter.convertHeightFromCm(sheet.heightCm, sheet.unitMode)
                // Imperial heights below 1 ft 0 in are raised to exactly 1 ft 0 in, so the pickers
                // never start below that.
                if (UnitConverter.isImperialHeight(sheet.unitMode) && sheet.displayValue < UnitConverter.combineFeetInches(1, 0)) {
                    sheet.displayValue = UnitConverter.combineFeetInches(1, 0).toDouble()
                }

                // Imperial mode installs custom formatters on both pickers, while metric clears
                // them so the raw display strings are shown.
                if (UnitConverter.isImperialHeight(sheet.unitMode)) {
                    sheet.findViewById<NumberPickerView>(R.id.integerPicker)!!.setFormatter(MultiListener())
                    sheet.findViewById<NumberPickerView>(R.id.decimalPicker)!!.setFormatter(DecimalPickerFormatter())
                } else {
                    sheet.findViewById<NumberPickerView>(R.id.integerPicker)!!.setFormatter(null)
                    sheet.findViewById<NumberPickerView>(R.id.decimalPicker)!!.setFormatter(null)
                }

                with(sheet) {
                    // Display arrays are replaced before the max values and selections are set, so
                    // each max is the new array size minus one and each selection indexes the new
                    // arrays.
                    integerValues = getIntegerRange(range.first.toDouble(), range.last.toDouble(), UnitConverter.isMetricHeight(unitMode))
                    findViewById<NumberPickerView>(R.id.integerPicker)!!.refreshByNewDisplayedValues(integerValues)
                    decimalValues = if (UnitConverter.isMetricHeight(unitMode)) getDecimalDigits() else getMonths()
                    findViewById<NumberPickerView>(R.id.decimalPicker)!!.refreshByNewDisplayedValues(decimalValues)
                    findViewById<NumberPickerView>(R.id.decimalPicker)!!.setMaxValue(decimalValues.size - 1)
                    findViewById<NumberPickerView>(R.id.integerPicker)!!.setMaxValue(integerValues.size - 1)
                    if (UnitConverter.isMetricHeight(unitMode)) {
                        // Metric selects the whole-centimetre string; imperial selects the feet
                        // string from the split feet/inches pair.
                        findViewById<NumberPickerView>(R.id.integerPicker)!!.setValue(ArrayLookup.indexOf(MeasureFormat.integerPart(displayValue), integerValues))
                    } else {
                        findViewById<NumberPickerView>(R.id.integerPicker)!!.setValue(ArrayLookup.indexOf(UnitConverter.splitFeetInches(displayValue).first.toInt().toString(), integerValues))
                    }
                    if (UnitConverter.isMetricHeight(unitMode)) {
                        findViewById<NumberPickerView>(R.id.decimalPicker)!!.setValue(ArrayLookup.indexOf(MeasureFormat.decimalPart(displayValue), decimalValues))
                    } else {
                        // In imperial mode the second picker holds inches: the inch part is
                        // formatted as a whole number and looked up in the rebuilt list.
                        findViewById<NumberPickerView>(R.id.decimalPicker)!!.setValue(ArrayLookup.indexOf(MeasureFormat.integerPart(UnitConverter.splitFeetInches(displayValue).second!!.toDouble()), decimalValues))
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

    /**
     * Reports a failed download for the url held in `target`, passing the throwable's message,
     * which may be null.
     */
    override fun accept(t: Any) {
        val error = t as Throwable
        val url = target as String
        DownloadListenerRegistry.notifyUrlFailed(url, "", error.message)
    }

    /**
     * Runs once the deferred native component can be supplied. The debug line is logged only when
     * the tag allows level 3 (Log.DEBUG); the component is then stored in the proxy.
     */
    override fun handle(cachedReport: ValueProvider<Any>) {
        val controller = target as NativeComponentProxy
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Crashlytics native component now available.",
                null as Throwable?
            )
        }

        val nativeReport = cachedReport.get() as NativeComponent
        controller.availableNativeComponent.set(nativeReport)
    }

    /**
     * Logs an event, then asks for confirmation: OK hands off to ClearProgressDialogListener,
     * Cancel has no listener and only closes the dialog.
     */
    override fun onRowClick(item: BaseItem) {
        val label = EventLabels.build("", "")
        val activity = target as WorkoutSettingsActivity
        WorkoutSettingsActivity.trackEvent(label)
        try {
            val builder = AlertBuilder(activity)
            builder.setTitle(activity.getString(R.string.options_new))
            builder.setPositiveButton(activity.getString(R.string.ok), ClearProgressDialogListener(activity))
            builder.setNegativeButton(activity.getString(R.string.cancel), null)
            builder.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
