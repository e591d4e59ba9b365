/*
 * Drives a drink-reminder settings screen backed by the WaterPlanPrefs singleton. onViewCreated
 * binds every lateinit view, so it must run before any update method; it then sets up the toolbar
 * and fills each row from the stored preferences. onClick opens a picker or dialog for the tapped
 * row, seeded from fields that mirror the stored values, and hands the fragment itself to each
 * listener. The update methods re-read the preferences and rewrite the labels, and updateViews
 * runs all four of them.
 */
package app.welmefen

import app.base2.BaseFragment
import app.dispatch.StartupAction
import text.TextUtil as ObjectToStringBuilder
import app.callbacks.DrinkSetListener
import app.settings.ValueChangeHandler
import app.dialog.DrinkUnitPickerListener
import app.dialog.DrinkTargetUnitListener
import app.dialog.PickerListenerAdapter
import app.base2.NavigationClickListener
import app.util.ArrayUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.water.WaterPlanPrefs
import app.formatter.DrinkFormatter
import app.picker.OptionPicker
import app.popup.TimePickerDialog
import app.popup.ReminderModeDialog
import app.util.ContextChecks
import v7.KeyboardHider
import java.util.ArrayList
import java.util.Locale

class DrinkSettingsFragment : BaseFragment(), View.OnClickListener {

    lateinit var capacityText: TextView
    lateinit var targetLayout: ConstraintLayout
    lateinit var intervalLayout: LinearLayout
    lateinit var reminderStartLayout: LinearLayout
    lateinit var reminderEndLayout: LinearLayout
    lateinit var reminderModeLayout: LinearLayout
    lateinit var statusBarSpaceView: View

    lateinit var reminderSwitch: SwitchCompat

    lateinit var reminderModeStateText: TextView
    lateinit var unitText: TextView
    lateinit var targetUnitText: TextView
    lateinit var tipText: TextView
    lateinit var intervalMinuteText: TextView

    lateinit var reminderStartHoursText: TextView
    lateinit var reminderEndHoursText: TextView

    lateinit var settingToolbar: Toolbar

    /**
     * Reminder interval choices in minutes, 30 to 300 in steps of 30; intervalIndex is a position
     * in this array, and the interval picker lists the choices in this order.
     */
    val minuteOptions = arrayOf(30, 60, 90, 120, 150, 180, 210, 240, 270, 300)

    /**
     * 0 selects the ml option list and its label, any other value the oz ones; reloaded from
     * preferences by updateTargetText and by the unit branch of onClick.
     */
    var unitIndex = 0
    var targetIndex = 0
    var intervalIndex = 0
    var intervalMinutes = 0

