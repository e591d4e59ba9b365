/*
 * Reminder list screen. Reminders are loaded once from ReminderPrefs and shown through a
 * ReminderAdapter over the same list, so edits made in place appear after a row refresh. A row's
 * child views open a time picker, a repeat-days dialog, an enable toggle or a delete confirmation.
 * The toggle saves the whole list and reschedules all reminders. Dialog results go to listener
 * classes that receive the fragment and the reminder.
 */
package app.reminder

import ralrerio.dumbbellapp.homeworkout.R
import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.base2.BaseFragment as ActivityAwareFragment
import app.base2.NavigationClickListener
import app.debug.actions.DismissListener
import app.dispatch.ActionClickListener
import codec.StringCodec as PushMessageUtilsKt
import app.reminder2.ReminderPrefs
import app.reminder2.ReminderUtils
import com.android.utils.reminder.ReminderItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.framework.feature.reminder.ReminderAdapter
import java.util.Calendar
import kotlinx.android.synthetic.main.fragment_reminder.view.*

class ReminderFragment : ActivityAwareFragment(), BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    // The list is lazy, so requireContext() runs only on first use, once the fragment is attached.
    val reminders: List<ReminderItem> by lazy { ReminderPrefs.getReminders(requireContext()) }
    val adapter: ReminderAdapter by lazy { ReminderAdapter(reminders) }
    var lastTimeMillis = 0L

    override fun getLayoutId(): Int {
        return R.layout.fragment_reminder
    }

    override fun onInitData() {
        rootView.rvReminder.layoutManager = LinearLayoutManager(activity)
        rootView.rvReminder.setAdapter(adapter)
        adapter.onItemClickListener = this
        adapter.onItemChildClickListener = this
        // The empty view is added to the RecyclerView's parent and shows while there are no
        // reminders.
        adapter.setEmptyView(R.layout.part_reminder_empty_view, rootView.rvReminder.parent as ViewGroup)
        rootView.fabAdd.setOnClickListener(ActionClickListener(this,2))
    }

    @SuppressLint("RestrictedApi")
    override fun setupToolbar() {
        super.setupToolbar()
        // SRC_IN tints the close icon with the drawer font color, and isAutoMirrored flips it in
        // right-to-left layouts. A missing drawable leaves the navigation icon null.
        val drawable =
            androidx.core.content.ContextCompat.getDrawable(mActivity, R.drawable.vector_close)
                ?.apply {
                    setColorFilter(
                        androidx.core.content.ContextCompat.getColor(
                            mActivity,
                            R.color.drawer_setting_font_color
                        ), PorterDuff.Mode.SRC_IN
                    )
                    isAutoMirrored = true
                }
        toolbar?.navigationIcon = drawable
        toolbar?.setNavigationOnClickListener(NavigationClickListener(this))
        val title = PushMessageUtilsKt.decodeString("", "")
        toolbar?.title = title
    }

    fun showRepeatDialog(isNew: Boolean, reminder: ReminderItem) {
        val alertDialog = AlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.repeat)
            val repeat = reminder.repeat
            // repeat supplies the checked state of each entry of R.array.week_days, matched by
            // index.
            setMultiChoiceItems(R.array.week_days, repeat, RepeatChoiceListener(reminder))
            setPositiveButton(R.string.done, RepeatConfirmListener(this@ReminderFragment, reminder, isNew))
            setNegativeButton(R.string.cancel, RepeatCancelListener())
        }
        alertDialog.show()
    }

    fun editReminder(isNew: Boolean, reminder: ReminderItem) {
        val calendar: Calendar = Calendar.getInstance()
        // A new reminder opens the picker at the current time, and an existing one at its stored
        // hour and minute on today's date with seconds cleared. If an exception occurs, it is
        // printed and the picker opens with whatever the calendar then holds.
        if (!isNew) {
            try {
                calendar.timeInMillis = System.currentTimeMillis()
                calendar[Calendar.HOUR_OF_DAY] = reminder.hour
                calendar[Calendar.MINUTE] = reminder.minute
                calendar[Calendar.SECOND] = 0
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The last argument selects the 24-hour view, and TimePickedListener is told whether the
        // reminder is new.
        val dpd: TimePickerDialog = TimePickerDialog(
            activity,
            R.style.TimePickerDialogTheme,
            TimePickedListener(this, reminder, isNew),
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE],
            true
        )
        dpd.show()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // A null view matches no branch, so nothing happens.
        when (view?.let { it.id }) {
            R.id.tv_time -> {
                editReminder(false, reminders[position])
            }
            R.id.switch_btn -> {
                showRepeatDialog(false, reminders[position])
            }
            R.id.checkbox -> {
                // The item is flipped in place, the whole list is saved, the row is redrawn, and
                // then everything is rescheduled. rescheduleAll is given only the context, so
                // saving comes first.
                reminders[position].isSelected = !reminders[position].isSelected
                ReminderPrefs.saveReminders(requireContext(), reminders)
                this.adapter.refreshNotifyItemChanged(position)
                ReminderUtils.rescheduleAll(requireContext())
            }
            R.id.btn_delete -> {
                // The delete listener gets the item rather than the position, so the confirmation
                // acts on the reminder that was tapped.
                val item = reminders[position]
                val alertDialog = AlertDialogBuilder(requireContext()).apply {
                    setTitle(R.string.vw_ref23)
                    setMessage(R.string.vw_ref26)
                    setPositiveButton(R.string.done, DeleteReminderListener(this@ReminderFragment, item))
                    setNegativeButton(R.string.cancel, DismissListener(1))
                }
                alertDialog.show()
            }
        }
    }

    // Tapping a row does nothing; only the child views above react.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }
}
