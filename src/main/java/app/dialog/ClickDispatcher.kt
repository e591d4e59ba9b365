/*
 * Click listener that chooses one of five actions from type each time it fires, casting target to
 * the class that action needs. Type 0 switches a WeightPickerSheet to its numpad layout and fills
 * the goal pickers, wiring them to PickerChangeListener, DrinkUnitPickerListener and
 * DrinkTargetUnitListener. Type 1 forwards a list card click, type 2 opens step details or a goal
 * dialog, type 3 dismisses a NumberPickerDialog, and any other value turns on drink reminders and
 * opens DrinkMainFragment.
 */
package app.dialog

import Rd.Z2_2
import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.appcompat.widget.picker.NumberPickerView
import analytics.ActivityLogger
import app.welmefen.WaterTrackerGoalFragment as DrinkMainFragment
import app.welmefen.AboutFragment as DrinkTurnOnFragment
import app.exercise.ui.MyDailyFragment
import app.util.ArrayUtils
import app.water.AlarmPrefs
import app.water.WaterPlanPrefs
import app.weight.UnitConverter
import app.workout.ui3.NumberPickerDialog
import com.zaldadex.workout.framework.data.WorkoutSp
import com.my.target.L_2
import ralrerio.dumbbellapp.homeworkout.ui.activity.StepDetailActivity
import water.WaterTracker as ReminderManager
import kotlin.math.max