    /**
     * Copies of the stored reminder window, written by updateReminderTimeText and used as the
     * starting times of the two time pickers.
     */
    var reminderStartHour = 0
    var reminderStartMinute = 0
    var reminderEndHour = 0
    var reminderEndMinute = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val ctx = context!!
        // Both layouts must hold every id looked up in onViewCreated, since each result goes into
        // a non-null lateinit field.
        val layoutId = if (ContextChecks.useAlternateLayout(ctx)) 2131559161 else 2131559160
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View) {
        capacityText = view.findViewById(2131363173)
        targetLayout = view.findViewById(2131362289)
        intervalLayout = view.findViewById(2131363175)
        reminderStartLayout = view.findViewById(2131363178)
        reminderEndLayout = view.findViewById(2131363176)
        reminderModeLayout = view.findViewById(2131363177)
        statusBarSpaceView = view.findViewById(2131363734)

        reminderSwitch = view.findViewById(2131364307)

        reminderModeStateText = view.findViewById(2131364327)
        unitText = view.findViewById(2131364304)
        targetUnitText = view.findViewById(2131364301)
        tipText = view.findViewById(2131364302)
        intervalMinuteText = view.findViewById(2131364297)

        reminderStartHoursText = view.findViewById(2131364294)
        reminderEndHoursText = view.findViewById(2131364291)

        settingToolbar = view.findViewById(2131363664)
        reminderSwitch.setOnCheckedChangeListener(ReplaceEvent(this))

        capacityText.setOnClickListener(this)
        targetLayout.setOnClickListener(this)
        intervalLayout.setOnClickListener(this)
        reminderStartLayout.setOnClickListener(this)
        reminderEndLayout.setOnClickListener(this)
        reminderModeLayout.setOnClickListener(this)

        val layoutParams = statusBarSpaceView.layoutParams
        // The spacer takes the status bar's height so the content below starts under it; the
        // layout params object is changed in place.
        layoutParams.height = KeyboardHider.statusBarHeight(mActivity)

        val activityWrapper = activity as AppCompatActivity
        activityWrapper.setSupportActionBar(settingToolbar)
        // supportActionBar!! is non-null here because the toolbar was just set as the action bar.
        activityWrapper.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        settingToolbar.background.alpha = 0
        settingToolbar.setTitle(2131953141)
        settingToolbar.setTitleTextColor(resources.getColor(2131100981))
        settingToolbar.setNavigationOnClickListener(
            NavigationClickListener(
                this, 4
            )
        )
        // These calls read the lateinit views, so they come only after every field above is bound.
        updateTargetText()
        updateReminderTimeText()
        updateReminderModeText()
        val prefs = WaterPlanPrefs.instance
        reminderSwitch.isChecked = prefs.furtherReminder
        // The stored interval divided by 60 and 1000 gives minutes, e.g. 5,400,000 gives 90;
        // ArrayUtils.nearestIndex turns that value into a position in minuteOptions for the
        // picker.
        intervalIndex = ArrayUtils.nearestIndex(prefs.getReminderInterval2() / 60 / 1000, minuteOptions)
        updateIntervalText()
    }

    override fun onClick(v: View?) {
        if (v == null)
            return
        val id = v.id
        if (id == 2131363173) {
            // Reloaded from preferences so the picker preselects the stored unit rather than a
            // stale field value.
            unitIndex = WaterPlanPrefs.instance.getCapacityUnit2()
            // Position i of this array is the label updateTargetText shows when unitIndex is i.
            val msEn = arrayOf(
                resources.getString(2131953147),
                resources.getString(2131953146)
            )
            OptionPicker.show(
                context, unitText, msEn, unitIndex,
                DrinkUnitPickerListener(this)
            )
        } else if (id == 2131362289) {
            // Each label is an amount from the list chosen by unitIndex, a space, then that list's
            // unit string; targetIndex preselects the stored entry.
            val waterUnits: Array<String> = if (unitIndex == 0) {
                val options = DrinkFormatter.mlOptions
                Array(options.size) { i -> "${options[i]} ${resources.getString(2131953147)}" }
            } else {
                val options = DrinkFormatter.ozOptions
                Array(options.size) { i -> "${options[i]} ${resources.getString(2131953146)}" }
            }
            OptionPicker.show(
                context, targetUnitText, waterUnits, targetIndex,
                DrinkTargetUnitListener(this)
            )
        } else if (id == 2131363175) {
            // Labels come from DrinkFormatter.formatMinutes for each minuteOptions entry, in array
            // order, with intervalIndex preselected.
            OptionPicker.show(
                context, intervalMinuteText,
                Array(minuteOptions.size) { j ->
                    val minutes = minuteOptions[j]
                    DrinkFormatter.formatMinutes(minutes, context!!)
                }, intervalIndex, PickerListenerAdapter(this)
            )
        } else if (id == 2131363178) {
            // Opens at the start time last loaded by updateReminderTimeText; the end-time branch
            // below does the same with the end fields.
            val dialog = TimePickerDialog(
                activity, reminderStartHour, reminderStartMinute,
                ValueChangeHandler(this, 4)
            )
            dialog.title = getString(2131953140)
            dialog.show()
        } else if (id == 2131363176) {
            val dialog = TimePickerDialog(
                activity, reminderEndHour, reminderEndMinute,
                DrinkSetListener(this)
            )
            dialog.title = getString(2131953134)
            dialog.show()
        } else if (id == 2131363177) {
            val ctx = context
            // The dialog receives the context both through its constructor and through the
            // dialogContext property before show is called.
            ReminderModeDialog(ctx).apply {
                typeFlag = 1
                modeFlag = 2
                dialogContext = ctx
                listener = StartupAction(this@DrinkSettingsFragment, 8)
                show()
            }
        }
    }

    /**
     * Reads the unit and target index from preferences, then shows the unit label, the target
     * entry and a tip. The stored target index must lie within the chosen unit's option list, or
     * the list lookup throws IndexOutOfBoundsException.
     */
    fun updateTargetText() {
        val prefs = WaterPlanPrefs.instance
        unitIndex = prefs.getCapacityUnit2()
        targetIndex = prefs.drinkTargetIndex
        if (unitIndex == 0) {
            unitText.setText(getString(2131953147))
            val cupOptions = DrinkFormatter.mlOptions
            val units = ArrayList<String>(cupOptions.size)
            for (i in cupOptions.indices) {
                units.add("${cupOptions[i]} ${resources.getString(2131953147)}")
            }
            targetUnitText.text = units[targetIndex]
            // The tip is a format resource whose argument is a fixed amount followed by the same
            // unit string as in this branch, e.g. "2000 " plus that label.
            tipText.text = getString(
                2131953143,
                ObjectToStringBuilder.concat("2000 ", getString(2131953147))
            )
        } else {
            unitText.setText(getString(2131953146))
            val cupOptions = DrinkFormatter.ozOptions
            val units = ArrayList<String>(cupOptions.size)
            for (i in cupOptions.indices) {
                units.add("${cupOptions[i]} ${resources.getString(2131953146)}")
            }
            targetUnitText.text = units[targetIndex]
            tipText.text = getString(
                2131953143,
                ObjectToStringBuilder.concat("64 ", getString(2131953146))
            )
        }
    }

    /** The text view of the drink target (the name the target picker reads). */
    val wpDrinkSettingTargetUnitTv: TextView
        get() = targetUnitText

    /** Shows the saved settings again after a picker changed one. */
    fun updateViews() {
        updateTargetText()
        updateIntervalText()
        updateReminderTimeText()
        updateReminderModeText()
    }

    /** The same as [updateViews], under the name the reminder mode dialog calls. */
    fun refreshViews() = updateViews()

    fun updateIntervalText() {
        // Converts milliseconds to minutes as in onViewCreated, then shows the result through
        // DrinkFormatter.formatMinutes.
        intervalMinutes = WaterPlanPrefs.instance.getReminderInterval2() / 60 / 1000
        intervalMinuteText.text = DrinkFormatter.formatMinutes(intervalMinutes, context!!)
    }

    fun updateReminderTimeText() {
        val prefs = WaterPlanPrefs.instance
        reminderStartHour = prefs.reminderStartHour.toInt()
        reminderStartMinute = prefs.reminderStartMinute.toInt()
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale; hour 7 and minute 5
        // become "07:05".
        val timeFormat = String.format(
            Locale.ENGLISH, "%02d:%02d",
            *arrayOf<Any>(reminderStartHour, reminderStartMinute)
        )
        reminderStartHoursText.text = timeFormat

        reminderEndHour = prefs.reminderEndHour.toInt()
        reminderEndMinute = prefs.reminderEndMinute.toInt()
        val endTimeFormat = String.format(
            Locale.ENGLISH, "%02d:%02d",
            *arrayOf<Any>(reminderEndHour, reminderEndMinute)
        )
        reminderEndHoursText.text = endTimeFormat
    }

    fun updateReminderModeText() {
        // Only the values 0, 1 and 2 have labels; any other stored value leaves the previous text
        // in place.
        when (WaterPlanPrefs.instance.getFurtherReminder2()) {
            0 -> reminderModeStateText.setText(2131953139)
            1 -> reminderModeStateText.setText(2131953138)
            2 -> reminderModeStateText.setText(2131953137)
        }
    }
}
