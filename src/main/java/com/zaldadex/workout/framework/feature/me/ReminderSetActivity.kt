/*
 * Edits a single reminder: an on/off switch, a time picker and a weekday selector are filled from
 * the first stored reminder. The weekday layout's change callback does nothing, so edits stay in
 * the views until the screen pauses. On pause the UI state is rebuilt into a ReminderItem. If its
 * JSON differs from the loaded item, it replaces all stored reminders, the update time is recorded
 * and reminders are rescheduled. setPickerEnabled dims the picker and blocks touch while the
 * reminder is off.
 */
package com.zaldadex.workout.framework.feature.me

import analytics.ActivityLogger
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.picker.NumberPickerView
import androidx.appcompat.widget.picker.ReminderPicker
import androidx.cardview.widget.CardView
import app.base.BaseActivity
import com.android.utils.reminder.ReminderItem
import ralrerio.dumbbellapp.homeworkout.R
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.widget.WeekDaySelectLayout
import androidx.core.content.ContextCompat as ColorCompat
import databinding.ReminderSetBinding
import viewbinding.ActivityViewBindingDelegate
import androidx.activity.ComponentActivity as HostActivity
import app.params.decodeString
import app.reminder2.ReminderPrefs
import app.reminder2.ReminderSp
import app.reminder2.ReminderUtils
import app.settings.ReminderCheckListener
import util.TimeAppender
import views.ViewFinder
import java.util.ArrayList

class ReminderSetActivity : BaseActivity() {

    /**
     * Read once on first access and never refreshed after saving, so every onPause compares
     * against this first value. Throws if no reminders are stored.
     */
    val curReminderItem by lazy { ReminderPrefs.getReminders(this)[0] }
    private val binding by ActivityViewBindingDelegate { activity: HostActivity ->
        val view = TimeAppender.requireContentView("", "", activity, activity)
        // Id of the child view being looked up, reported if it is missing
        var missingId = 2131363545
        // Each lookup first stores its id in missingId, so whichever lookup fails leaves its own
        // id for the error message. For example, a missing switch falls through with 2131363546.
        val picker = ViewFinder.findChildView(2131363545, view) as ReminderPicker?
        if (picker != null) {
            missingId = 2131363546
            val swReminder = ViewFinder.findChildView(2131363546, view) as SwitchCompat?
            if (swReminder != null) {
                missingId = 2131363550
                // This TextView is only checked for presence and is not passed to the binding.
                if ((ViewFinder.findChildView(2131363550, view) as TextView?) != null) {
                    missingId = 2131363824
                    val lyContainer = ViewFinder.findChildView(2131363824, view) as LinearLayout?
                    if (lyContainer != null) {
                        missingId = 2131364239
                        val vMask = ViewFinder.findChildView(2131364239, view) as CardView?
                        if (vMask != null) {
                            missingId = 2131364240
                            val weekday = ViewFinder.findChildView(2131364240, view) as WeekDaySelectLayout?
                            if (weekday != null) {
                                // The root must be a RelativeLayout; any other type throws
                                // ClassCastException.
                                view as RelativeLayout
                                return@ActivityViewBindingDelegate ReminderSetBinding(picker, swReminder, lyContainer, vMask, weekday)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(decodeString("", "") + resourceName)
    }
    override fun getLayoutResId(): Int {
        return R.layout.reminder_set
    }

    override fun initViews() {
        setupToolbar()
        setToolbarTitle(R.string.reminder)
    }

    override fun initListeners() {
        ActivityLogger.logEvent(this, decodeString("", ""), "")
        // The switch is set before its listener is attached, so this initial value does not fire
        // ReminderCheckListener.
        binding.swReminder.isChecked = curReminderItem.isSelected
        // The picker state is applied directly because the listener is not attached yet.
        setPickerEnabled(binding.swReminder.isChecked)
        binding.swReminder.setOnCheckedChangeListener(ReminderCheckListener(this))
        binding.picker.setTime(curReminderItem.hour, curReminderItem.minute)
        binding.weekday.setReminder(curReminderItem)

        // A no-op listener; readReminderFromUi pulls the weekday state from the layout instead.
        binding.weekday.changedListener = (object : WeekDaySelectLayout.ChangedListener {
            override fun onChanged(reminderItem: ReminderItem) {
                // Changes are read back from the layout when the screen is paused
            }
        })

        // Giving the container focus at start keeps any other child from holding initial focus.
        binding.lyContainer.isFocusableInTouchMode = true
        binding.lyContainer.requestFocus()
    }

    /**
     * Takes the weekday layout's ReminderItem and overwrites its switch state, hour and minute
     * with the current UI values.
     */
    fun readReminderFromUi(): ReminderItem {
        val time = binding.picker.getTime()
        return binding.weekday.getReminder().apply {
            isSelected = binding.swReminder.isChecked
            hour = time.hour
            minute = time.minute
        }
    }

    /**
     * Enabled means full alpha, picker_border dividers, a visible vMask and touch input on.
     * Disabled means alpha 0.6, divider color 0 (fully transparent ARGB), vMask gone and touch
     * input off.
     */
    fun setPickerEnabled(enabled: Boolean) {
        if (enabled) {
            binding.picker.run {
                alpha = 1.0f
                (findViewById<View>(R.id.hourPicker) as NumberPickerView).dividerColor =
                    ColorCompat.getColor(getContext(), R.color.picker_border)
                (findViewById<View>(R.id.minutePicker) as NumberPickerView).dividerColor =
                    ColorCompat.getColor(getContext(), R.color.picker_border)
                (findViewById<View>(R.id.amPicker) as NumberPickerView).dividerColor =
                    ColorCompat.getColor(getContext(), R.color.picker_border)
            }
            binding.vMask.visibility = View.VISIBLE
            binding.picker.enableTouch = true
        } else {
            binding.picker.run {
                alpha = 0.6f
                (findViewById<View>(R.id.hourPicker) as NumberPickerView).dividerColor = 0
                (findViewById<View>(R.id.minutePicker) as NumberPickerView).dividerColor = 0
                (findViewById<View>(R.id.amPicker) as NumberPickerView).dividerColor = 0
            }
            binding.vMask.visibility = View.GONE;
            binding.picker.enableTouch = false
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The event's value is chosen by whether the switch is still on when the screen is
        // destroyed.
        ActivityLogger.logEvent(
            this, decodeString("", ""),
            if (binding.swReminder.isChecked) decodeString("", "") else decodeString("", "")
        )
    }

    override fun onPause() {
        super.onPause()
        // Compares serialized JSON strings, so a change in any serialized field triggers a save.
        if (readReminderFromUi().toJson().toString() != curReminderItem.toJson().toString()) {
            readReminderFromUi().run {
                // Clearing first, then saving a one-element list, leaves exactly this reminder
                // stored.
                ReminderPrefs.clearReminders(this@ReminderSetActivity)
                val list = ArrayList<ReminderItem>()
                list.add(this)
                ReminderSp.saveReminders(this@ReminderSetActivity, list)
                // The update time is stored as epoch milliseconds.
                ReminderPrefs.setUpdateTime(this@ReminderSetActivity, System.currentTimeMillis())
                // Rescheduling runs after the save so it sees the new reminder.
                ReminderUtils.rescheduleAll(this@ReminderSetActivity)
                WorkoutSp.markFirstLaunch()
            }
        }
    }
}