class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val sheet = target as WeightPickerSheet
                val scrollView = sheet.findViewById<LinearLayout>(2131363129)
                val numpad = sheet.findViewById<LinearLayout>(2131363130)
                // Hides scrollView and shows numpad (8 is View.GONE, 0 is View.VISIBLE), the
                // reverse of AnimToggleClickListener type 0.
                scrollView.visibility = 8
                scrollView.startAnimation(AnimationUtils.loadAnimation(sheet.context, 2130772033))
                numpad.visibility = 0
                numpad.startAnimation(AnimationUtils.loadAnimation(sheet.context, 2130772030))
                // Runs before sheet.weight and sheet.unit are read below, so the goal is computed
                // from whatever it leaves in the sheet.
                sheet.readWeightFromPickers()
                sheet.pickerWeight = UnitConverter.weightToKg(sheet.weight, sheet.unit)
                // Start the goal 5 kg below the current weight
                val converted = if (UnitConverter.isKg(sheet.unit)) (sheet.pickerWeight - 5.0) * 2.2046226218487757 else sheet.pickerWeight - 11.023113109243878
                sheet.goalWeight = converted
                // targetAmount is derived from goalWeight through weightToKg, the same step
                // DrinkTargetUnitListener repeats after a unit change, which keeps the two fields
                // linked on both paths.
                sheet.targetAmount = UnitConverter.weightToKg(converted, sheet.unit)
                val range = sheet.weightRange
                // The integer-part list depends on whether the unit is kg, so it is built here
                // from weightRange and rebuilt by DrinkTargetUnitListener when the unit changes.
                sheet.integerValues2 = getIntegerRange(range.first.toDouble(), range.last.toDouble(), UnitConverter.isKg(sheet.unit))
                val displayedValues = sheet.findViewById<NumberPickerView>(2131362752).displayedValues
                // A picker that already shows values is refreshed in place; one with null or empty
                // values gets the array assigned directly.
                if (displayedValues != null && displayedValues.isNotEmpty()) {
                    sheet.findViewById<NumberPickerView>(2131362752).refreshByNewDisplayedValues(sheet.integerValues2)
                } else {
                    sheet.findViewById<NumberPickerView>(2131362752).displayedValues = sheet.integerValues2
                }
                // Picker values are indexes into integerValues2, so the range is 0 to size - 1;
                // for example 200 entries give 0..199.
                sheet.findViewById<NumberPickerView>(2131362752).maxValue = sheet.integerValues2.size - 1
                sheet.findViewById<NumberPickerView>(2131362752).minValue = 0
                // max with 0 moves the selection to the first entry if findIndex gives a negative
                // index.
                sheet.findViewById<NumberPickerView>(2131362752).value = max(ArrayUtils.findIndex(MeasureFormat.integerPart(sheet.targetAmount), sheet.integerValues2), 0)
                sheet.findViewById<NumberPickerView>(2131362397).displayedValues = sheet.decimalValues
                sheet.findViewById<NumberPickerView>(2131362397).maxValue = 9
                sheet.findViewById<NumberPickerView>(2131362397).minValue = 0
                sheet.findViewById<NumberPickerView>(2131362397).value = ArrayUtils.findIndex(MeasureFormat.decimalPart(sheet.targetAmount), sheet.decimalValues)
                sheet.findViewById<NumberPickerView>(2131364140).displayedValues = sheet.unitValues
                // The unit picker has two entries, indexes 0 and 1, and starts on the one matching
                // the short label of sheet.unit.
                sheet.findViewById<NumberPickerView>(2131364140).maxValue = 1
                sheet.findViewById<NumberPickerView>(2131364140).minValue = 0
                sheet.findViewById<NumberPickerView>(2131364140).value = ArrayUtils.findIndex(UnitConverter.getShortLabel(sheet.unit), sheet.unitValues)
                // Listeners are attached only after all initial values are set; the decimal
                // picker's listener re-reads the weight and the unit picker's listener rebuilds
                // both integer lists.
                sheet.findViewById<NumberPickerView>(2131362752).setOnValueChangedListener(PickerChangeListener(sheet, 5))
                sheet.findViewById<NumberPickerView>(2131362397).setOnValueChangedListener(DrinkUnitPickerListener(sheet))
                sheet.findViewById<NumberPickerView>(2131364140).setOnValueChangedListener(DrinkTargetUnitListener(sheet))
            }
            1 -> {
                val recyclerView = (target as Z2_2).c.`this$0`
                if (!recyclerView.B0 && recyclerView.isClickable) {
                    val layoutManager = recyclerView.y0
                    val holder = layoutManager.findContainingItemView(view)
                    if (holder != null && recyclerView.C0 != null) {
                        val position = layoutManager.getPosition(holder)
                        // A negative position ends the click before anything is called or
                        // reported.
                        if (position < 0) return
                        val engine = (recyclerView.C0 as L_2.a_2).a
                        B2.c_2.n(null, "NativeAdEngine: Click on native card received")
                        val source = engine.d
                        val cards = source.e()
                        // engine.a is called only when the position falls inside the current list
                        // from source.e().
                        if (position >= 0 && position < cards.size) {
                            engine.a(cards[position] as Rd.E_2, null, 1, holder.context)
                        }
                        val context = holder.context
                        if (context != null) {
                            // The "click" report runs whenever a context exists, even if the
                            // position was outside the card list.
                            Rd.t_2.d(source.a, "click", 2, context)
                        }
                    }
                }
            }
            2 -> {
                val fragment = target as MyDailyFragment
                // Unlike AnimToggleClickListener, a disabled flag here falls through to the goal
                // dialog instead of doing nothing; a null stepView then does nothing.
                if (WorkoutSp.reminderEnabled) {
                    if (fragment.isAdded) {
                        fragment.startActivityForResult(Intent(fragment.context, StepDetailActivity::class.java), 1000, null)
                    }
                } else {
                    val stepView = fragment.stepView
                    stepView?.showGoalDialog()
                }
            }
            3 -> {
                (target as NumberPickerDialog).dismiss()
            }
            else -> {
                val onDemand = target as DrinkTurnOnFragment
                if (onDemand.isAdded) {
                    var eventName = ""
                    val args = onDemand.arguments
                    if (args != null) {
                        // getString with a default returns that default when the key is missing or
                        // null, so the log call always gets a non-null label.
                        eventName = args.getString("extra_from", "")
                    }
                    ActivityLogger.logEvent(onDemand._mActivity, "drink_turnon_click", eventName)
                    WaterPlanPrefs.welmeFenOn = true
                    // The scheduler's current time is saved to installAlarmDrink before
                    // scheduleAll runs, and only after both is DrinkMainFragment started.
                    AlarmPrefs.installAlarmDrink = ReminderManager.get(onDemand._mActivity).alarmScheduler().currentTime()
                    ReminderManager.get(onDemand._mActivity).alarmScheduler().scheduleAll()
                    val feature = DrinkMainFragment()
                    onDemand.start(feature)
                }
            }
        }
    }
}
