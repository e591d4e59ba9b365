/*
 * Schedules, re-checks and shows drink reminders inside a daily time window read from
 * WaterPlanPrefs, and keeps its progress in AlarmPrefs. start and scheduleAlarm arm an alarm
 * broadcast and a backup job for the slot from nextAlarmTime, and start also registers the alarm
 * and screen-state receivers. When a reminder may be due, checkLostReminder records the current
 * slot from computeReminderTime. It then opens the full-screen activity through showAlert or posts
 * a notification through showNotification, throttled by the DrinkSettings factors. nextAlarmTime
 * steps forward from the window start, while computeReminderTime steps back from the window end.
 */
package reminder

import analytics.ActivityLogger
import ads.AdController
import android.app.Activity
import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.PersistableBundle
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import ralrerio.dumbbellapp.homeworkout.R
import com.zaldadex.workout.waterplan.activity.WelmeFenActivity
import com.zaldadex.workout.waterplan.reminder.DrinkJobService
import com.zaldadex.workout.waterplan.reminder.DrinkReceiver
import com.zaldadex.workout.waterplan.reminder.LockScreenReceiver.INSTANCE as ReplaceSettings
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger as LoggerFactory
import action.ActionHelper
import apphelper.AppActivityCallbacks as AppState
import app.water.AlarmPrefs
import app.water.DrinkSettings
import app.water.WaterPlanPrefs

/**
 * Holds the context used for receivers, alarms, jobs and notifications, and the DrinkSettings
 * whose factors scale the reminder interval in the skip, throttle and cap checks.
 */
class ReminderManager(val context: Context, private val intervalFactors: DrinkSettings) {
  /** Schedules the next reminder again after a setting changed (the same as [start]). */
  fun refresh() = start()

  /** Schedules the reminders (the same as [start]), under the name the drink turn-on page uses. */
  fun scheduleAll() = start()

  /** The current reminder slot ([computeReminderTime]; -1 outside the reminder window). */
  fun currentTime(): Long = computeReminderTime()

  /**
   * Does nothing unless the module is enabled and reminderType is nonzero; otherwise it arms the
   * next alarm, re-registers both receivers and then decides whether a missed reminder needs
   * checking.
   */
  fun start() {
    val planPrefs = WaterPlanPrefs
    if (!planPrefs.moduleEnabled) {
      LoggerFactory.tag("ReminderManager").log(3, "drink module not enabled")
      return
    }
    if (planPrefs.reminderType == 0) {
      LoggerFactory.tag("ReminderManager").log(3, "drink reminder not enabled")
      return
    }
    scheduleAlarm()
    val context = context
    val alarmFilter = IntentFilter().also { it.addAction(ActionHelper.action(context, "alarm_drink")) }
    // Unregistering first keeps the receiver from being registered twice when start runs again;
    // the IllegalArgumentException thrown when it was not registered is ignored.
    try { context.unregisterReceiver(DrinkReceiver) } catch (e: IllegalArgumentException) {}
    // From API 34 a receiver registered at runtime must state whether it is exported, so the
    // flagged overload is used there.
    if (Build.VERSION.SDK_INT >= 34) {
      context.registerReceiver(DrinkReceiver, alarmFilter, Context.RECEIVER_EXPORTED)
    } else {
      context.registerReceiver(DrinkReceiver, alarmFilter)
    }
    val screenFilter = IntentFilter().also {
      it.addAction("android.intent.action.SCREEN_ON")
      it.addAction("android.intent.action.SCREEN_OFF")
      it.addAction("android.intent.action.USER_PRESENT")
    }
    try { context.unregisterReceiver(ReplaceSettings) } catch (e: IllegalArgumentException) {}
    if (Build.VERSION.SDK_INT >= 34) {
      context.registerReceiver(ReplaceSettings, screenFilter, Context.RECEIVER_EXPORTED)
    } else {
      context.registerReceiver(ReplaceSettings, screenFilter)
    }
    // The first run stores the current slot as the install mark. Within one interval after that
    // mark nothing more happens. Later, a slot that differs from the last triggered one runs
    // checkLostReminder on a Timer thread after 3 seconds.
    val triggerTime = computeReminderTime()
    val alarmPrefs = AlarmPrefs
    if (alarmPrefs.installAlarmDrink == 0L) {
      alarmPrefs.installAlarmDrink = triggerTime
    } else if (System.currentTimeMillis() < alarmPrefs.installAlarmDrink + planPrefs.reminderInterval) return else if (triggerTime != alarmPrefs.triggeredAlarmDrink) {
      LoggerFactory.tag("ReminderManager").log(3, "check lost reminder")
      Timer().schedule(object : TimerTask() {
        override fun run() {
          checkLostReminder()
        }
      }, 3000)
    }
  }

