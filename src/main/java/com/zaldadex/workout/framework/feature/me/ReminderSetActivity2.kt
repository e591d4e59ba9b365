/*
 * Lets the user list, add, edit and swipe-delete daily reminder times, and stores them when the
 * screen pauses. Reminders are loaded twice from ReminderSp. One copy backs the adapter and is
 * edited in place; the other is a snapshot that onPause compares against before writing through
 * ReminderPrefs and rescheduling via ReminderUtils. On entry the screen asks for notification
 * permission, and checkExactAlarm may then ask for exact-alarm permission. pendingRecheck carries
 * that check across a trip to system settings, picked up in onResume.
 */
package com.zaldadex.workout.framework.feature.me

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.ActivityLogger
import app.base.AdHolder
import app.base.BaseActivity
import com.android.utils.reminder.ReminderItem
import ralrerio.dumbbellapp.homeworkout.R
import com.zaldadex.workout.framework.adapter.ReminderAdapter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import model.ReminderItem2
import app.params.decodeString
import app.support.ExactAlarmHelper
import app.support.NotificationPermissionHelper
import app.support.PermissionHelper
import app.reminder2.ReminderPrefs
import app.reminder2.ReminderSp
import app.reminder2.ReminderUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ReminderSetActivity2 : BaseActivity() {
    companion object {
        @JvmField
        val EXTRA_KEY = decodeString("", "")
        @JvmField
        val EXTRA_VALUE = decodeString("", "")
        /** The screen's name, used where the intent names no source (a hidden string like the keys above). */
        @JvmField
        val TAG = decodeString("", "")
        /**
         * Opens the screen with s stored as a string extra on the intent.
         */
        fun start(context: Context, s: String) {
            val intent = Intent(context, ReminderSetActivity2::class.java)
            intent.putExtra(decodeString("",""), s)
            context.startActivity(intent)
        }
    }
    /**
     * Read lazily from the launching intent; a missing extra gives an empty string, so the log
     * call in initListeners never receives null.
     */
    private val title: String by lazy { intent.getStringExtra(decodeString("","")).orEmpty() }
    /**
     * Backs the adapter; its elements are changed in place by the item-click picker, and rows are
     * added or removed through the adapter.
     */
    lateinit var items: ArrayList<ReminderItem2>
    /**
     * Snapshot of the last stored state, compared against the adapter's data in onPause and
     * reloaded after each save.
     */
    private lateinit var initialItems: ArrayList<ReminderItem2>
    var adapter: ReminderAdapter? = null
    lateinit var recyclerView: SwipeRecyclerView


    override fun getLayoutResId(): Int = R.layout.activity_reminder2_set

    override fun initListeners() {
        setupToolbar()
        setToolbarTitle(R.string.reminder_set_title)
        AdHolder.nativeAd?.logEvent(decodeString("",""), decodeString("",""), title)
        recyclerView = findViewById(R.id.recyclerView)
        val fab = findViewById<FloatingActionButton>(R.id.fab)
        fab.setOnClickListener {
            val calendar = Calendar.getInstance()
            // Starts the picker at the current time; the new reminder is enabled and, because
            // createItem gets null, repeats on all seven days.
            TimePickerDialog(this, { _, hourOfDay, minute ->
                adapter?.addData(createItem(hourOfDay, minute, true, null))
                recyclerView.setSwipeItemMenuEnabled(items.size > 1)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show()
        }
        // Two separate loads: the snapshot must not share objects with items, or edits made
        // through the adapter would also appear in it and onPause would see no change.
        initialItems = loadItems()
        items = loadItems()
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager

        // The delete action is 90 dp wide, converted with the display density; at density 2.0 it
        // is 180 px.
        recyclerView.setSwipeMenuCreator{ _, right, _ ->
            val menuWidth = (resources.displayMetrics.density * 90f).toInt()
            right.addMenuItem(SwipeMenuItem(this).apply {
                setBackgroundColor(Color.RED)
                setImage(android.R.drawable.ic_menu_delete)
                setWidth(menuWidth)
                setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            })
        }
        // Removes the row from the adapter's data, which onPause later saves, then re-evaluates
        // whether swiping stays enabled.
        recyclerView.setOnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            adapter!!.data.removeAt(adapterPosition)
            adapter!!.notifyItemRemoved(adapterPosition)
            recyclerView.setSwipeItemMenuEnabled(adapter!!.data.size > 1)
        }
        // Swipe deletion is on only with two or more reminders, so the last one can't be swiped
        // away; the add and delete handlers repeat this check after each change.
        recyclerView.setSwipeItemMenuEnabled(items.size > 1)
        adapter = ReminderAdapter(R.layout.item_reminder2, items)
        recyclerView.adapter = adapter

        val bottomView = LinearLayout(this,)
        // A blank footer 75 dp tall (densityDpi/160 × 75; at 480 dpi that is 225 px) leaves empty
        // space below the last reminder.
        val lp = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, (resources.displayMetrics.densityDpi / 160f * 75f).toInt())
        bottomView.layoutParams = lp
        recyclerView.addFooterView(bottomView)
        // Edits the tapped reminder in place, starting the picker at its current time, and
        // refreshes only that row; the change is saved in onPause.
        adapter?.setOnItemClickListener { _, _, position ->
            val item = items[position]
            TimePickerDialog(this, { _, hourOfDay, minute ->
                item.hour = hourOfDay
                item.minute = minute
                item.time = formatTime(hourOfDay, minute)
                adapter?.notifyItemChanged(position)
            }, item.hour, item.minute, false).show()
        }
        // Asks for notification permission on entry; the success callback reschedules every stored
        // reminder.
        NotificationPermissionHelper.requestNotificationPermission(
            PermissionHelper.newBuilder(this),
            this,
            decodeString("",""),
            null,
            {
                ReminderUtils.rescheduleAll(this)
            },
            null
        )
    }

    /**
     * Builds a display item; a null repeatDays means every day, given as seven true values.
     */
    fun createItem(
        h: Int, m: Int, selected: Boolean, repeatDays: List<Boolean>?
    ): ReminderItem2 {
        val item = ReminderItem2()
        item.hour = h
        item.minute = m
        item.time = formatTime(h, m)
        item.enabled = selected
        item.repeat = repeatDays ?: MutableList(7) { true }
        return item
    }

    /**
     * Sets the hour and minute on today's date through the deprecated Date setters, then formats
     * with a fixed pattern in Locale.ENGLISH so the text doesn't follow the device locale.
     */
    @SuppressLint("SimpleDateFormat")
    fun formatTime(h: Int, m: Int): String {
        val d = Date()
        d.hours = h
        d.minutes = m
        val formatter = SimpleDateFormat(decodeString("",""), Locale.ENGLISH)
        return formatter.format(d)
    }
    /**
     * Rebuilds display items from stored reminders in stored order, keeping each one's selection
     * state and giving it its own repeat list (every branch of the when makes a new list).
     */
    private fun loadItems(): ArrayList<ReminderItem2> {
        val items = ArrayList<ReminderItem2>()
        val reminders = ReminderSp.getReminders(this, false)
        reminders.forEach {
            val repeat = it.repeat.let { when (it.size) {
                0 -> listOf<Boolean>()
                1 -> listOf<Boolean>(it[0])
                else -> it.toList()
            } }
            val item = createItem(it.hour, it.minute, it.isSelected, repeat)
            items.add(item)
        }
        return items
    }

    /**
     * On exit, logs one of two event values depending on whether any reminder in the adapter is
     * enabled; a null adapter counts as none enabled.
     */
    override fun onDestroy() {
        super.onDestroy()
        var event = decodeString("","")
        if (adapter?.data?.any { it.enabled } == true) {
            event = decodeString("","")
        }
        ActivityLogger.logEvent(this, decodeString("",""), event)
    }

    /**
     * Saves only when something changed: with equal sizes the reminders are compared pairwise by
     * toString, and any size difference counts as a change.
     */
    override fun onPause() {
        super.onPause()
        val currentItems = adapter?.data ?: return
        val initialSnapshot = initialItems
        if (initialSnapshot.size == currentItems.size) {
            val changed = initialSnapshot.indices.any {
                initialSnapshot[it].toString() != currentItems[it].toString()
            }
            if (!changed) return
        }
        val list: ArrayList<ReminderItem> = arrayListOf()
        currentItems.forEach {
            // Repeat flags are copied into a seven-slot array, so a shorter list leaves the
            // remaining days false (a single true gives only the first day on); the source list
            // must have at most seven entries.
            val repeat: Array<Boolean> = Array(7){false}
            val srcRepeat = it.repeat
            srcRepeat.forEachIndexed { index, b ->  repeat[index] = b }
            val ri = ReminderItem(it.hour, it.minute, 0)
            ri.repeat = repeat.toBooleanArray()
            ri.isSelected = it.enabled
            list.add(ri)
        }
        // Clearing before saving ensures deleted reminders don't remain. Rescheduling then uses
        // the new data, and the snapshot is refreshed so the next pause compares with what was
        // just written.
        ReminderPrefs.clearReminders(this)
        ReminderPrefs.saveReminders(this, list)
        ReminderUtils.rescheduleAll(this)
        initialItems = loadItems()
    }

    /**
     * Set just before the exact-alarm request is launched, so the next onResume runs
     * checkExactAlarm again once the user comes back.
     */
    @JvmField var pendingRecheck = false

    /** Set once the screen's delayed start has run (app.callback.tasks.UiRunnable, kind 1). */
    @JvmField var isReady = false

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For this request code, logs when notifications are now enabled and then moves on to the
        // exact-alarm check.
        if (requestCode == 666) {
            if(NotificationPermissionHelper.isNotificationEnabled(this)){
                AdHolder.nativeAd?.logEvent(decodeString("",""), decodeString("",""), decodeString("",""))
            }
            checkExactAlarm(this)
        }
    }

    /**
     * Does nothing unless notifications are enabled and exact alarms are not yet allowed.
     * Otherwise it asks for the exact-alarm permission 600 ms later on the main thread and logs
     * whether that succeeded.
     */
    private fun checkExactAlarm(activity: ReminderSetActivity2) {
        if (!NotificationPermissionHelper.isNotificationEnabled(activity)) return
        if (!ExactAlarmHelper.canScheduleExactAlarms2(activity)) {
            Handler(Looper.getMainLooper()).postDelayed({
                activity.pendingRecheck = true
                ExactAlarmHelper.requestExactAlarmPermission2(activity){successful->
                    ActivityLogger.logEvent(activity, decodeString("",""), successful.toString())
                }
            }, 600)
        }
    }

    override fun onResume() {
        super.onResume()
        // After a trip to app settings for notifications, the permission request is repeated with
        // the same reschedule callback.
        if (NotificationPermissionHelper.launchedAppSettings) {
            NotificationPermissionHelper.requestNotificationPermission(
                PermissionHelper.newBuilder(this),
                this,
                decodeString("",""),
                null,
                {
                    ReminderUtils.rescheduleAll(this)
                },
                null
            )
        }
        if (pendingRecheck) {
            // Cleared before checking so the check runs once per return; checkExactAlarm sets it
            // again if it asks once more.
            pendingRecheck = false
            checkExactAlarm(this)
        }
    }
}