  /**
   * Gives the first slot at or after now, stepping by reminderInterval from the window start, or
   * tomorrow's start when now is past the end. Example: window 8:00 to 22:00, interval 2 h: now
   * 9:30 gives 10:00, and now 22:30 gives 8:00 tomorrow.
   */
  val nextAlarmTime: Long
    get() {
      val planPrefs = WaterPlanPrefs
      var startTime = ActionOrder.timeOfToday(planPrefs.reminderStartHour, planPrefs.reminderStartMinute)
      var endTime = ActionOrder.timeOfToday(planPrefs.reminderEndHour, planPrefs.reminderEndMinute)
      // A window shorter than six hours, including one whose end lies before its start, is
      // replaced with 8:00 to 22:00.
      if (endTime - startTime < 21600000L) {
        startTime = ActionOrder.timeOfToday(8, 0)
        endTime = ActionOrder.timeOfToday(22, 0)
      }
      val alarmInterval = planPrefs.reminderInterval
      val currentTime = System.currentTimeMillis()
      if (currentTime <= startTime) return startTime
      if (currentTime > endTime) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTime
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        return calendar.timeInMillis
      }
      var nextTime = startTime
      while (nextTime < currentTime) nextTime += alarmInterval
      val planPrefs1 = WaterPlanPrefs
      val drinkTime = planPrefs1.drinkTime
      // A drink logged within beforeFactor2 intervals before the slot skips that slot and stores
      // the slot computeReminderTime gives at that time as targetAlertTime. Example: interval 1 h, beforeFactor2 0.5, slot 11:00, drink at
      // 10:40 gives 12:00.
      if ((nextTime - intervalFactors.afterFactor * alarmInterval).toLong() <= drinkTime && drinkTime < nextTime) {
        LoggerFactory.tag("ReminderManager")
          .log(3, "Drink at:" + ActionOrder.formatTime(drinkTime) + " delay reminder one interval")
        val alarmPrefs = AlarmPrefs
        // The stored value is aligned to the window end, not the start, so it matches
        // computeReminderTime's slot and stops checkLostReminder from opening the alert for it.
        var skippedSlot = endTime
        while (skippedSlot > nextTime) skippedSlot -= alarmInterval
        alarmPrefs.targetAlertTime = skippedSlot
        nextTime += alarmInterval
      }
      if (nextTime > endTime) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startTime
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        return calendar.timeInMillis
      }
      return nextTime
    }

  /**
   * Marks now as the latest drink time, so the nextAlarmTime read by scheduleAlarm skips the
   * coming slot when now lies within afterFactor intervals before it. It also stores the current
   * slot as targetAlertTime, so no full-screen alert opens for it.
   */
  fun onAlarmFired() {
    val planPrefs = WaterPlanPrefs
    planPrefs.drinkTime = System.currentTimeMillis()
    val alarmPrefs = AlarmPrefs
    val firstAlertTime = computeReminderTime()
    alarmPrefs.targetAlertTime = firstAlertTime
    scheduleAlarm()
  }

  /**
   * Replaces any pending alarm and job with ones for nextAlarmTime; when reminders are off it only
   * cancels them.
   */
  fun scheduleAlarm() {
    val planPrefs = WaterPlanPrefs
    if (!planPrefs.moduleEnabled) return
    if (planPrefs.reminderType == 0) {
      cancelAlarm()
      DrinkJobCanceller.cancelJob(context)
      return
    }

    cancelAlarm()
    DrinkJobCanceller.cancelJob(context)

    val triggerAtMillis = nextAlarmTime
    if (triggerAtMillis <= System.currentTimeMillis()) return

    // Request code 100, this action and the package must match cancelAlarm's intent for the cancel
    // to find this alarm; the trigger-time extra takes no part in that match.
    Intent(ActionHelper.action(context, "alarm_drink")).also {
      it.putExtra("extra_trigger_time", triggerAtMillis)
      it.setPackage(context.getPackageName())
    }.let { intent ->
      PendingIntent.getBroadcast(
        context,
        100,
        intent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
      )?.apply {
        try {
          val alarm = context.getSystemService("alarm") as AlarmManager
          // From API 31 exact alarms need the app to hold that permission; without it an inexact
          // alarm that still fires while idle is set.
          if (Build.VERSION.SDK_INT >= 31) {
            if (alarm.canScheduleExactAlarms()) alarm.setExactAndAllowWhileIdle(
              0,
              triggerAtMillis,
              this
            )
            else alarm.setAndAllowWhileIdle(0, triggerAtMillis, this)
          } else if (Build.VERSION.SDK_INT < 31) alarm.setExactAndAllowWhileIdle(
            0,
            triggerAtMillis,
            this
          )
          else alarm.setExact(0, triggerAtMillis, this)
        } catch (e: Exception) {
        }
      }
      // Job 1000, the id DrinkJobCanceller cancels, backs up the alarm: it runs no sooner than the
      // trigger time and within 30 seconds after it.
      val componentName = ComponentName(context, DrinkJobService::class.java)
      val builder = JobInfo.Builder(1000, componentName)
      val latency = triggerAtMillis - System.currentTimeMillis()
      builder.setMinimumLatency(latency)
      builder.setOverrideDeadline(latency + 30 * 1000)
      val bundle = PersistableBundle()
      bundle.putLong("extra_trigger_time", triggerAtMillis)
      builder.setExtras(bundle)
      val jobManager = context.getSystemService("jobscheduler") as JobScheduler
      try {
        jobManager.schedule(builder.build())
      } catch (e: Exception) {
      }
      Log.d("Jobs", "Schedule job:1000")

      Calendar.getInstance().also { it.timeInMillis = triggerAtMillis }
        .also { calendar ->
          LoggerFactory.tag("ReminderManager").log(
            3,
            "schedule drink alarm at:${calendar.time} interval:${WaterPlanPrefs.reminderInterval}"
          )
        }
    }
  }

  /**
   * Builds an intent that PendingIntent matching treats as equal to scheduleAlarm's, since extras
   * are ignored, and cancels that alarm; the job is cancelled separately.
   */
  fun cancelAlarm() {
    val pendingIntent = PendingIntent.getBroadcast(
      context,
      100,
      Intent(ActionHelper.action(context, "alarm_drink")).also { it.setPackage(context.getPackageName()) },
      PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    if (pendingIntent != null) {
      val alarmManager = context.getSystemService("alarm") as AlarmManager
      alarmManager.cancel(pendingIntent)
    }
  }

  /** The same as [showNotification]. */
  fun show(showFull: Boolean) = showNotification(showFull)

  /**
   * Posts the drink notification with id 100, so each new one replaces the last. showFull selects
   * a high-importance channel, and reminderType 1 selects a silent low-importance one.
   */
  fun showNotification(showFull: Boolean) {
    LoggerFactory.tag("ReminderManager").log(3, "show drink reminder notification")
    val isMute = WaterPlanPrefs.reminderType == 1
    // Each mode gets its own channel id because the app cannot change a channel's importance or
    // sound once it is created. Example: reminderType 1 gives the _mute suffix whatever showFull
    // is.
    val channelId = context.packageName + ".notification_channel_drink" +
      if (isMute) "_mute" else if (showFull) "_high" else ""
    val context = context
    try {
      val notificationManager =
        context.getSystemService("notification") as? NotificationManager
      if (notificationManager != null && notificationManager.getNotificationChannel(channelId) == null) {
        val importance =
          if (isMute) NotificationManager.IMPORTANCE_LOW else NotificationManager.IMPORTANCE_HIGH.takeIf { showFull }
            ?: NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, context.getString(2131953122), importance)
        channel.enableVibration(true)
        if (!isMute) {
          val soundUri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.reminder)
          channel.setSound(
            soundUri, AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
              .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
              .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT).build()
          )
        }
        notificationManager.createNotificationChannel(channel)
      }
    } catch (th: Exception) {
      th.printStackTrace()
    }
    val context2 = context
    val pendingIntent = PendingIntent.getActivity(
      context2, 1000, Intent(
        ActionHelper.action(
          context2, "action_add_drink"
        )
      ).also {
        it.putExtra("extra_from", "Notification")
        it.putExtra("extra_type", "Drink")
      }.also { it.setPackage(context2.getPackageName()) },
      PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    val notificationHelper = NotificationCompat.Builder(context2, channelId)

    val customView = RemoteViews(context2.packageName, R.layout.ws_layout_simple_remind).also {
      it.setTextViewText(R.id.text_title, context2.getString(ActionOrder.titleRes()))
      it.setTextViewText(R.id.text_content, context2.getString(R.string.notification_tap2log))
      it.setTextViewText(R.id.text_sub_content, context2.getString(R.string.drink))
    }
    // From API 31 the collapsed view is an empty layout and the filled one shows when expanded;
    // earlier versions use the filled layout for both.
    if (Build.VERSION.SDK_INT >= 31) {
      notificationHelper.setCustomContentView(
        RemoteViews(
          context2.packageName,
          R.layout.ws_layout_simple_remind_empty
        )
      )
      notificationHelper.setCustomBigContentView(customView)
    } else notificationHelper.setCustomContentView(customView)
    notificationHelper.setCustomBigContentView(customView)
    notificationHelper.setContentIntent(pendingIntent)
    notificationHelper.setSmallIcon(R.drawable.ic_notification_bottle)
    notificationHelper.setWhen(computeReminderTime())
    if (!isMute) {
      val soundUri = Uri.parse("android.resource://" + context2.packageName + "/" + R.raw.reminder)
      notificationHelper.setSound(soundUri)
    }
    (context2.getSystemService("notification") as NotificationManager).notify(100, notificationHelper.build())
    ActivityLogger.logEvent(context2, "notification_drink_show", "")
  }

  /**
   * Decides for the current slot whether to open the full-screen alert, post a notification or do
   * nothing. The slot is recorded once per change, and the choice runs in a main-thread coroutine.
   */
  fun checkLostReminder() {
    val planPrefs = WaterPlanPrefs
    if (!planPrefs.moduleEnabled) {
      LoggerFactory.tag("ReminderManager").log(3, "drink module not enabled")
      return
    }
    if (planPrefs.reminderType == 0) {
      LoggerFactory.tag("ReminderManager").log(3, "drink reminder not enabled")
      return
    }
    val alarmPrefs = AlarmPrefs
    // Within one interval after the install mark no reminder counts as missed.
    val time = alarmPrefs.installAlarmDrink + planPrefs.reminderInterval
    LoggerFactory.tag("ReminderManager")
      .log(
        3,
        ActionOrder.formatTime(System.currentTimeMillis()) + "  " + ActionOrder.formatTime(time) + " " + planPrefs.reminderInterval
      )
    if (System.currentTimeMillis() < time) {
      LoggerFactory.tag("ReminderManager").log(3, "new user, no need to check")
      return
    }
    val firstTargetTime = computeReminderTime()
    if (firstTargetTime == -1L) {
      LoggerFactory.tag("ReminderManager").log(3, "no valid reminder")
      return
    }
    var finished = false
    // Read before the reset below clears it, so the throttle check still sees the slot of the
    // previous notification.
    val lastNotificationTargetTime = alarmPrefs.targetNotificationTime
    // A new slot resets the show count and clears the notified slot in one bulk edit; an exception
    // cancels the edit and is rethrown. A repeated slot sets finished, which turns off the
    // two-interval check below.
    if (firstTargetTime != alarmPrefs.targetAlarmDrink) {
      alarmPrefs.beginBulkEdit()
      try {
        alarmPrefs.alertShowCount = 0
        alarmPrefs.targetAlarmDrink = firstTargetTime
        alarmPrefs.triggeredAlarmDrink = firstTargetTime
        alarmPrefs.targetNotificationTime = 0
      } catch (e: Exception) {
        alarmPrefs.cancelBulkEdit()
        throw e
      }
      alarmPrefs.commitBulkEdit()
    } else {
      finished = true
      LoggerFactory.tag("ReminderManager").log(3, "reminder already handled")
    }
    GlobalScope.launch(Dispatchers.Main) {
      // With furtherReminder off, a completed daily target ends the check; targetCompleted runs on
      // Dispatchers.Default, off the main thread.
      if (!WaterPlanPrefs.furtherReminder) {
        // Check whether target finished, if finished, do nothing
        val targetFinished = withContext(Dispatchers.Default) {
          targetCompleted(context)
        }
        if (targetFinished) {
          LoggerFactory.tag("ReminderManager").log(3, "target finished")
          return@launch
        }
      }

      // The alert shows only if every check passes; a failing check falls through to the
      // notification path.
      val show = if (AppState.isForeground) {
        LoggerFactory.tag("ReminderManager").log(3, "App foreground")
        false
      } else run {
        val keyguardManager = context.getSystemService("keyguard") as? KeyguardManager
        if (keyguardManager?.isKeyguardLocked == true) {
          LoggerFactory.tag("ReminderManager").log(3, "Screen is lock")
          return@run false
        }
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
          LoggerFactory.tag("ReminderManager").log(3, "Landscape mode")
          return@run false
        }

        if (firstTargetTime == 0L) {
          LoggerFactory.tag("ReminderManager").log(3, "target alert time equal")
          return@run false
        }

        // A slot equal to targetAlertTime was already taken by onAlarmFired or by the drink skip
        // in nextAlarmTime.
        if (firstTargetTime == alarmPrefs.targetAlertTime) {
          LoggerFactory.tag("ReminderManager").log(3, "target alert time equal")
          return@run false
        }

        val interval = WaterPlanPrefs.reminderInterval
        // Example: interval 1 h, last notified slot 9:00, now 10:30 gives 1.5 h, under 2 h, so no
        // alert, though it still counts as a show.
        if (!finished && System.currentTimeMillis() - lastNotificationTargetTime < 2 * interval) {
          LoggerFactory.tag("ReminderManager").log(3, "too short from last notification")
          alarmPrefs.beginBulkEdit()
          try {
            alarmPrefs.alertShowTime = System.currentTimeMillis()
            alarmPrefs.alertShowCount = alarmPrefs.alertShowCount + 1
          } catch (e: Exception) {
            alarmPrefs.cancelBulkEdit()
            throw e
          }
          alarmPrefs.commitBulkEdit()
          return@run false
        }

        // Example: interval 1 h and protectFactor 0.5 block any alert within 30 minutes of the
        // last show.
        if (System.currentTimeMillis() - alarmPrefs.alertShowTime < intervalFactors.protectFactor * interval) {
          LoggerFactory.tag("ReminderManager").log(3, "too short from last show time")
          return@run false
        }

        // Now must lie from the slot up to beforeFactor intervals after it. Example: interval 1 h,
        // beforeFactor 0.25, slot 10:00: now 10:10 passes and now 10:20 fails.
        if ((System.currentTimeMillis() - firstTargetTime).let { it < 0 || it > intervalFactors.beforeFactor * interval }) {
          LoggerFactory.tag("ReminderManager").log(3, "too short to next alarm time")
          return@run false
        }

        // Caps alerts per slot, since alertShowCount resets whenever the slot changes.
        if (alarmPrefs.alertShowCount >= intervalFactors.alertMaxFactor) {
          LoggerFactory.tag("ReminderManager").log(3, "reach max limit")
          return@run false
        }

        LoggerFactory.tag("ReminderManager")
          .log(
            3,
            alarmPrefs.alertShowCount.toString() + "   " + intervalFactors.alertMaxFactor
          )
        return@run true
      }

      if (show) {
        if (AdController.get(context).currentActivity != null) {
          val isForeground = context is Activity
          showAlert(this@ReminderManager)
          return@launch
        }
        showAlert(this@ReminderManager)
        return@launch
      }
      // Without an alert, a notification is posted at most once per slot, tracked by
      // targetNotificationTime.
      if (firstTargetTime == alarmPrefs.targetNotificationTime) {
        return@launch
      }
      showNotification(true)

      alarmPrefs.targetNotificationTime = firstTargetTime
    }
  }

  companion object {
    @JvmStatic
    fun showAlert(r: ReminderManager) {
      LoggerFactory.tag("ReminderManager").log(3, "show drink reminder alert")
      val targetTime = computeReminderTime()
      if (!AppState.isForeground) {
        val alarmPrefs = AlarmPrefs
        alarmPrefs.beginBulkEdit()
        try {
          alarmPrefs.alertShowCount = alarmPrefs.alertShowCount + 1
          alarmPrefs.alertShowTime = System.currentTimeMillis()
        } catch (e: Exception) {
          alarmPrefs.cancelBulkEdit()
          throw e
        }
        alarmPrefs.commitBulkEdit()
        r.context.startActivity(
          Intent(
            r.context,
            WelmeFenActivity::class.java
          ).also { it.flags = 268435456 }.also { it.addFlags(67108864) })
      }
      if (targetTime != -1L && targetTime != AlarmPrefs.targetNotificationTime) {
        r.showNotification(false)
        LoggerFactory.tag("ReminderManager")
          .log(3, "change alert show time to " + r.nextAlarmTime)
        AlarmPrefs.targetNotificationTime = targetTime
      }
    }

    /**
     * Gives the latest slot at or before now, stepping back by reminderInterval from the window
     * end, or -1 when now is outside the window or that slot is before the start. Example: window
     * 8:00 to 22:00, interval 1.5 h, now 10:20 steps down from 22:00 to 10:00.
     */
    @JvmStatic
    fun computeReminderTime(): Long {
      val planPrefs = WaterPlanPrefs
      var startTime = ActionOrder.timeOfToday(planPrefs.reminderStartHour, planPrefs.reminderStartMinute)
      var endTime = ActionOrder.timeOfToday(planPrefs.reminderEndHour, planPrefs.reminderEndMinute)
      if (endTime - startTime < 21600000L) {
        startTime = ActionOrder.timeOfToday(8, 0)
        endTime = ActionOrder.timeOfToday(22, 0)
      }
      val interval = planPrefs.reminderInterval
      val currentTime = System.currentTimeMillis()
      var targetTime = -1L
      if (currentTime <= startTime) return -1L
      if (currentTime >= endTime) return -1L
      targetTime = endTime
      while (targetTime > currentTime) targetTime -= interval
      if (targetTime >= startTime) return targetTime else return -1L
    }
  }
}
