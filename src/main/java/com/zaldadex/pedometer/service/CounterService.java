/*
 * Runs an Android foreground service that counts steps from the hardware step counter or step
 * detector when the device has one, and otherwise from accelerometer peaks or from a polled
 * SettingActivity object. Sensor callbacks become StepDetectorState.Config records.
 * processStepEvent turns absolute counter readings into step deltas, adjustStepResult checks their
 * duration against a cached milliseconds-per-step speed, and commitSteps adds them to the day's
 * StepInfo. That StepInfo is cached in SharedPreferences, saved to StepInfoDb on background
 * threads and shown in an ongoing notification. Most state changes run as messages on the single
 * ServiceHandler; broadcasts, timers and sensor callbacks from other threads post messages to it.
 * onCreate must run first, because it creates the handler and queues initialization ahead of
 * sensor registration.
 */
package com.zaldadex.pedometer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.zaldadex.pedometer.SettingActivity;
import com.zaldadex.pedometer.model.StepInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;

import actions.PackageNames;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import prefs.CounterPrefs;
import core.ServiceHandler;

import datetime.DateUtils;

import app.input.keys.StepInfoDb;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.steps.CrashLogger;
import app.steps.RandomProvider;
import app.steps.ReminderScheduler;
import app.steps.ServiceBinder;
import app.steps.SpeedCalculator;
import app.steps.StepDetectorState;
import app.steps.StepStatsBuffer;
import app.steps.StepUtils;
import app.steps.UserProfile;

import storage.DeviceIdHolder;

public class CounterService extends Service implements SensorEventListener, ServiceHandler.Callback {
    private static final String NAME_MID = "CounterService";
    /**
     * Starting capacity of both log buffers, and the length beyond which a buffer is written out
     * at once rather than held for MAX_FLUSH_TIME.
     */
    private static final int ONE_PG_LOG_BUF_SIZE = 4096;
    /**
     * Longest time in ms, on the elapsedRealtime clock, that buffered log text waits before
     * flushLog or MSG_SDCARD_CACHE_LOG writes it to the log file.
     */
    private static final int MAX_FLUSH_TIME = 5000;
    /**
     * Minimum wall-clock gap in ms between preference cache writes while steps keep arriving on
     * the same day; a step that arrives sooner schedules MSG_DELAY_SAVE_CACHE_ROUND for the rest
     * of the gap.
     */
    private static final long CACHE_STEP_INTERVAL = 5000;
    /**
     * Delay before MSG_CHECK_SERVICE runs addSteps with zero steps, giving a total that differs
     * from the last database save another chance to meet the ten-minute or new-hour save rule.
     */
    private static final long SERVICE_CHECK_INTERVAL = 10000;
    /**
     * Five minutes of sensor silence, measured on elapsedRealtime, after which
     * checkReRegisterListeners queues a sensor re-registration.
     */
    private static final long CHECK_INTERVAL = 300000;
    /**
     * Limit on how many times the long wake lock is taken while the screen is off; wakeCount goes
     * back to zero whenever updateWakeLock sees the screen on.
     */
    private static final int MAX_WAKE_COUNT = 9999;
    /**
     * Goal used when the config extras carry no goal or a goal of zero or less; it is also the
     * progress bar maximum in the notification.
     */
    private static final int DEFAULT_GOAL = 6000;

    /**
     * Message codes dispatched by handleServiceMessage on the handler thread. Several are also
     * passed to hasMessages and removeMessages so that at most one copy waits in the queue, which
     * turns bursts of requests into a single run.
     */
    private static final int MSG_PROCESS_SENSOR = 256;
    private static final int MSG_PROCESS_SENSOR_EXT = 257;
    private static final int MSG_CHECK_SERVICE = 261;
    private static final int MSG_BROADCAST_RESET_DATA = 263;
    private static final int MSG_UNEXPECTED_CLOSE = 264;
    private static final int MSG_DATE_CHANGE = 265;
    private static final int MSG_INIT = 272;
    private static final int MSG_LOG = 273;
    private static final int MSG_SDCARD_CACHE_LOG = 274;
    private static final int MSG_POLL_ACTIVITY_STEPS = 275;
    private static final int MSG_ACTIVITY_REPORT = 276;
    private static final int MSG_POLL_ACTIVITY_STEPS_FALLBACK = 277;
    private static final int MSG_EVENT_REGISTER_SOFT = 278;
    private static final int MSG_EVENT_INTERVAL_REG_MESSAGE = 279;
    private static final int MSG_BROADCAST_CONFIG = 288;
    private static final int MSG_DO_SCREEN_OFF_SOFT = 289;
    private static final int MSG_DO_SCREEN_ON_SOFT = 290;
    private static final int MSG_STEP_SAVE_SOFT = 291;
    private static final int MSG_RE_REGISTER_SENSORS = 293;
    private static final int MSG_DELAY_SAVE_CACHE_ROUND = 294;
    private static final int MSG_DELAY_SAVE_DONE = 295;
    private static final int MSG_CHECK_STEP_OBJ = 296;
    private static final int MSG_DO_NOTIFICATION = 297;

    /**
     * Keys shared by the config extras and the "service" preferences; applyConfigExtras reads them
     * from intents, and MSG_BROADCAST_CONFIG writes back only the values that differ from what is
     * stored.
     */
    private static final String KEY_STRIDE = "key_step_stride";
    private static final String KEY_DURATION = "key_step_duration";
    private static final String KEY_WEIGHT = "key_weight";
    private static final String KEY_DAY_CHANGED = "step_date_changed";
    private static final String KEY_NOTIFICATION = "key_notification";
    private static final String KEY_GOAL = "key_goal";
    private static final String KEY_SENSITIVITY = "key_sensitivity_new";
    private static final String KEY_SAVE_POWER = "key_save_power";
    private static final String KEY_FORCE_SOFT = "key_force_use_soft";
    /**
     * Extra that onStartCommand compares against the two alive-alarm values below; a missing extra
     * matches neither.
     */
    private static final String JOB_KEY = "bundle_key_custom_action";
    private static final String VALUE_ALIVE_ALARM = "bundle_value_alive_alarm";
    private static final String VALUE_ALIVE_ALARM_FREQ = "bundle_value_alive_alarm_freq";
    private static final String BUNDLE_KEY_DATE = "bundle_key_date";

    /**
     * Static so the locks outlive a single service instance. The long lock is acquired without a
     * timeout for soft counting with the screen off; the short one is acquired for 10 seconds.
     * onDestroy releases each one that is still held.
     */
    public static PowerManager.WakeLock longWakeLock;
    public static PowerManager.WakeLock shortWakeLock;
    /**
     * Weakly held preferences wrapper; getPreferences rebuilds it whenever the reference is null
     * or has been cleared.
     */
    public static WeakReference<SharedPreferences> prefsRef;
    /**
     * Null until buildNotification first reads the system property; the result then picks the
     * notification layout for every later call in this process.
     */
    public static Boolean isVivoOs;
    /**
     * elapsedRealtime of the last status request broadcast; notifyStepsChanged treats a nonzero
     * value less than five minutes old as a listener being present.
     */
    public long lastNotifyStatusTime;
    /**
     * True from onCreate until the pause broadcast; onDestroy sends the unexpected-close broadcast
     * when it is still true and otherwise marks the hardware baseline as stale.
     */
    public boolean alive;
    public ServiceHandler<CounterService> handler = null;
    /**
     * Total of the current StepInfo after the last addStepsTo call, or -1 before any call; a
     * MSG_CHECK_SERVICE is scheduled whenever it differs from lastSavedSteps.
     */
    public int currentSteps = -1;
    /**
     * Day total at the last save that addStepsTo started itself, used with currentSteps to decide
     * whether another save check is needed.
     */
    public int lastSavedSteps = -1;
    /**
     * Day record being counted. MSG_INIT, a day change in addStepsTo, a reset, a finished
     * merge-save and processScreenOffSteps each replace it with another object.
     */
    public StepInfo stepInfo = null;
    /**
     * Soft-mode holder of StepInfo records, one per day, that collects steps counted while the
     * screen is off; processScreenOffSteps sets it back to null after comparing it with the
     * hardware count.
     */
    public DeviceIdHolder screenOffInfo = null;
    /**
     * Set at the end of MSG_INIT. Until then notifications are not built and requestUpdate(1000)
     * is queued instead.
     */
    public boolean initialized = false;
    public boolean notificationEnabled = true;
    public boolean forceUseSoft = false;
    /**
     * Wall-clock time of the last database write by a save thread, or of MSG_INIT when stored data
     * was found; addStepsTo forces a save once it is more than ten minutes old or in a different
     * hour.
     */
    public long lastSaveTime = System.currentTimeMillis();
    /**
     * Raised when a save thread finishes, handed once to broadcastStatus, and cleared again at the
     * end of notifyStepsChanged.
     */
    public boolean stepsUpdated = false;
    /**
     * True until the first onStartCommand, which then applies a configuration from the intent or
     * from stored preferences.
     */
    public boolean firstStart = true;
    /**
     * Set by registerSensors for device models that keep a list of screen-off soft steps; polled
     * steps then go into screenOffInfo instead of the day record.
     */
    public boolean softMode = false;
    /**
     * Selects the legacy branch of processStepEvent, which accepts counter resets and long gaps
     * and can use the measured sensor silence in hardStat.
     */
    public boolean legacySensorMode = false;
    /**
     * true while the screen is off
     */
    public Boolean screenOff = null;
    /**
     * Cached device idle state; null makes updateWakeLock ask the PowerManager again, which the
     * idle-change broadcast forces.
     */
    public Boolean deviceIdle = null;
    /**
     * Screen state before the latest change; updateWakeLock seeds it with the opposite of
     * screenOff when it is still unknown.
     */
    public Boolean lastScreenOff = null;
    public int wakeCount = 0;
    /**
     * False while screen-off soft steps have not yet been compared with hardware steps;
     * processScreenOffSteps sets it to true.
     */
    public boolean screenOffScanned = false;
    /**
     * elapsedRealtime of the last sensor event or screen change; zero means none yet and disables
     * the silence check in checkReRegisterListeners.
     */
    public long lastSensorTime = 0L;
    /**
     * Wall-clock time of the last cacheStepInfo, which addStepsTo uses to space preference writes
     * CACHE_STEP_INTERVAL apart.
     */
    public long lastCacheTime = System.currentTimeMillis();
    public int goalSteps = DEFAULT_GOAL;
    /**
     * Created lazily by createNotification and then reused for every later notification; the
     * content intent gets a random request code.
     */
    public PendingIntent contentIntent = null;
    public PendingIntent closeIntent = null;
    public NotificationChannel channel = null;
    /**
     * Peak-to-valley swing the accelerometer detector needs before a turn counts as a step;
     * smaller values detect more steps. Levels 1 to 5 map to 15, 10, 6.66, 2.96 and 1.1.
     */
    public float sensitivityFactor = 2.96F;
    /**
     * Level handed to SettingActivity.configure as level minus one; applyConfigExtras updates it
     * only while a SettingActivity source is running.
     */
    public int sensitivityLevel = 2;
    /**
     * Copied into StepDetectorState.stepping by getDetector; when true, step-counter events carry
     * their absolute counter so processStepEvent works from counter differences.
     */
    public final boolean useHwTimestamp = true;
    /**
     * Zero until registerSensors picks a source, then Sensor.TYPE_STEP_COUNTER, TYPE_STEP_DETECTOR
     * or TYPE_ACCELEROMETER; unregisterSensors sets it back to zero.
     */
    public int sensorType = 0;
    /**
     * Empty array used only as a monitor, so save threads write to the database one at a time.
     */
    public final byte[] saveLock = new byte[0];
    /**
     * Volatile because save threads read it; onDestroy sets it first so that save threads reaching
     * the lock afterwards return without writing.
     */
    public volatile boolean destroyed = false;
    /**
     * elapsedRealtime, wall-clock time and absolute counter value of the last accepted hardware
     * reading, the baseline for the next difference. Negative means not loaded; cacheStepInfo
     * persists the three fields and loadHardSaveState restores them. Long.MAX_VALUE as the time
     * marks the baseline as stale.
     */
    public long lastHardSaveTime = -1L;
    public long lastHardSaveDate = -1L;
    public int lastHardSteps = -1;
    /**
     * Running estimate of milliseconds per step, negative until loaded from preferences (default
     * 550), and blended with short step batches inside adjustStepResult.
     */
    public float cacheSpeed = -1.0F;
    /**
     * Set when a counter reading is dropped for going backwards, with lastMinusSteps holding that
     * reading; a positive result or a different reading clears it.
     */
    public boolean minusState = false;
    /**
     * Set when adjustStepResult rejects a counter batch, with lastTooFastSteps holding the counter
     * at that moment.
     */
    public boolean tooFastState = false;
    public int lastTooFastSteps = 0;
    public int lastMinusSteps = 0;
    /**
     * Time in ms accumulated over zero-step counter events, handed to adjustStepResult as
     * totalZeroMs so an implausibly short batch can borrow it.
     */
    public int zeroStepTime = 0;
    /**
     * Duration of the previous event when it carried zero steps, otherwise 0; passed on as
     * fallbackMs and added to the next batch's duration.
     */
    public int zeroStepMs = 0;
    /**
     * Positive events in a row; more than five clears the accumulated zero time.
     */
    public int zeroStepCount = 0;
    public boolean stepsPositive = false;
    public StepDetectorState detector = null;
    /**
     * Holds maxGap, the sensor silence measured by checkReRegisterListeners in legacy mode, or -1
     * when none is pending.
     */
    public HardStepStat hardStat = null;
    /**
     * Polled step source used for soft counting; pollActivitySteps reads its step count, and
     * unregisterSensors closes it.
     */
    public SettingActivity settingActivity = null;
    /**
     * Thread that ran onCreate; onSensorChanged processes events inline only when called on this
     * thread and posts them to the handler otherwise.
     */
    public Thread mainThread = null;
    /**
     * Registered once by MSG_EVENT_REGISTER_SOFT with force true and unregistered in onDestroy.
     * Most branches only post handler messages; the screen and idle branches update the screen
     * state and the wake lock directly.
     */
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(NAME_MID, "onReceive " + action);
            if (action == null) {
                return;
            }

            if ("com.zaldadex.pedometer.BROADCAST_CONFIG".equals(action)) {
                // The wake lock is re-evaluated only when the forced-soft flag changed, because
                // that change unregisters the sensors and sets sensorType back to zero.
                boolean isForceSoft = forceUseSoft;
                applyConfigExtras(intent, true);
                if (isForceSoft != forceUseSoft) {
                    updateWakeLock();
                }
            } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_DATA".equals(action)) {
                requestUpdate(0L);
            } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_RESET_DATA".equals(action)) {
                // The handler ignores a date of zero, which is also the value when the extra is
                // absent.
                Message msg = Message.obtain();
                msg.what = MSG_BROADCAST_RESET_DATA;
                msg.obj = intent.getLongExtra(BUNDLE_KEY_DATE, 0L);
                handler.sendMessageDelayed(msg, 0L);
            } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_PAUSE_STEP_COUNTER".equals(action)) {
                // Clearing alive before stopSelf makes onDestroy mark the hardware baseline as
                // stale instead of sending the unexpected-close broadcast.
                alive = false;
                stopSelf();
            } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_UNEXPECTED_CLOSE".equals(action)) {
                handler.sendEmptyMessageDelayed(MSG_UNEXPECTED_CLOSE, 0L);
            } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_SET_STEPS".equals(action)) {
                // Overwrites one hour of one day. A missing extra reads as -1 and aborts. Today's
                // record is edited in place; another day is loaded or created. Both are saved
                // without merging, so this copy replaces the stored record.
                long date = intent.getLongExtra("DATE", -1L);
                long hour = intent.getLongExtra("HOUR", -1L);
                long steps = intent.getLongExtra("STEP", -1L);
                if (date < 0L || hour < 0L || steps < 0L) {
                    return;
                }
                if (date == stepInfo.mDate) {
                    stepInfo.setHourStep(CounterService.this, (int) hour, (int) steps);
                    saveStepInfoAsync(stepInfo, false, false);
                } else {
                    StepInfo info = StepInfoDb.queryStepInfoByDate(CounterService.this, date);
                    if (info == null) {
                        info = new StepInfo(CounterService.this, -1L, date, null);
                    }
                    info.setHourStep(CounterService.this, (int) hour, (int) steps);
                    saveStepInfoAsync(info, false, false);
                }
                Toast.makeText(CounterService.this, "set step " + steps + " at " + hour + " on " + date,
                        Toast.LENGTH_SHORT).show();
            } else if (PackageNames.withPackage(context, ".ACTION_BROADCAST_DATE_CHANGED").equals(action)) {
                handler.sendEmptyMessageDelayed(MSG_DATE_CHANGE, 0L);
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // Any pending re-registration is dropped first, so rapid screen toggles produce
                // one re-registration 500 ms after the last screen-off; resetting lastSensorTime
                // restarts the silence measurement.
                handler.removeMessages(MSG_RE_REGISTER_SENSORS);
                handler.sendEmptyMessageDelayed(MSG_RE_REGISTER_SENSORS, 500L);
                doCheckScreenOffSoft();
                updateWakeLock();
                lastSensorTime = SystemClock.elapsedRealtime();
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                doCheckScreenOnSoft();
                updateWakeLock();
                lastSensorTime = SystemClock.elapsedRealtime();
            } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_SERVICE_UPDATE".equals(action)) {
                // Forces a database save of the current day without adding steps.
                addSteps(0, 0, true);
            } else if ("com.zaldadex.pedometer.ACTION_BROADCAST_RUN_TEST_DATA".equals(action)) {
                intent.getBooleanExtra("reset", false);
            } else if (Intent.ACTION_TIMEZONE_CHANGED.equals(action)) {
                synchronized (DateUtils.lock) {
                }
            } else if ("com.zaldadex.pedometer.BROADCAST_NOTIFY_STATUS".equals(action)) {
                lastNotifyStatusTime = SystemClock.elapsedRealtime();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                checkReRegisterListeners();
            } else if (PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED.equals(action)) {
                // Clearing deviceIdle makes updateWakeLock query the fresh idle state; on leaving
                // idle the sensors are checked and a refresh is queued 100 ms later.
                deviceIdle = null;
                updateWakeLock();
                log("updateIdleStatus " + deviceIdle);
                flushLog(logBuffer, true);
                if (!deviceIdle) {
                    checkReRegisterListeners();
                    requestUpdate(100L);
                }
            }
        }
    };
    public int type1Steps = 0;
    public long type1Start = 0L;
    public long type1Last = 0L;
    public int lastNowSteps = 0;
    public int lastScreenOffSteps = 0;
    public volatile Thread saveThread = null;
    public NotificationManager notificationManager = null;
    public long lastSoftSaveTime = 0L;
    public final StringBuilder logBuffer = new StringBuilder(ONE_PG_LOG_BUF_SIZE);
    public final StringBuilder cacheLogBuffer = new StringBuilder(ONE_PG_LOG_BUF_SIZE);
    public long lastLogFlushTime = 0L;
    public long lastCacheFlushTime = 0L;

    /**
     * Records the screen-off transition and, in soft mode, starts a fresh screen-off step list
     * right away through the handler.
     */
    private void doCheckScreenOffSoft() {
        Log.d(NAME_MID, "delayCheckScreenOffSoft  " + softMode);
        lastScreenOff = screenOff;
        screenOff = Boolean.TRUE;
        if (softMode) {
            handler.sendEmptyMessage(MSG_DO_SCREEN_OFF_SOFT);
        }
    }

    /**
     * Records the screen-on transition; in soft mode the comparison of screen-off steps runs 500
     * ms later on the handler.
     */
    private void doCheckScreenOnSoft() {
        Log.d(NAME_MID, "delayCheckScreenOnSoft  " + softMode);
        lastScreenOff = screenOff;
        screenOff = Boolean.FALSE;
        if (softMode) {
            handler.sendEmptyMessageDelayed(MSG_DO_SCREEN_ON_SOFT, 500L);
        }
    }

    /**
     * Writes the float only when it differs from the stored value, so unchanged keys are not
     * rewritten. A missing bundle key reads as 0.0, and a stored key that is absent compares as
     * 0.0.
     */
    public static void copyFloatIfChanged(SharedPreferences sp, SharedPreferences.Editor editor, Bundle data, String key) {
        float newValue = data.getFloat(key);
        if (newValue != sp.getFloat(key, 0.0F)) {
            editor.putFloat(key, newValue);
        }
    }

    /**
     * Promotes the service with notification id 1. From API 34 the health foreground type is
     * declared, API 29 to 33 pass type 0, and older releases use the platform call. A null
     * notification or one without a small icon leaves the service unpromoted.
     */
    public static void startForegroundCompat(Service service, Notification notification) {
        int sdk = Build.VERSION.SDK_INT;
        int flag;
        if (sdk >= 34) {
            flag = ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH;
        } else {
            flag = 0;
        }
        if (notification == null || notification.getSmallIcon() == null) {
            return;
        }
        if (sdk >= 34) {
            ServiceCompat.startForeground(service, 1, notification, flag);
        } else if (sdk >= 29) {
            ServiceCompat.startForeground(service, 1, notification, flag);
        } else {
            service.startForeground(1, notification);
        }
    }

    /**
     * Fills a RemoteViews with a progress bar of steps against the goal and text for steps and
     * calories. On API 31 and later this view becomes the expanded content under a separate
     * collapsed layout. Returns null when the builder throws, which startForegroundCompat then
     * ignores.
     */
    public static Notification buildNotification(Service service, int steps, int goal, double calorie,
            PendingIntent contentIntent) {
        if (Double.isInfinite(calorie) || Double.isNaN(calorie)) {
            calorie = 0.0;
        }
        if (isVivoOs == null) {
            // Vivo systems expose their OS version as a system property and get their own layout
            BufferedReader reader = null;
            String version;
            try {
                Process process = Runtime.getRuntime().exec("getprop ro.vivo.os.version");
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
                version = reader.readLine();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
                version = null;
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Any non-empty output line selects the alternate layout. An IOException leaves
            // version null, which selects the default layout, and that result is cached as well.
            isVivoOs = !TextUtils.isEmpty(version);
        }
        int layout = isVivoOs ? 2131558904 : 2131558902;
        RemoteViews views = new RemoteViews(service.getPackageName(), layout);
        views.setImageViewResource(2131362665, 2131230777);
        views.setImageViewResource(2131362607, 2131230769);
        // Arguments are maximum then progress; onCreate passes a goal of 0 for its first empty
        // notification.
        views.setProgressBar(2131362996, goal, steps, false);
        int sdk = Build.VERSION.SDK_INT;
        views.setViewVisibility(2131362612, View.GONE);
        Resources resources = service.getResources();
        int color = ResourcesCompat.getColor(resources, 2131100727, null);
        views.setTextColor(2131363587, color);
        views.setTextColor(2131363479, color);
        views.setTextViewText(2131363587, String.valueOf(steps));
        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP, so 123.45 calories display as 123.5.
        views.setTextViewText(2131363479, String.valueOf(new BigDecimal(calorie).setScale(1, 4).floatValue()));
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(service, "step_counter_channel");
            builder.setSmallIcon(2131230771);
            if (sdk >= 31) {
                builder.setCustomContentView(new RemoteViews(service.getPackageName(), 2131558903));
                builder.setCustomBigContentView(views);
            } else {
                builder.setCustomContentView(views);
            }
            builder.setContentIntent(contentIntent);
            builder.setAutoCancel(false);
            // Priority 2 is the maximum priority; together with ongoing and no auto-cancel, the
            // notification stays until the service removes it.
            builder.setPriority(2);
            builder.setOngoing(true);
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Synchronized wrapper that stores the record returned by addStepsTo, which is a different
     * object after a day change.
     */
    public final synchronized void addSteps(int steps, int durationMs, boolean force) {
        stepInfo = addStepsTo(force, stepInfo, steps, durationMs);
    }

    /**
     * StepInfo.addStep returns whether now falls on the record's day. A save is needed when the
     * caller forces one, when the last save is more than ten minutes old, or when the hour
     * changed. Example: last save at 10:58 and now 11:02 is within ten minutes but in a new hour,
     * so it saves.
     */
    public final StepInfo addStepsTo(boolean needSave, StepInfo stepInfo, int steps, int durationMs) {
        StepInfo current = stepInfo;
        long now = System.currentTimeMillis();
        boolean sameDay = stepInfo.addStep(this, now, steps, durationMs);
        log(stepInfo.getLogText());
        if (!needSave) {
            // 600000 ms is ten minutes; inside that window only an hour change forces a save.
            if (lastSaveTime + 600000L >= now) {
                Calendar currentCal = Calendar.getInstance();
                currentCal.setTimeInMillis(now);
                int hour = currentCal.get(Calendar.HOUR_OF_DAY);
                long lastSaveTime = this.lastSaveTime;
                Calendar last = Calendar.getInstance();
                last.setTimeInMillis(lastSaveTime);
                if (hour != last.get(Calendar.HOUR_OF_DAY)) {
                    needSave = true;
                }
            } else {
                needSave = true;
            }
        }
        // Day change: the previous record is merge-saved, KEY_DAY_CHANGED tells the next
        // notifyStepsChanged to report it, and today's record is loaded or created and given the
        // same steps. lastSavedSteps then refers to the new day.
        if (!sameDay) {
            StepInfo diffInfo = StepInfoDb.queryStepInfoByDate(this, DateUtils.dayStart(now));
            current = diffInfo == null ? new StepInfo(this, now) : diffInfo;
            lastSavedSteps = current.getTotalSteps();
            current.addStep(this, now, steps, durationMs);
            saveStepInfoAsync(stepInfo, true, false);
            log("save to db for diff day " + stepInfo.getTotalSteps());
            SharedPreferences.Editor edit = getPreferences().edit();
            edit.putBoolean(KEY_DAY_CHANGED, true);
            edit.apply();
            if (needSave) {
                saveStepInfoAsync(current, true, false);
                log("save to db forced after diff day " + current.getTotalSteps());
                lastSavedSteps = current.getTotalSteps();
            }
            // Any pending check is removed after a save; a new one is scheduled below only if the
            // total still differs from the saved one.
            handler.removeMessages(MSG_CHECK_SERVICE);
        } else if (needSave) {
            saveStepInfoAsync(stepInfo, true, false);
            log("save to db forced " + stepInfo.getTotalSteps());
            lastSavedSteps = stepInfo.getTotalSteps();
            handler.removeMessages(MSG_CHECK_SERVICE);
        }

        // Same-day updates are cached at once when a save happened or when more than
        // CACHE_STEP_INTERVAL passed with steps added; otherwise only a delayed cache is
        // scheduled. Zero-step updates without a save cache nothing. Example: last cache 2000 ms
        // ago and 3 new steps schedule a cache 3000 ms later.
        long localSaveCost = now - lastCacheTime;
        if (sameDay) {
            if ((steps == 0 || Math.abs(localSaveCost) <= CACHE_STEP_INTERVAL) && !needSave) {
                if (steps != 0) {
                    boolean hasLast = handler.hasMessages(MSG_DELAY_SAVE_CACHE_ROUND);
                    Log.d(NAME_MID, "delay cache step " + current.getTotalSteps() + " at "
                            + System.currentTimeMillis() + " has Message " + hasLast);
                    if (!hasLast) {
                        long ms = CACHE_STEP_INTERVAL;
                        // A negative gap, meaning the wall clock moved back, keeps the full 5000
                        // ms delay.
                        if (localSaveCost > 0 && localSaveCost < CACHE_STEP_INTERVAL) {
                            ms = CACHE_STEP_INTERVAL - localSaveCost;
                        }
                        handler.sendEmptyMessageDelayed(MSG_DELAY_SAVE_CACHE_ROUND, ms);
                    }
                }
            } else {
                cacheStepInfo(current);
            }
        } else {
            cacheStepInfo(current);
        }

        currentSteps = current.getTotalSteps();
        // Schedules one save check at a time while unsaved steps exist; the total in arg1 is not
        // read by the handler, which calls addSteps(0, 0, false).
        if (!handler.hasMessages(MSG_CHECK_SERVICE) && lastSavedSteps != currentSteps) {
            Message dayMsg = Message.obtain();
            dayMsg.what = MSG_CHECK_SERVICE;
            dayMsg.arg1 = currentSteps;
            handler.sendMessageDelayed(dayMsg, SERVICE_CHECK_INTERVAL);
            Log.d(NAME_MID, "start delay check at " + currentSteps);
        }
        return current;
    }

    /**
     * Saves a copy of the step info on a background thread, optionally merging it with the stored day.
     */
    public final void saveStepInfoAsync(StepInfo stepInfo, boolean mergeSteps, boolean isBoot) {
        // The weak reference keeps a pending thread from holding the service, and the thread works
        // on the clone() result rather than on the live record, which the handler keeps changing.
        WeakReference<CounterService> service = new WeakReference<>(this);
        final StepInfo content = stepInfo.clone();
        saveThread = new Thread(new Runnable() {
            @Override
            public final void run() {
                CounterService retService = service.get();
                if (retService != null) {
                    // Writes are serialized on saveLock, and the destroyed check sits inside the
                    // lock so a thread waiting there during onDestroy skips its write.
                    synchronized (retService.saveLock) {
                        if (destroyed) {
                            return;
                        }
                        StepInfo stepInfo = content;
                        boolean needBroadcast = false;
                        // With merging, the stored record of the same day takes this copy's hours
                        // through mergeHour; when the merged result differs from the copy, the
                        // merged record is the one saved and sent back.
                        if (mergeSteps) {
                            StepInfo dbStepInfo = StepInfoDb.queryStepInfoByDate(retService, stepInfo.mDate);
                            if (dbStepInfo != null) {
                                dbStepInfo.mergeHour(stepInfo);
                                if (!dbStepInfo.equals(stepInfo)) {
                                    needBroadcast = true;
                                    stepInfo = dbStepInfo;
                                }
                            }
                        }
                        StepInfoDb.saveStepInfo(retService, stepInfo);
                        retService.lastSaveTime = System.currentTimeMillis();
                        ServiceHandler<CounterService> serviceHandler = retService.handler;
                        if (serviceHandler != null) {
                            // MSG_DELAY_SAVE_DONE carries the saved record only when a merge
                            // changed it or for the boot check; the handler then merges the live
                            // hours into it and adopts it.
                            Message.obtain(serviceHandler, MSG_DELAY_SAVE_DONE,
                                    !needBroadcast && !isBoot ? null : stepInfo).sendToTarget();
                        }
                    }
                }
            }
        });
        // If the thread cannot start, the save is skipped after printing the stack trace.
        try {
            saveThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also closes a running SettingActivity source. unregisterListener(this) removes every sensor
     * registered for this listener, and the zero sensorType makes the next registerSensors choose
     * again.
     */
    public final void unregisterSensors() {
        SettingActivity activity = settingActivity;
        if (activity != null) {
            activity.close();
            settingActivity = null;
        }
        ((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
        sensorType = 0;
    }

    /**
     * Returns false for a null intent or no extras, otherwise applies the profile, goal,
     * notification, sensitivity and forced-soft settings and returns true. Missing float keys read
     * as 0.0 and replace the profile values. With sendMessage set, the extras are also persisted
     * through MSG_BROADCAST_CONFIG.
     */
    public final boolean applyConfigExtras(Intent intent, boolean sendMessage) {
        if (intent == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        float stride = extras.getFloat(KEY_STRIDE);
        float duration = extras.getFloat(KEY_DURATION);
        float stepWeight = extras.getFloat(KEY_WEIGHT);
        long weightStamp = extras.getLong("bundle_key_weight_ts", -1L);
        goalSteps = extras.getInt(KEY_GOAL, DEFAULT_GOAL);
        if (goalSteps <= 0) {
            goalSteps = DEFAULT_GOAL;
        }

        // The profile singleton is created first, then its static fields are overwritten, and
        // reCalc recomputes the current record's derived values from them.
        UserProfile.getInstance(this);
        UserProfile.strideLength = stride;
        UserProfile.stepDuration = duration;
        UserProfile.weight = stepWeight;
        if (stepInfo != null) {
            stepInfo.reCalc(this);
            // A positive timestamp records the weight with that time, zero records it without one,
            // and the default -1 leaves the stored weight unchanged.
            if (weightStamp > 0L) {
                stepInfo.setMetricWeight(stepWeight, weightStamp);
            } else if (weightStamp == 0L) {
                stepInfo.setMetricWeight(stepWeight, false);
            }
        }

        boolean showNotification = notificationEnabled;

        // The flag is set back to true whatever the extras say, so the foreground notification
        // stays enabled.
        notificationEnabled = extras.getBoolean(KEY_NOTIFICATION);
        // the foreground notification cannot be switched off
        if (!notificationEnabled) {
            notificationEnabled = true;
        }
        if (notificationEnabled != showNotification) {
            if (!initialized) {
                requestUpdate(1000L);
            } else {
                updateForegroundNotification();
            }
        }
        // A missing key reads as 0 and, like any level outside 1 to 5, keeps the current factor.
        // Example: level 3 gives a threshold of 6.66.
        int level = extras.getInt(KEY_SENSITIVITY);
        float current = this.sensitivityFactor;
        float sensitivity;
        switch (level) {
            case 1:
                sensitivity = 15.0F;
                break;
            case 2:
                sensitivity = 10.0F;
                break;
            case 3:
                sensitivity = 6.66F;
                break;
            case 4:
                sensitivity = 2.96F;
                break;
            case 5:
                sensitivity = 1.1F;
                break;
            default:
                sensitivity = current;
                break;
        }
        // With a source running, a level change closes and restarts it with level minus one and
        // the factor stays as it was; with no source, only the factor changes.
        SettingActivity activity = settingActivity;
        if (activity != null) {
            if (sensitivityLevel != level) {
                sensitivityLevel = level;
                activity.close();
                startSettingActivity(settingActivity, sensitivityLevel - 1);
            }
        } else if (sensitivity != current) {
            this.sensitivityFactor = sensitivity;
        }
        StepDetectorState detectorState = getDetector();
        float factor = this.sensitivityFactor;
        detectorState.sensitivity = factor;
        // StepStatsBuffer records the sensitivity its statistics were gathered under; a change
        // marks it dirty so the next accelerometer event logs the finished segment tagged with the
        // previous value.
        float statsSensitivity = StepStatsBuffer.sensitivity;
        if (statsSensitivity != factor) {
            StepStatsBuffer.dirty = true;
            StepStatsBuffer.lastSensitivity = statsSensitivity;
            StepStatsBuffer.sensitivity = factor;
        }
        extras.getInt(KEY_SAVE_POWER);
        // When forced-soft changes while a hardware step sensor is registered and soft is now
        // wanted, the hardware baseline is marked stale so later counter readings are not measured
        // against an old count. The sensors are then re-registered through MSG_EVENT_REGISTER_SOFT
        // with force false, which skips the receiver registration.
        boolean useSoft = extras.getBoolean(KEY_FORCE_SOFT, false);
        if (useSoft != this.forceUseSoft) {
            this.forceUseSoft = useSoft;
            if (this.sensorType > 0 && useSoft) {
                SharedPreferences.Editor editor = getPreferences().edit();
                editor.putLong("hard_save_time", Long.MAX_VALUE);
                editor.apply();
            }
            unregisterSensors();
            Toast.makeText(this, this.forceUseSoft ? "\u4f7f\u7528\u8f6f\u8ba1\u6b65" : "\u4f7f\u7528\u9ed8\u8ba4\u8ba1\u6b65",
                    Toast.LENGTH_SHORT).show();
            Message.obtain(handler, MSG_EVENT_REGISTER_SOFT, Boolean.FALSE).sendToTarget();
        }
        if (sendMessage) {
            Message.obtain(handler, MSG_BROADCAST_CONFIG, extras).sendToTarget();
        }
        return true;
    }

    /**
     * Turns one sensor event into committed steps. Events without an absolute counter commit their
     * steps directly. Counter events update the zero-step bookkeeping, settle the too-fast and
     * backwards states, take the difference from the stored baseline, pass it through
     * adjustStepResult and assign it to today or to the previous day. result is -2 for a rejected
     * batch, -1 for a dropped reading, 0 for nothing counted and otherwise the committed steps.
     */
    public final void processStepEvent(StepDetectorState.Config config) {
        // Loads the baseline and cached speed from preferences when any of them is still unset.
        loadHardSaveState();
        int counter = config.counter;
        if (counter < 0) {
            commitSteps(config.steps, config.durationMs);
            return;
        }
        int ms = config.durationMs;
        // Zero-step events accumulate their ms; a zero event at the baseline counter right after
        // positive steps restarts the total at its own ms. Positive events extend a nonzero total,
        // and the sixth positive event in a row clears it. Example: zero events of 2000 and 3000
        // ms give 5000, and a following 400 ms step event makes 5400.
        if (!tooFastState && !minusState) {
            int steps = config.steps;
            if (steps == 0 && counter == lastHardSteps && stepsPositive) {
                Log.d("NOW_TEST", "reset total to " + ms + " time from " + zeroStepTime);
                zeroStepTime = ms;
                zeroStepCount = 0;
            } else if (steps == 0) {
                stepsPositive = false;
                zeroStepTime += ms;
                zeroStepCount = 0;
                Log.d("NOW_TEST", "now total zero time " + zeroStepTime + " with this " + ms);
            } else if (steps > 0) {
                stepsPositive = true;
                if (++zeroStepCount > 5) {
                    zeroStepTime = 0;
                }
                int total = zeroStepTime;
                if (total != 0) {
                    zeroStepTime = total + ms;
                    Log.d("NOW_TEST", "step total zero time " + zeroStepTime);
                }
            }
        } else {
            zeroStepTime = 0;
            zeroStepCount = 0;
        }
        // adjustStepResult adds fallbackMs to the batch duration and may borrow totalZeroMs when
        // the batch looks too fast.
        config.fallbackMs = zeroStepMs;
        config.totalZeroMs = zeroStepTime;
        // Once the counter reaches the reading seen at rejection, the baseline jumps to that
        // reading, so the rejected steps are skipped. Example: baseline 1000, rejected reading
        // 1500, next reading 1520 sets the baseline to 1500 and counts 20.
        if (tooFastState && config.counter >= lastTooFastSteps) {
            log("drop too fast saved " + lastHardSteps + " last " + lastTooFastSteps + " now " + config.counter);
            lastHardSteps = lastTooFastSteps;
            tooFastState = false;
        }
        // While the counter stays at the same value below the baseline, steps are set to that
        // negative difference so the reading is dropped again; any other reading leaves the state.
        if (minusState) {
            int now = config.counter;
            if (now < lastHardSteps && now == lastMinusSteps) {
                config.steps = lastMinusSteps - lastHardSteps;
                log("keep to minus, saved " + lastHardSteps + " now " + lastMinusSteps);
            } else {
                log("step changed, drop minus state, saved:" + lastHardSteps + " last " + lastMinusSteps + " now "
                        + config.counter);
                minusState = false;
            }
        }
        int result;
        if (legacySensorMode) {
            if (hardStat == null) {
                HardStepStat stat = new HardStepStat();
                stat.maxGap = -1L;
                hardStat = stat;
            }
            HardStepStat stat = hardStat;
            long elapsed = SystemClock.elapsedRealtime();
            long date = System.currentTimeMillis();
            long today = DateUtils.dayStart(date);
            long savedElapsed = lastHardSaveTime;
            long savedDate = lastHardSaveDate;
            int savedSteps = lastHardSteps;
            long savedDay = DateUtils.dayStart(savedDate);
            String state = "step " + config.counter + ", last " + savedSteps + ", ms " + config.durationMs
                    + ", e now " + elapsed + ", e saved " + savedElapsed + ", t now " + date
                    + ", t save " + savedDate + ", max " + stat.maxGap;
            Log.d("TEST", state);
            log(state);
            // A saved time of Long.MAX_VALUE marks an unknown baseline, written on pause or when
            // switching to soft counting, so no difference is taken from it.
            boolean reboot = savedElapsed == Long.MAX_VALUE;
            boolean dropped = false;
            boolean useGap;
            // Time or counter did not advance, as after a reboot or counter restart. Negative
            // deltas are dropped. With a known baseline and a changed reading, a counter below the
            // baseline is counted from zero. The duration is the wall-clock gap since the last
            // save when that exceeds 100 ms per step, otherwise the elapsed time since boot; the
            // batch is used when its duration exceeds 100 ms per step. Example: baseline 5000,
            // reading 120 and 60000 ms gap give 120 steps, since 12000 < 60000.
            if (elapsed <= savedElapsed || config.counter <= savedSteps) {
                if (config.steps < 0) {
                    log("drop " + config.steps);
                    dropped = true;
                    useGap = false;
                } else {
                    int now = config.counter;
                    if (now != savedSteps && !reboot) {
                        if (now < savedSteps) {
                            // the counter was reset, count from zero
                            savedSteps = 0;
                            savedElapsed = 0L;
                        }
                        int offset = now - savedSteps;
                        if (config.durationMs <= 0) {
                            useGap = savedDate < date && offset * 100 < (config.durationMs = (int) (date - savedDate));
                            if (!useGap) {
                                config.durationMs = (int) elapsed;
                            }
                        } else {
                            useGap = false;
                        }
                        if (!useGap) {
                            int hardMs = config.durationMs;
                            if (hardMs > 0 && offset * 100 < hardMs) {
                                useGap = true;
                            }
                        }
                    } else {
                        useGap = false;
                    }
                }
            } else {
                // Both clocks and the counter advanced, so the difference is used.
                useGap = true;
            }
            if (dropped) {
                result = -1;
            } else if (useGap) {
                int stepOffset = config.counter - savedSteps;
                long duration = config.durationMs;
                if (duration <= 0L) {
                    duration = elapsed - savedElapsed;
                }
                // A measured silence between 100 ms per step and the batch duration replaces the
                // duration; above 450000 ms it is first capped at cacheSpeed times the event's
                // steps. Example: speed 550 and 30 steps give 16500 ms. maxGap is cleared after
                // one use.
                long maxGap = stat.maxGap;
                if (maxGap > 0L) {
                    if (maxGap > stepOffset * 100 && maxGap < duration) {
                        if (maxGap > 450000.0) {
                            float maxMs = cacheSpeed * config.steps;
                            if (maxGap > maxMs) {
                                stat.maxGap = (long) maxMs;
                            }
                        }
                        duration = stat.maxGap;
                    }
                    stat.maxGap = -1L;
                }
                // A rejected batch leaves the baseline where it was, so the next reading is
                // measured from the same point.
                StepResult stepResult = new StepResult(stepOffset, duration, config);
                if (!adjustStepResult(stepResult, "\u786c\u4ef6\u8ba1\u6b65")) {
                    result = -2;
                } else {
                    result = (int) stepResult.steps;
                    long resultMs = stepResult.durationMs;
                    // In soft mode, before the screen-off steps have been compared,
                    // processScreenOffSteps receives the hardware count; when it adopts the soft
                    // steps instead, only a zero-step refresh is committed.
                    if (softMode && !screenOffScanned ? !processScreenOffSteps(result) : true) {
                        log("step " + result + ", ms " + resultMs);
                        // The saved reading belongs to a day other than today and other than the
                        // current record. Dividing by 86,400,000 ms per day and rounding keeps a
                        // day of 23 or 25 hours at one. One day back writes the steps
                        // synchronously into that day's record at the saved time; -1 commits them
                        // normally; other gaps add nothing while the baseline still advances.
                        if (today != savedDay && stepInfo.mDate != savedDay) {
                            Calendar savedCalendar = DateUtils.toCalendar(savedDay);
                            int days = (int) Math.round((DateUtils.toCalendar(today).getTimeInMillis()
                                    - savedCalendar.getTimeInMillis()) * 1.0 / 8.64E07);
                            if (days == 1) {
                                // steps belong to the previous day
                                StepInfo diffStepInfo = StepInfoDb.queryStepInfoByDate(this, savedDay);
                                StepInfo target = diffStepInfo == null ? new StepInfo(this, savedDate) : diffStepInfo;
                                target.addStep(this, savedDate, result, (int) resultMs);
                                StepInfoDb.saveStepInfo(this, target);
                            } else if (days == -1) {
                                commitSteps(result, (int) resultMs);
                            }
                        } else {
                            commitSteps(result, (int) resultMs);
                        }
                    } else {
                        commitSteps(0, 0);
                    }
                    // The baseline moves only for accepted batches; a -1 or -2 result leaves it
                    // for the next reading.
                    lastHardSaveTime = elapsed;
                    lastHardSaveDate = date;
                    lastHardSteps = config.counter;
                }
            } else {
                // A non-advancing, non-negative reading becomes the new baseline without counting
                // steps.
                result = 0;
                lastHardSaveTime = elapsed;
                lastHardSaveDate = date;
                lastHardSteps = config.counter;
            }
        } else {
            // Steps count only when both elapsed time and counter advanced. Example: baseline 2000
            // at elapsed 100000 and reading 2030 at 130000 with no hardware duration give 30 steps
            // over 30000 ms, which adjustStepResult accepts because that is between 200 and 1500
            // ms per step.
            long elapsed = SystemClock.elapsedRealtime();
            long date = System.currentTimeMillis();
            long today = DateUtils.dayStart(date);
            long savedElapsed = lastHardSaveTime;
            long savedDate = lastHardSaveDate;
            int savedSteps = lastHardSteps;
            long savedDay = DateUtils.dayStart(savedDate);
            int now = config.counter;
            if (elapsed > savedElapsed && now > savedSteps) {
                long hardMs = config.durationMs;
                long duration = hardMs <= 0L ? elapsed - savedElapsed : hardMs;
                StepResult stepResult = new StepResult(now - savedSteps, duration, config);
                if (!adjustStepResult(stepResult, "\u786c\u4ef6\u8ba1\u6b65")) {
                    result = -2;
                } else {
                    result = (int) stepResult.steps;
                    long resultMs = stepResult.durationMs;
                    if (softMode && !screenOffScanned ? !processScreenOffSteps(result) : true) {
                        log("step " + result + ", ms " + resultMs + ", hard ms " + config.durationMs);
                        if (today != savedDay && stepInfo.mDate != savedDay) {
                            Calendar savedCalendar = DateUtils.toCalendar(savedDay);
                            int days = (int) Math.round((DateUtils.toCalendar(today).getTimeInMillis()
                                    - savedCalendar.getTimeInMillis()) * 1.0 / 8.64E07);
                            // Here the previous day's steps go into a new record saved
                            // asynchronously with merging, so they are merged into whatever is
                            // stored for that day.
                            if (days == 1) {
                                // steps belong to the previous day
                                StepInfo diffStepInfo = new StepInfo(this, savedDate);
                                diffStepInfo.addStep(this, savedDate, result, (int) resultMs);
                                saveStepInfoAsync(diffStepInfo, true, false);
                            } else if (days == -1) {
                                commitSteps(result, (int) resultMs);
                            }
                        } else {
                            commitSteps(result, (int) resultMs);
                        }
                    }
                    lastHardSaveTime = elapsed;
                    lastHardSaveDate = date;
                    lastHardSteps = config.counter;
                }
            } else if (config.steps < 0) {
                log("drop " + config.steps);
                result = -1;
            } else {
                commitSteps(0, 0);
                result = 0;
                lastHardSaveTime = elapsed;
                lastHardSaveDate = date;
                lastHardSteps = config.counter;
            }
        }
        // The next event receives this event's duration as fallback only when this event had zero
        // steps.
        if (config.steps == 0) {
            zeroStepMs = ms;
        } else {
            zeroStepMs = 0;
        }
        // -2 enters the too-fast state remembering this counter unless already in it, -1 enters
        // the backwards state likewise, a positive result clears both, and 0 leaves them as they
        // are.
        if (result != -2) {
            if (result != -1) {
                if (result > 0) {
                    tooFastState = false;
                    minusState = false;
                }
            } else if (!minusState) {
                minusState = true;
                lastMinusSteps = config.counter;
            }
        } else if (!tooFastState) {
            tooFastState = true;
            lastTooFastSteps = config.counter;
        }
    }

    /**
     * Runs on the handler thread, so the cases below are serialized with each other and with every
     * posted sensor event.
     */
    @Override
    public final void handleServiceMessage(Message msg) {
        switch (msg.what) {
            // Zero-step commit that refreshes totals, notification and broadcasts; requestUpdate
            // keeps at most one of these queued.
            case MSG_PROCESS_SENSOR:
                commitSteps(0, 0);
                break;
            case MSG_PROCESS_SENSOR_EXT: {
                Object obj = msg.obj;
                if (obj instanceof StepDetectorState.Config) {
                    processStepEvent((StepDetectorState.Config) obj);
                }
                break;
            }
            // With force false, addStepsTo saves only when ten minutes passed or the hour changed.
            case MSG_CHECK_SERVICE:
                addSteps(0, 0, false);
                break;
            case MSG_BROADCAST_RESET_DATA: {
                // A new empty record for the given day keeps the weight and its timestamp, is
                // saved without merging so it replaces the stored day, clears the speed samples
                // and broadcasts zeros.
                long date = msg.obj instanceof Long ? (Long) msg.obj : 0L;
                if (date != 0) {
                    float stepWeight = stepInfo.getMetricWeight();
                    long weightStamp = stepInfo.getWeightTimeStamp();
                    stepInfo = new StepInfo(this, -1L, date, null);
                    stepInfo.setMetricWeight(stepWeight, weightStamp);
                    stepInfo.setTimeStamp(System.currentTimeMillis());
                    saveStepInfoAsync(stepInfo, false, false);
                    SpeedCalculator.samples.clear();
                    SpeedCalculator.lastSpeed = 0.0;
                    notifyStepsChanged(0, 0, 0.0, 0.0, false);
                    log("reset Step");
                }
                break;
            }
            case MSG_UNEXPECTED_CLOSE:
                StepUtils.startNotificationService(this, stepInfo.getTotalSteps(), stepInfo.getTotalCalorie(),
                        Boolean.TRUE);
                break;
            // Refreshes the totals so the day change is applied, then schedules the next day
            // reset.
            case MSG_DATE_CHANGE:
                commitSteps(0, 0);
                ReminderScheduler.scheduleDayReset(this);
                break;
            // Loads today's stored record. When one exists, lastSaveTime is set to now so no save
            // is forced right away. Setting initialized enables notifications, and the merge-save
            // 100 ms later with the boot flag reconciles the database with memory.
            case MSG_INIT: {
                long now = System.currentTimeMillis();
                StepInfo info = StepUtils.loadStepInfo(this, DateUtils.dayStart(now));
                if (info == null) {
                    info = new StepInfo(this, now);
                } else {
                    lastSaveTime = now;
                }
                stepInfo = info;
                currentSteps = info.getTotalSteps();
                log("init steps " + currentSteps + ", " + stepInfo.toSummaryString());
                lastNowSteps = currentSteps;
                reportActivity();
                loadHardSaveState();
                initialized = true;
                handler.sendEmptyMessageDelayed(MSG_CHECK_STEP_OBJ, 100L);
                break;
            }
            // Each line starts on its own line in the buffer. A message without a string is the
            // delayed flush trigger and only calls flushLog.
            case MSG_LOG: {
                Object obj = msg.obj;
                if (obj instanceof String) {
                    String content = String.valueOf(obj);
                    if (logBuffer.length() == 0 || logBuffer.charAt(logBuffer.length() - 1) != '\n') {
                        logBuffer.append('\n');
                    }
                    logBuffer.append(content);
                }
                flushLog(logBuffer, false);
                break;
            }
            // Text stays buffered while at most 4096 chars and within MAX_FLUSH_TIME of the last
            // write; a newline is appended and one delayed message is scheduled to write it later.
            // Otherwise the buffer is appended to the log file with a timestamp header.
            case MSG_SDCARD_CACHE_LOG: {
                Object obj = msg.obj;
                if (obj != null) {
                    cacheLogBuffer.append(String.valueOf(obj));
                }
                long now = SystemClock.elapsedRealtime();
                int length = cacheLogBuffer.length();
                if (length <= ONE_PG_LOG_BUF_SIZE && lastCacheFlushTime + MAX_FLUSH_TIME >= now
                        && (length <= 2 || cacheLogBuffer.charAt(length - 2) != '\n')) {
                    if (length > 0) {
                        cacheLogBuffer.append('\n');
                        if (!handler.hasMessages(MSG_SDCARD_CACHE_LOG)) {
                            handler.sendEmptyMessageDelayed(MSG_SDCARD_CACHE_LOG, MAX_FLUSH_TIME);
                        }
                    }
                    break;
                }
                lastCacheFlushTime = now;
                CrashLogger logger = CrashLogger.getInstance();
                String content = cacheLogBuffer.toString();
                // Writing under the logger's monitor keeps this append from interleaving with
                // other writes that lock the same instance; on failure the buffer is still
                // cleared.
                synchronized (logger) {
                    try {
                        File file = CrashLogger.getLogFile(this);
                        String header = "\r\n" + CrashLogger.getDateString() + "-->";
                        try (FileOutputStream stream = new FileOutputStream(file, true)) {
                            stream.write(header.getBytes());
                            stream.write(content.getBytes());
                            stream.flush();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                cacheLogBuffer.setLength(0);
                break;
            }
            case MSG_POLL_ACTIVITY_STEPS:
                pollActivitySteps(false);
                break;
            case MSG_ACTIVITY_REPORT:
                reportActivity();
                break;
            case MSG_POLL_ACTIVITY_STEPS_FALLBACK:
                pollActivitySteps(true);
                break;
            // onCreate sends force true, which also records the device model string, restores
            // screen-off steps in soft mode and registers the receiver; applyConfigExtras sends
            // false, which only re-registers sensors.
            case MSG_EVENT_REGISTER_SOFT: {
                Object obj = msg.obj;
                boolean force;
                if (obj instanceof Boolean) {
                    force = (Boolean) obj;
                } else {
                    force = false;
                }
                registerSensors(force);
                if (force) {
                    SharedPreferences preferences = getPreferences();
                    String model = "\"" + Build.MANUFACTURER + "\" \"" + Build.DEVICE + "\" \"" + Build.MODEL;
                    if (!preferences.getString("model_info", "").equalsIgnoreCase(model)) {
                        preferences.edit().putString("model_info", model).apply();
                    }
                    if (softMode) {
                        // restore the steps counted while the screen was off
                        String lastInfo = getPreferences().getString("step_info_container", "");
                        DeviceIdHolder storage = new DeviceIdHolder();
                        storage.infos = null;
                        storage.infos = new ArrayList<>(2);
                        if (!TextUtils.isEmpty(lastInfo)) {
                            String[] content = lastInfo.split(",");
                            int contentSize = content.length;
                            int i = 0;
                            while (i < contentSize / 2) {
                                int index = i * 2;
                                try {
                                    long associatedBaseValue = Long.parseLong(content[index]);
                                    StepInfo storageStepInfo = StepInfo.parseFromBase64(this, content[index + 1],
                                            associatedBaseValue);
                                    if (storageStepInfo != null) {
                                        ((ArrayList<StepInfo>) storage.infos).add(storageStepInfo);
                                        i++;
                                        continue;
                                    }
                                    break;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    break;
                                }
                            }
                        }
                        screenOffInfo = storage;
                        screenOffScanned = false;
                    }
                    IntentFilter filter = new IntentFilter("com.zaldadex.pedometer.BROADCAST_CONFIG");
                    filter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_DATA");
                    filter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_RESET_DATA");
                    filter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_PAUSE_STEP_COUNTER");
                    filter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_UNEXPECTED_CLOSE");
                    filter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_SET_STEPS");
                    filter.addAction(PackageNames.withPackage(this, ".ACTION_BROADCAST_DATE_CHANGED"));
                    filter.addAction(Intent.ACTION_SCREEN_OFF);
                    filter.addAction(Intent.ACTION_SCREEN_ON);
                    filter.addAction("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_SERVICE_UPDATE");
                    filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
                    filter.addAction("com.zaldadex.pedometer.BROADCAST_NOTIFY_STATUS");
                    filter.addAction(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED);
                    filter.addAction(Intent.ACTION_USER_PRESENT);
                    // From API 33 the export flag must be given explicitly; older releases go
                    // through ContextCompat. Not exported means other apps' broadcasts are not
                    // delivered, while protected system broadcasts still are.
                    if (Build.VERSION.SDK_INT >= 33) {
                        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
                    }
                }
                break;
            }
            case MSG_EVENT_INTERVAL_REG_MESSAGE:
                ReminderScheduler.scheduleDayReset(this);
                break;
            // Persists the config, writing only keys whose values differ from the stored ones;
            // stored values compare against 0 or false when absent.
            case MSG_BROADCAST_CONFIG: {
                Object obj = msg.obj;
                if (obj instanceof Bundle) {
                    Bundle data = (Bundle) obj;
                    if (data != null) {
                        SharedPreferences sp = getPreferences();
                        SharedPreferences.Editor editor = sp.edit();
                        copyFloatIfChanged(sp, editor, data, KEY_STRIDE);
                        copyFloatIfChanged(sp, editor, data, KEY_DURATION);
                        copyFloatIfChanged(sp, editor, data, KEY_WEIGHT);
                        boolean notify = data.getBoolean(KEY_NOTIFICATION);
                        if (notify != sp.getBoolean(KEY_NOTIFICATION, false)) {
                            editor.putBoolean(KEY_NOTIFICATION, notify);
                        }
                        int level = data.getInt(KEY_SENSITIVITY);
                        if (level != sp.getInt(KEY_SENSITIVITY, 0)) {
                            editor.putInt(KEY_SENSITIVITY, level);
                        }
                        int save = data.getInt(KEY_SAVE_POWER);
                        if (save != sp.getInt(KEY_SAVE_POWER, 0)) {
                            editor.putInt(KEY_SAVE_POWER, save);
                        }
                        int goal = data.getInt(KEY_GOAL);
                        if (goal != sp.getInt(KEY_GOAL, 0)) {
                            editor.putInt(KEY_GOAL, goal);
                        }
                        editor.apply();
                    }
                }
                break;
            }
            // Unmerged steps from an earlier screen-off are compared first with zero hardware
            // steps, then a fresh holder with an empty record for today replaces them and a source
            // is started when none is running.
            case MSG_DO_SCREEN_OFF_SOFT:
                if (softMode) {
                    if (screenOffInfo != null && !screenOffScanned) {
                        processScreenOffSteps(0);
                    }
                    Log.d(NAME_MID, "doCheckScreenOffSoft at " + stepInfo.getTotalSteps());
                    long date = System.currentTimeMillis();
                    DeviceIdHolder storage = new DeviceIdHolder();
                    storage.infos = null;
                    ArrayList<StepInfo> infos = new ArrayList<>(2);
                    storage.infos = infos;
                    infos.add(new StepInfo(this, date));
                    screenOffInfo = storage;
                    if (settingActivity == null && SettingActivity.enabled) {
                        settingActivity = new SettingActivity();
                        startSettingActivity(settingActivity, sensitivityLevel - 1);
                        pollActivitySteps(true);
                        log("Screen Soft Start");
                    }
                    screenOffScanned = false;
                }
                break;
            case MSG_DO_SCREEN_ON_SOFT:
                if (softMode && !screenOffScanned) {
                    processScreenOffSteps(0);
                }
                break;
            // Fires 3000 ms after the last screen-off step and persists the holder through a
            // zero-step call.
            case MSG_STEP_SAVE_SOFT:
                addScreenOffSteps(0, 0);
                break;
            // Re-registers only the hardware or accelerometer listener; a running source or soft
            // mode is left untouched.
            case MSG_RE_REGISTER_SENSORS:
                if (settingActivity == null && !softMode) {
                    unregisterSensors();
                    registerSensors(false);
                }
                break;
            case MSG_DELAY_SAVE_CACHE_ROUND:
                cacheStepInfo(stepInfo);
                break;
            // A returned record takes the live hours and becomes the current record. stepsUpdated
            // is raised for the next broadcast, which this refresh sends.
            case MSG_DELAY_SAVE_DONE: {
                Object obj = msg.obj;
                if (obj instanceof StepInfo) {
                    StepInfo savedInfo = (StepInfo) obj;
                    savedInfo.mergeHour(stepInfo);
                    stepInfo = savedInfo;
                }
                stepsUpdated = true;
                log(stepInfo.toSummaryString());
                commitSteps(0, 0);
                break;
            }
            case MSG_CHECK_STEP_OBJ:
                saveStepInfoAsync(stepInfo, true, true);
                break;
            // Uses id 1, the foreground notification's id, so it replaces that notification. After
            // a failure the manager is dropped and fetched again next time.
            case MSG_DO_NOTIFICATION: {
                Object obj = msg.obj;
                if (obj instanceof Notification) {
                    Notification notification = (Notification) obj;
                    if (notificationManager == null) {
                        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    }
                    try {
                        NotificationManager manager = notificationManager;
                        if (manager != null) {
                            manager.notify(1, notification);
                        }
                    } catch (Throwable throwable) {
                        notificationManager = null;
                        throwable.printStackTrace();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Adds steps to today's record in the holder, creating one when no record matches today, then
     * reschedules the save message 3000 ms after the latest step. The holder is written to
     * preferences at most once per 3000 ms; zero-step calls only perform that write.
     */
    public final synchronized void addScreenOffSteps(int steps, int duration) {
        if (screenOffInfo != null) {
            long timeStamp = System.currentTimeMillis();
            if (steps != 0) {
                DeviceIdHolder inst = screenOffInfo;
                long day = DateUtils.dayStart(timeStamp);
                ArrayList<StepInfo> infos = (ArrayList<StepInfo>) inst.infos;
                boolean hasDate = false;
                for (StepInfo storageStepInfo : infos) {
                    if (day == storageStepInfo.mDate) {
                        hasDate = storageStepInfo.addStep(this, timeStamp, steps, duration);
                    }
                }
                if (!hasDate) {
                    StepInfo storageStepInfo = new StepInfo(this, timeStamp);
                    storageStepInfo.addStep(this, timeStamp, steps, duration);
                    infos.add(storageStepInfo);
                }
                handler.removeMessages(MSG_STEP_SAVE_SOFT);
                handler.sendEmptyMessageDelayed(MSG_STEP_SAVE_SOFT, 3000L);
            }
            if (timeStamp >= lastSoftSaveTime + 3000L) {
                lastSoftSaveTime = timeStamp;
                getPreferences().edit().putString("step_info_container", screenOffInfo.toContainerString()).apply();
            }
        }
    }

    /**
     * Holds a long wake lock while soft counting with the screen off, otherwise only a short one.
     */
    public final void updateWakeLock() {
        Boolean lastIdle = deviceIdle;
        PowerManager pm;
        boolean isIdle;
        // A cached idle value is reused; otherwise the PowerManager is queried, and without one
        // the device is treated as not idle.
        if (lastIdle == null) {
            pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                isIdle = pm.isDeviceIdleMode();
                deviceIdle = isIdle;
            } else {
                isIdle = false;
            }
        } else {
            isIdle = lastIdle;
            pm = null;
        }
        // An unknown screen state is read from isInteractive and defaults to off when no
        // PowerManager is available.
        if (screenOff == null) {
            if (pm == null) {
                pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            }
            if (pm != null) {
                screenOff = !pm.isInteractive();
            }
            if (screenOff == null) {
                screenOff = Boolean.TRUE;
            }
            if (lastScreenOff == null) {
                lastScreenOff = !screenOff;
            }
        }
        if (!screenOff) {
            wakeCount = 0;
        }
        boolean needWake;
        // A registered step counter needs no long lock unless soft counting runs with the screen
        // off; every other sensor type, including zero after unregistering, wants one. The want is
        // dropped while the screen is on or the device is idle.
        if (sensorType == Sensor.TYPE_STEP_COUNTER && (!softMode || !screenOff)) {
            Log.d(NAME_MID, "acquireWakeLock hard false");
            needWake = false;
        } else {
            Log.d(NAME_MID, "acquireWakeLock soft true");
            needWake = true;
        }
        if (needWake && !screenOff) {
            Log.d(NAME_MID, "drop WakeLock for Interactive");
            needWake = false;
        }
        if (needWake && isIdle) {
            Log.d(NAME_MID, "drop WakeLock for IDLE");
            needWake = false;
        }
        // Without the long lock, a held one is released and, unless idle, a 10-second short lock
        // is taken when none is held.
        if (!needWake) {
            try {
                PowerManager.WakeLock lock = longWakeLock;
                if (lock != null && lock.isHeld()) {
                    longWakeLock.release();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isIdle) {
                try {
                    PowerManager.WakeLock lock = shortWakeLock;
                    if (lock == null || !lock.isHeld()) {
                        if (pm == null) {
                            pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                        }
                        if (pm != null) {
                            shortWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CounterService:WakeShort");
                            shortWakeLock.acquire(10000L);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        try {
            PowerManager.WakeLock lock = longWakeLock;
            // A held long lock is kept. A new one is taken without a timeout only while wakeCount
            // has not passed MAX_WAKE_COUNT, and the count rises only for acquisitions with the
            // screen off.
            if (lock == null || !lock.isHeld()) {
                lastScreenOff = screenOff;
                Log.d(NAME_MID, "try screen off wakelock for wakeCount " + wakeCount + ", max " + MAX_WAKE_COUNT);
                if (wakeCount > MAX_WAKE_COUNT) {
                    return;
                }
                if (pm == null) {
                    pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                }
                if (pm != null) {
                    longWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CounterService:WakeLong");
                    longWakeLock.acquire();
                    if (screenOff) {
                        wakeCount++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A pending MSG_PROCESS_SENSOR would repeat this refresh, so it is removed first.
     */
    public final synchronized void commitSteps(int steps, int duration) {
        handler.removeMessages(MSG_PROCESS_SENSOR);
        commitStepsInternal(steps, duration);
    }

    /**
     * Steps arriving before MSG_INIT are logged as lost; they still land in the placeholder
     * record, which MSG_INIT replaces. The speed comes from this batch's steps and duration.
     */
    public final synchronized void commitStepsInternal(int steps, int duration) {
        if (!initialized && steps != 0) {
            Log.d(NAME_MID, "lost " + steps + " steps when init");
            log("lost " + steps + " steps when init");
        }
        addSteps(steps, duration, false);
        int resultSteps = stepInfo.getTotalSteps();
        int time = stepInfo.getTotalSeconds();
        double kal = stepInfo.getTotalCalorie();
        double speed = SpeedCalculator.calculateSpeed(this, steps, duration);
        Log.d("TEST", "now steps " + resultSteps + ", seconds " + time);
        notifyStepsChanged(resultSteps, time, kal, speed, false);
    }

    /**
     * Writes the day and the encoded record and blanks step_info. The baseline is written only
     * when all three fields are known, and the speed only when positive, so unloaded values never
     * overwrite stored ones.
     */
    public final void cacheStepInfo(StepInfo info) {
        handler.removeMessages(MSG_DELAY_SAVE_CACHE_ROUND);
        Log.d(NAME_MID, "cache step " + info.getTotalSteps() + " at " + System.currentTimeMillis());
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong("step_date", info.mDate);
        editor.putString("step_info_base", info.toBase64String());
        editor.putString("step_info", "");
        long saveTime = lastHardSaveTime;
        if (saveTime >= 0L && lastHardSaveDate >= 0L && lastHardSteps >= 0) {
            editor.putLong("hard_save_time", saveTime);
            editor.putLong("hard_save_date_time", lastHardSaveDate);
            editor.putInt("hard_save_step", lastHardSteps);
        }
        float speed = cacheSpeed;
        if (speed > 0.0F) {
            editor.putFloat("cache_save_speed", speed);
        }
        editor.apply();
        lastCacheTime = System.currentTimeMillis();
    }

    /**
     * Creates the silent, low-importance channel once per instance; the channel field guards later
     * calls.
     */
    public final void createNotificationChannel() {
        if (channel != null) {
            return;
        }
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (channel == null) {
            channel = new NotificationChannel("step_counter_channel", getString(2131952739),
                    NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(false);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Queues a re-registration when more than five minutes passed since the last sensor event and
     * none is pending. Legacy mode also stores the silence as maxGap for the next counter batch.
     * Example: eight minutes of silence give 480000 ms.
     */
    public final void checkReRegisterListeners() {
        long now = SystemClock.elapsedRealtime();
        long last = lastSensorTime;
        if (last != 0L && now - last > CHECK_INTERVAL && !handler.hasMessages(MSG_RE_REGISTER_SENSORS)) {
            if (legacySensorMode) {
                if (hardStat == null) {
                    HardStepStat stat = new HardStepStat();
                    stat.maxGap = -1L;
                    hardStat = stat;
                }
                hardStat.maxGap = now - lastSensorTime;
            }
            log("checkReRegisterListeners at " + stepInfo.getTotalSteps());
            handler.sendEmptyMessageDelayed(MSG_RE_REGISTER_SENSORS, 0L);
        }
    }

    /**
     * The timed mode asks the source to compute steps from seconds since its start, the other mode
     * reads its count. A rise over type1Steps goes through adjustStepResult without a source, so
     * no zero-time borrowing applies. Both polls re-arm on every call, the count poll every 400 ms
     * and the timed poll every 1000 ms.
     */
    public final void pollActivitySteps(boolean byTime) {
        if (byTime) {
            synchronized (this) {
                if (settingActivity != null && SettingActivity.enabled) {
                    long time = (SystemClock.elapsedRealtime() - type1Start) / 1000L;
                    int step = (int) settingActivity.computeSteps((int) time, type1Steps);
                    int last = type1Steps;
                    int offset = step - last;
                    if (offset > 0) {
                        type1Steps = last + offset;
                        long now = SystemClock.elapsedRealtime();
                        long ms = now - type1Last;
                        log("Type1 Step " + offset + " in " + ms);
                        StepResult result = new StepResult(offset, ms, null);
                        if (adjustStepResult(result, "\u8f6f\u4ef6\u8ba1\u6b651")) {
                            if (softMode) {
                                addScreenOffSteps((int) result.steps, (int) result.durationMs);
                            } else {
                                commitSteps((int) result.steps, (int) result.durationMs);
                            }
                        }
                        type1Last = now;
                    }
                }
            }
        } else {
            synchronized (this) {
                SettingActivity activity = settingActivity;
                if (activity != null && SettingActivity.enabled) {
                    int step = (int) activity.getSteps();
                    int last = type1Steps;
                    int offset = step - last;
                    if (offset > 0) {
                        type1Steps = last + offset;
                        long now = SystemClock.elapsedRealtime();
                        long ms = now - type1Last;
                        log("Type1 Step " + offset + " in " + ms);
                        StepResult result = new StepResult(offset, ms, null);
                        if (adjustStepResult(result, "\u8f6f\u4ef6\u8ba1\u6b651")) {
                            if (softMode) {
                                addScreenOffSteps((int) result.steps, (int) result.durationMs);
                            } else {
                                commitSteps((int) result.steps, (int) result.durationMs);
                            }
                        }
                        type1Last = now;
                    }
                }
            }
        }

        if (!handler.hasMessages(MSG_POLL_ACTIVITY_STEPS)) {
            handler.sendEmptyMessageDelayed(MSG_POLL_ACTIVITY_STEPS, 400L);
        }

        if (!handler.hasMessages(MSG_POLL_ACTIVITY_STEPS_FALLBACK)) {
            handler.sendEmptyMessageDelayed(MSG_POLL_ACTIVITY_STEPS_FALLBACK, 1000L);
        }
    }

    /**
     * Checks the duration of a batch of steps against plausible walking speeds and corrects or drops it.
     */
    public final boolean adjustStepResult(StepResult result, String key) {
        SharedPreferences pref = getPreferences();
        StepDetectorState.Config source = result.source;
        int fallMs;
        int lastCom;
        if (source != null) {
            fallMs = source.fallbackMs;
            lastCom = source.totalZeroMs;
        } else {
            lastCom = 0;
            fallMs = 0;
        }
        // The speed is loaded lazily with a default of 550 ms per step, and capped at 1500 for the
        // arithmetic below.
        if (cacheSpeed < 0.0F) {
            cacheSpeed = pref.getFloat("cache_save_speed", 550.0F);
            log("load cached speed " + cacheSpeed);
        }
        float speed = cacheSpeed;
        if (speed > 1500.0F) {
            speed = 1500.0F;
        }
        boolean valid = true;
        // The previous zero-step event's duration is added to this batch and removed from the
        // borrowable zero time, so it is not counted twice.
        if (fallMs > 0) {
            Log.d("NOW_TEST", "0 step " + result.steps + " fallback from " + result.durationMs + " with " + fallMs);
            result.durationMs += (long) fallMs;
            lastCom -= fallMs;
        }
        // Longer than 1500 ms per step is rescaled to steps times speed. At most 50 ms per step
        // with over 20 steps, or under 200 ms per step with over 1000 steps, borrows the zero time
        // once, else drops the batch. Example: 10 steps in 60000 ms at speed 550 become 5500 ms.
        while (true) {
            long durationMs = result.durationMs;
            long steps = result.steps;
            if (durationMs > 1500L * steps) {
                result.durationMs = (int) (steps * speed);
                break;
            }
            long minMs = 50L * steps;
            int compare = Long.compare(durationMs, minMs);
            if (compare <= 0 && steps > 20L) {
                if (lastCom <= 0) {
                    log(key + " Drop step " + result.steps + " ms " + result.durationMs);
                    result.steps = 0L;
                    result.durationMs = 0L;
                    valid = false;
                    break;
                }
                result.durationMs = durationMs + lastCom;
                Log.d("NOW_TEST", "1 step " + result.steps + " fallback to total as " + result.durationMs);
            } else {
                if (durationMs >= 200L * steps || steps <= 1000L) {
                    // Batches under 10 steps and slower than 50 ms per step blend into the speed
                    // as a weighted average with weight 100. Example: speed 550 and 1 step in 600
                    // ms give about 550.5.
                    if (steps < 10L && compare > 0) {
                        speed = (speed * 100.0F + durationMs) * 1.0F / (steps + 100L);
                        cacheSpeed = speed;
                    }
                    break;
                }
                if (lastCom <= 0) {
                    log(key + " Drop one time steps " + result.steps + " ms " + result.durationMs);
                    result.steps = 0L;
                    result.durationMs = 0L;
                    valid = false;
                    // With steps and duration now zero, the next pass accepts them and leaves the
                    // loop with valid still false.
                    continue;
                }
                result.durationMs = durationMs + lastCom;
                Log.d("NOW_TEST", "2 step " + result.steps + " fallback to total as " + result.durationMs);
            }
            // Borrowing happens once; the loop then re-checks the lengthened duration with nothing
            // left to borrow.
            lastCom = 0;
        }
        Log.d("NOW_TEST", "cache_save_speed " + speed);
        return valid;
    }

    /**
     * Keeps at most one refresh queued, so the earliest pending delay wins.
     */
    public final void requestUpdate(long delay) {
        if (!handler.hasMessages(MSG_PROCESS_SENSOR)) {
            handler.sendEmptyMessageDelayed(MSG_PROCESS_SENSOR, delay);
        }
    }

    /**
     * Posts the timestamped line instead of appending here, so buffer changes happen on the
     * handler thread; null or empty text is ignored.
     */
    public final synchronized void log(String content) {
        if (content == null || content.length() == 0) {
            return;
        }
        String line = CrashLogger.getInstance().getTimeString() + "->" + content;
        Message.obtain(handler, MSG_LOG, line).sendToTarget();
    }

    /**
     * A pending MSG_DO_NOTIFICATION is dropped because startForegroundCompat posts the newer
     * notification under the same id.
     */
    public final void updateForegroundNotification() {
        try {
            Notification notification = createNotification();
            handler.removeMessages(MSG_DO_NOTIFICATION);
            startForegroundCompat(this, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accuracy changes are only logged; counting does not change.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        log("onAccuracyChanged " + sensor.getType() + ", " + accuracy);
        Log.d("TEST", "onAccuracyChanged " + sensor.getType() + ", " + accuracy);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return new ServiceBinder<>();
    }

    /**
     * Order matters: the handler must exist before any message is sent, and the placeholder record
     * gives early callers a day to count into. MSG_INIT is queued before the forced sensor
     * registration, so initialization is handled first. The foreground notification starts empty
     * with zero steps and goal.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        Log.d(NAME_MID, "onCreate");

        handler = new ServiceHandler<>(this);
        mainThread = Thread.currentThread();
        stepInfo = new StepInfo(this, System.currentTimeMillis());
        handler.sendEmptyMessage(MSG_INIT);
        SpeedCalculator.samples.clear();
        SpeedCalculator.lastSpeed = 0.0;
        Message.obtain(handler, MSG_EVENT_REGISTER_SOFT, Boolean.TRUE).sendToTarget();

        try {
            createNotificationChannel();
            startForegroundCompat(this, buildNotification(this, 0, 0, 0.0, null));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The day-reset schedule runs 20 ms after start, once, because of the hasMessages guard.
        if (!handler.hasMessages(MSG_EVENT_INTERVAL_REG_MESSAGE)) {
            Message msg = Message.obtain();
            msg.what = MSG_EVENT_INTERVAL_REG_MESSAGE;
            handler.sendMessageDelayed(msg, 20L);
        }

        alive = true;
        firstStart = true;
    }

    /**
     * destroyed is set first so save threads stop writing. Locks are released, queued work is
     * dropped and the log is flushed. An initialized record is cached and saved synchronously and
     * broadcast once more. The final removeCallbacksAndMessages clears messages that the teardown
     * itself posted.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        destroyed = true;
        PowerManager.WakeLock longLock = longWakeLock;
        if (longLock != null && longLock.isHeld()) {
            longWakeLock.release();
            longWakeLock = null;
        }
        PowerManager.WakeLock shortLock = shortWakeLock;
        if (shortLock != null && shortLock.isHeld()) {
            shortWakeLock.release();
            shortWakeLock = null;
        }
        handler.removeCallbacksAndMessages(null);
        log("onDestroy " + alive);
        flushLog(logBuffer, true);
        cacheLogBuffer.setLength(0);
        unregisterSensors();
        try {
            BroadcastReceiver current = receiver;
            if (current != null) {
                unregisterReceiver(current);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        receiver = null;

        if (initialized) {
            cacheStepInfo(stepInfo);
            StepInfoDb.saveStepInfo(this, stepInfo);
        }
        notifyStepsChanged(stepInfo.getTotalSteps(), stepInfo.getTotalSeconds(), stepInfo.getTotalCalorie(),
                SpeedCalculator.lastSpeed, true);
        if (alive) {
            // Sent only to this app's package while alive is still set, meaning the service ended
            // without a pause request.
            Intent intent = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_UNEXPECTED_CLOSE");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        } else {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putLong("hard_save_time", Long.MAX_VALUE);
            editor.apply();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Soft path: accelerometer samples become one value, and turns in its direction are peak
     * candidates. A step needs a swing above sensitivity and above two thirds of the previous
     * swing, more than 300 ms since the last step, a swing below sensitivity plus 5 and more than
     * three qualifying turns. Hardware path: counter and detector events become Config records.
     * Events with steps or a counter are processed.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        StepDetectorState detectorState = getDetector();
        detector = detectorState;
        StepDetectorState.Config info;
        if (detectorState.useSoft) {
            if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                // Event timestamps are nanoseconds; dividing by 1000000 gives milliseconds.
                long timestamp = event.timestamp / 1000000L;
                if (detectorState.time < 0L) {
                    detectorState.time = timestamp;
                }
                float sum = 0.0F;
                // With the defaults from getDetector, offset 240 and weights[1] about -4, the
                // result is 240 minus four times the mean of the three axes.
                for (int i = 0; i < 3; i++) {
                    float offset = detectorState.offset;
                    sum = event.values[i] * detectorState.weights[1] + offset + sum;
                }
                float value = sum / 3.0F;
                float lastValue = detectorState.lastValue[0];
                float direction = value > lastValue ? 1 : value < lastValue ? -1 : 0;
                // A direction opposite to the previous one marks a turn; index 0 records the
                // previous value at a rising turn and index 1 at a falling turn.
                if (direction == -detectorState.lastDirection[0]) {
                    // the signal turned around: the last value was a peak or a valley
                    int index;
                    if (direction > 0.0F) {
                        index = 0;
                    } else {
                        index = 1;
                    }
                    detectorState.extremes[index][0] = lastValue;
                    if (detectorState.history == null) {
                        StepDetectorState.PeakHistory history = new StepDetectorState.PeakHistory();
                        history.baseTime = -1L;
                        history.peaks = new LinkedList<>();
                        detectorState.history = history;
                    }
                    StepDetectorState.PeakHistory history = detectorState.history;
                    float peakValue = detectorState.lastValue[0];
                    StepDetectorState.Peak peak = new StepDetectorState.Peak();
                    peak.value = peakValue;
                    peak.direction = index;
                    peak.time = (int) timestamp;
                    LinkedList<StepDetectorState.Peak> peaks = history.peaks;
                    peaks.addLast(peak);
                    // Peaks more than 1500 ms older than the newest are removed, then the oldest
                    // are removed while over 32 remain. baseTime ends as the time of the first
                    // peak kept, which the trace prints offsets from.
                    int excess = peaks.size() - 32;
                    Iterator<StepDetectorState.Peak> iterator = peaks.iterator();
                    while (iterator.hasNext()) {
                        long time = history.baseTime = iterator.next().time;
                        if (peak.time - time <= 1500L) {
                            int next = excess - 1;
                            if (excess <= 0) {
                                break;
                            }
                            excess = next;
                        }
                        iterator.remove();
                    }
                    float[][] extremes = detectorState.extremes;
                    // The swing is the difference between the latest rising-turn and falling-turn
                    // values.
                    float amplitude = Math.abs(extremes[index][0] - extremes[1 - index][0]);
                    long elapsed = SystemClock.elapsedRealtime();
                    StepStatsBuffer.Segment currentSegment = StepStatsBuffer.current;
                    long startTime;
                    // Statistics segments roll over every 3000 ms; a gap of more than 3000 ms
                    // after the last stored segment marks the buffer dirty.
                    if (currentSegment == null || (startTime = currentSegment.startTime) == 0L
                            || elapsed > startTime + 3000L) {
                        StepStatsBuffer.current = new StepStatsBuffer.Segment();
                        StepStatsBuffer.current.startTime = elapsed;
                        StepStatsBuffer.Segment lastSegment = StepStatsBuffer.segments.peekLast();
                        if (lastSegment != null && StepStatsBuffer.current.startTime - lastSegment.startTime > 3000L) {
                            StepStatsBuffer.dirty = true;
                        }
                    }
                    StepStatsBuffer.Segment segment = StepStatsBuffer.current;
                    segment.amplitude = amplitude;
                    if (amplitude > detectorState.sensitivity) {
                        if (amplitude > detectorState.lastDiff[0] * 2.0F / 3.0F) {
                            long now = System.currentTimeMillis();
                            detectorState.peakCount++;
                            long sinceStep = now - detectorState.lastStepTime;
                            // More than 3000 ms since the last step restarts the turn count and
                            // emits nothing.
                            if (sinceStep > 3000L) {
                                detectorState.peakCount = 0;
                                detectorState.lastStepTime = System.currentTimeMillis();
                                StepStatsBuffer.dirty = true;
                                StepStatsBuffer.current = new StepStatsBuffer.Segment();
                                info = null;
                            } else {
                                // Turns under 100 ms apart are counted as fast samples and reset
                                // the turn count.
                                if (sinceStep < 100L) {
                                    segment.fastSampleCount++;
                                    detectorState.peakCount = 0;
                                }
                                if (sinceStep > 300L) {
                                    if (amplitude < detectorState.sensitivity + 5.0F) {
                                        if (detectorState.peakCount > 3) {
                                            detectorState.lastStepTime = System.currentTimeMillis();
                                            int stepMs;
                                            synchronized (detectorState) {
                                                // Gaps from 100 to 1500 ms add to the pending
                                                // duration and also cover skipped gaps; other gaps
                                                // only count as skipped. Example: one skipped gap
                                                // then a 500 ms gap give 500 plus 500 times one, so
                                                // 1000 ms. The step takes the pending value, which
                                                // is 0 when none built up.
                                                long gap = timestamp - detectorState.time;
                                                if (gap > 0L && gap <= 1500 && gap >= 100) {
                                                    long pending = detectorState.pendingMs += gap;
                                                    int skipped = detectorState.skippedCount;
                                                    if (skipped > 0) {
                                                        detectorState.pendingMs = gap * skipped + pending;
                                                        detectorState.skippedCount = 0;
                                                    }
                                                } else {
                                                    detectorState.skippedCount++;
                                                }
                                                detectorState.time = timestamp;
                                                long pending = detectorState.pendingMs;
                                                stepMs = (int) pending;
                                                if (pending > 0L) {
                                                    detectorState.pendingMs = 0L;
                                                }
                                            }
                                            info = new StepDetectorState.Config();
                                            info.steps = 1;
                                            info.durationMs = stepMs;
                                            float average = segment.stepAvg;
                                            int count = segment.stepAvgCount;
                                            float total = average * count + segment.amplitude;
                                            int newCount = count + 1;
                                            segment.stepAvg = total / newCount;
                                            segment.stepAvgCount = newCount;
                                            segment.intervalMs = stepMs;
                                            segment.steps = 1;
                                            LinkedList<StepStatsBuffer.Segment> segments = StepStatsBuffer.segments;
                                            segments.addLast(segment);
                                            // Over 50 stored segments trims them by 10; a first
                                            // segment with an interval above 3600000 ms marks the
                                            // buffer dirty.
                                            if (segments.size() > 50) {
                                                StepStatsBuffer.trim(10);
                                                StepStatsBuffer.Segment first = segments.peek();
                                                if (first != null && first.intervalMs > 3600000) {
                                                    StepStatsBuffer.dirty = true;
                                                }
                                            }
                                            StepStatsBuffer.current = new StepStatsBuffer.Segment();
                                        } else {
                                            float average = segment.stepAvg;
                                            int count = segment.stepAvgCount;
                                            float total = average * count + segment.amplitude;
                                            int newCount = count + 1;
                                            segment.stepAvg = total / newCount;
                                            segment.stepAvgCount = newCount;
                                            segment.incompleteCount++;
                                            info = null;
                                        }
                                    } else {
                                        float average = segment.highAvg;
                                        int count = segment.highCount;
                                        float total = average * count + segment.amplitude;
                                        int newCount = count + 1;
                                        segment.highAvg = total / newCount;
                                        segment.highCount = newCount;
                                        info = null;
                                    }
                                } else {
                                    float average = segment.quickAvg;
                                    int count = segment.quickCount;
                                    float total = average * count + segment.amplitude;
                                    int newCount = count + 1;
                                    segment.quickAvg = total / newCount;
                                    segment.quickCount = newCount;
                                    info = null;
                                }
                                // Every branch except the 3-second restart records this turn as
                                // the previous one.
                                detectorState.lastDiff[0] = amplitude;
                                detectorState.lastDirection[0] = direction;
                                detectorState.lastValue[0] = value;
                            }
                        } else {
                            int count = segment.irregularCount;
                            float total = count * segment.irregularAvg + amplitude;
                            int newCount = count + 1;
                            segment.irregularAvg = total / newCount;
                            segment.irregularCount = newCount;
                            info = null;
                            detectorState.lastDiff[0] = amplitude;
                            detectorState.lastDirection[0] = direction;
                            detectorState.lastValue[0] = value;
                        }
                    } else {
                        float average = segment.lowAvg;
                        int count = segment.lowCount;
                        int newCount = count + 1;
                        segment.lowAvg = (average * count + amplitude) / newCount;
                        segment.lowCount = newCount;
                        info = null;
                        detectorState.lastDiff[0] = amplitude;
                        detectorState.lastDirection[0] = direction;
                        detectorState.lastValue[0] = value;
                    }
                } else {
                    info = null;
                    detectorState.lastDirection[0] = direction;
                    detectorState.lastValue[0] = value;
                }
            } else {
                info = null;
            }
            // Each soft step writes the current peak trace to the cache log and clears the
            // history, so the next trace starts fresh.
            if (info != null) {
                log("Soft Step:" + info.steps);
                StepDetectorState current = detector;
                StepDetectorState.PeakHistory history = current.history;
                String peaksText;
                if (history != null) {
                    StringBuilder builder = new StringBuilder(512);
                    try {
                        Iterator<StepDetectorState.Peak> iterator = history.peaks.iterator();
                        while (iterator.hasNext()) {
                            StepDetectorState.Peak peak = iterator.next();
                            long baseTime = history.baseTime;
                            builder.append(String.format(Locale.ENGLISH, "(%.1f,%d,%d)", peak.value, peak.direction,
                                    peak.time - baseTime));
                            builder.append(",");
                        }
                        if (builder.length() > 0) {
                            builder.setLength(builder.length() - 1);
                        }
                    } catch (Exception e) {
                        // the peak trace is only informational
                    }
                    peaksText = builder.toString();
                    current.history = null;
                } else {
                    peaksText = "";
                }
                String line = CrashLogger.getInstance().getTimeString() + "->" + peaksText;
                Message.obtain(handler, MSG_SDCARD_CACHE_LOG, line).sendToTarget();
            }
            // When dirty, the oldest segment is removed, tagged with the sensitivity it was
            // gathered under, and logged when it holds steps. A reason is chosen only above 10
            // steps, checking small swings, quick turns, incomplete steps, irregular swings,
            // over-threshold swings and fast sampling in that order.
            if (StepStatsBuffer.dirty) {
                StepStatsBuffer.trim(1);
                StepStatsBuffer.Segment segment = StepStatsBuffer.segments.poll();
                if (segment != null) {
                    segment.sensitivity = StepStatsBuffer.lastSensitivity;
                }
                StepStatsBuffer.lastSensitivity = StepStatsBuffer.sensitivity;
                StepStatsBuffer.dirty = false;
                if (segment != null) {
                    String summary = segment.toString();
                    int steps = segment.steps;
                    String reason;
                    if (steps > 10) {
                        if (segment.lowAvg < 1.5F || segment.lowCount > segment.stepAvgCount * 10) {
                            reason = "Too small and too many movements";
                        } else {
                            int quick = segment.quickCount;
                            if (quick > steps && quick < steps * 2) {
                                reason = "Move faster";
                            } else if (segment.incompleteCount * 9 > steps) {
                                reason = "Incomplete steps";
                            } else if (segment.irregularCount * 9 > steps) {
                                reason = "Irregular movements";
                            } else if (segment.highCount * 3 > steps) {
                                reason = "beyond sensitivity";
                            } else if (segment.fastSampleCount * 9 > steps) {
                                reason = "Sampling too fast";
                            } else {
                                reason = "";
                            }
                        }
                    } else {
                        reason = "";
                    }
                    if (steps > 0) {
                        log(reason + "," + summary);
                    }
                }
            }
        } else {
            if (sensor.getType() != Sensor.TYPE_STEP_COUNTER && sensor.getType() != Sensor.TYPE_STEP_DETECTOR) {
                info = null;
            } else {
                // Wall-clock time since the previous hardware event, used below when the batch
                // size has to be estimated.
                long passed = System.currentTimeMillis() - detectorState.start;
                detectorState.start = System.currentTimeMillis();
                long timestamp = event.timestamp / 1000000L;
                if (detectorState.time < 0L) {
                    detectorState.time = timestamp;
                }
                long clearTime = timestamp - detectorState.time;
                detectorState.time = timestamp;
                info = new StepDetectorState.Config();
                info.durationMs = (int) clearTime;
                if (sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                    // The first counter event sets the previous value to its own, so it yields
                    // zero steps. With stepping on, the absolute value is passed as counter;
                    // detector events yield the number of values.
                    if (detectorState.index == -1) {
                        detectorState.index = (int) event.values[0];
                    }
                    int now = (int) event.values[0];
                    info.steps = now - detectorState.index;
                    detectorState.index = now;
                    if (detectorState.stepping) {
                        info.counter = now;
                    }
                } else {
                    info.steps = event.values.length;
                }
                Log.d("TEST", info.steps + " at " + timestamp);
                // With the counter left negative, the step count is estimated from the wall-clock
                // gap: over 4000 ms gives 10, over 1500 ms gives 7, otherwise 1.
                if (info.counter < 0) {
                    // guess the batch size from the time since the previous event
                    if (passed > 4000L) {
                        info.steps = 10;
                    } else if (passed > 1500L) {
                        info.steps = 7;
                        detectorState.start = System.currentTimeMillis();
                    } else {
                        info.steps = 1;
                        detectorState.start = System.currentTimeMillis();
                    }
                }
            }
            if (info != null) {
                int type = event.sensor.getType();
                int real;
                if (type != Sensor.TYPE_STEP_DETECTOR) {
                    if (type != Sensor.TYPE_STEP_COUNTER) {
                        real = -1;
                    } else {
                        real = (int) event.values[0];
                    }
                } else {
                    real = event.values.length;
                }
                log("Hard Step:" + info.steps + " real:" + real + " stamp " + event.timestamp / 1000000L);
                Log.d("TEST", "Hard Step:" + info.steps + " real:" + real);
            }
        }

        // Events reaching here carry steps or an absolute counter; off the onCreate thread they
        // are posted so processStepEvent runs on the handler.
        if (info != null && (info.steps > 0 || info.counter >= 0)) {
            Thread thread = Thread.currentThread();
            if (mainThread != thread) {
                Message.obtain(handler, MSG_PROCESS_SENSOR_EXT, info).sendToTarget();
            } else {
                processStepEvent(info);
            }
        }

        lastSensorTime = SystemClock.elapsedRealtime();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        int ret = super.onStartCommand(intent, flags, startId);
        Log.d(NAME_MID, "onStartCommand");
        log("onStart " + NAME_MID);

        // A null intent, which the platform passes when restarting a sticky service, re-posts the
        // foreground notification on restarts after the first.
        if (!firstStart && intent == null) {
            notificationEnabled = true;
            updateForegroundNotification();
        }
        // A configuration is applied on the first start or on a restart. Extras are used when they
        // contain the stride and apply successfully; otherwise stored preferences are used with
        // defaults 68, 1.0, 70, true and 2. The power-save default is computed once: 2 with a step
        // counter feature, else 0.
        if ((firstStart || intent == null)
                && !(intent != null && intent.hasExtra(KEY_STRIDE) && applyConfigExtras(intent, true))) {
            Intent initIntent = new Intent();
            SharedPreferences sp = getPreferences();
            initIntent.putExtra(KEY_STRIDE, sp.getFloat(KEY_STRIDE, 68.0F));
            initIntent.putExtra(KEY_DURATION, sp.getFloat(KEY_DURATION, 1.0F));
            initIntent.putExtra(KEY_WEIGHT, sp.getFloat(KEY_WEIGHT, 70.0F));
            initIntent.putExtra(KEY_NOTIFICATION, sp.getBoolean(KEY_NOTIFICATION, true));
            initIntent.putExtra(KEY_SENSITIVITY, sp.getInt(KEY_SENSITIVITY, 2));
            if (StepUtils.savePowerMode < 0) {
                if (getPackageManager().hasSystemFeature("android.hardware.sensor.stepcounter")) {
                    StepUtils.savePowerMode = 2;
                } else {
                    StepUtils.savePowerMode = 0;
                }
            }
            initIntent.putExtra(KEY_SAVE_POWER, sp.getInt(KEY_SAVE_POWER, StepUtils.savePowerMode));
            applyConfigExtras(initIntent, false);
        }
        String custom = intent != null ? intent.getStringExtra(JOB_KEY) : null;
        boolean isAlived = VALUE_ALIVE_ALARM.equals(custom);
        boolean isFrequency = VALUE_ALIVE_ALARM_FREQ.equals(custom);
        firstStart = false;
        updateWakeLock();
        requestUpdate(0L);
        checkReRegisterListeners();
        return ret;
    }

    /**
     * Holds text unless forced, over 4096 chars or more than MAX_FLUSH_TIME since the last write;
     * a single delayed MSG_LOG makes sure held text is written later. A write clears the buffer.
     */
    public final synchronized void flushLog(StringBuilder logBuffer, boolean force) {
        long now = SystemClock.elapsedRealtime();
        int length = logBuffer.length();
        if (!force && length <= ONE_PG_LOG_BUF_SIZE && lastLogFlushTime + MAX_FLUSH_TIME >= now) {
            if (length > 0) {
                if (logBuffer.charAt(length - 1) != '\n') {
                    logBuffer.append('\n');
                }
                if (!handler.hasMessages(MSG_LOG)) {
                    handler.sendEmptyMessageDelayed(MSG_LOG, MAX_FLUSH_TIME);
                }
            }
        } else {
            lastLogFlushTime = now;
            if (length > 0) {
                CrashLogger.getInstance().writeCrashLog(this, logBuffer.toString());
            }
            logBuffer.setLength(0);
        }
    }

    /**
     * Built once. The threshold comes from sensitivityFactor, stepping from useHwTimestamp, and
     * soft mode is chosen unless the sensor is a step counter or detector; registerSensors
     * recomputes that choice afterwards.
     */
    public final StepDetectorState getDetector() {
        if (detector == null) {
            StepDetectorState state = new StepDetectorState();
            float offset = 480 * 0.5F;
            state.weights = new float[]{-(0.05098581F * offset), -(0.016666668F * offset)};
            state.stepping = false;
            state.offset = offset;
            state.sensitivity = 2.96F;
            state.lastStepTime = System.currentTimeMillis();
            state.start = System.currentTimeMillis();
            state.peakCount = 0;
            state.lastDiff = new float[6];
            state.lastDirection = new float[6];
            state.extremes = new float[][]{new float[6], new float[6]};
            state.lastValue = new float[6];
            state.pendingMs = 0L;
            state.time = -1L;
            state.skippedCount = 0;
            state.index = -1;
            state.history = null;
            state.useSoft = true;
            detector = state;
            float factor = this.sensitivityFactor;
            state.sensitivity = factor;
            float statsSensitivity = StepStatsBuffer.sensitivity;
            if (statsSensitivity != factor) {
                StepStatsBuffer.dirty = true;
                StepStatsBuffer.lastSensitivity = statsSensitivity;
                StepStatsBuffer.sensitivity = factor;
            }
            state.stepping = useHwTimestamp;
            int type = sensorType;
            state.useSoft = type != Sensor.TYPE_STEP_DETECTOR && type != Sensor.TYPE_STEP_COUNTER;
        }
        return detector;
    }

    /**
     * Both pending intents are created once, then the notification is built with the current
     * total, goal and calories.
     */
    public final Notification createNotification() {
        if (contentIntent == null) {
            contentIntent = PendingIntent.getActivity(this, RandomProvider.getRandom().nextInt(),
                    StepUtils.createMainIntent(this), PendingIntent.FLAG_IMMUTABLE);
        }
        if (closeIntent == null) {
            Intent intent = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_GUIDE_CLOSE_NOTIFICATION");
            intent.setPackage(getPackageName());
            closeIntent = PendingIntent.getBroadcast(this, 2, intent, PendingIntent.FLAG_IMMUTABLE);
        }
        createNotificationChannel();
        return buildNotification(this, stepInfo.getTotalSteps(), goalSteps, stepInfo.getTotalCalorie(), contentIntent);
    }

    /**
     * Rebuilds the wrapper around the private "service" preferences of the context from
     * getProtectedContext whenever the weak reference is empty.
     */
    public final SharedPreferences getPreferences() {
        WeakReference<SharedPreferences> ref = prefsRef;
        SharedPreferences preferences;
        if (ref != null) {
            preferences = ref.get();
        } else {
            preferences = null;
        }
        if (preferences == null) {
            Context context = StepUtils.getProtectedContext(this, "service");
            CounterPrefs prefs = new CounterPrefs(context.getSharedPreferences("service", 0), false);
            prefsRef = new WeakReference<>(prefs);
            preferences = prefs;
        }
        return preferences;
    }

    /**
     * Restarts the polled count from zero with the current elapsed time as start and as the last
     * step time, then configures and starts the source.
     */
    public final void startSettingActivity(SettingActivity activity, int level) {
        long now = type1Start = SystemClock.elapsedRealtime();
        type1Steps = 0;
        type1Last = now;
        activity.configure(165, 66, level);
        activity.start();
    }

    /**
     * When any field is unset, all four are reloaded. A missing time defaults to Long.MAX_VALUE,
     * which marks the baseline as stale; the date and steps default to 0 and the speed to 550.
     */
    public final void loadHardSaveState() {
        if (lastHardSaveTime < 0L || lastHardSaveDate < 0L || lastHardSteps < 0 || cacheSpeed < 0.0F) {
            SharedPreferences prefs = getPreferences();
            lastHardSaveTime = prefs.getLong("hard_save_time", Long.MAX_VALUE);
            lastHardSaveDate = prefs.getLong("hard_save_date_time", 0L);
            lastHardSteps = prefs.getInt("hard_save_step", 0);
            cacheSpeed = prefs.getFloat("cache_save_speed", 550.0F);
        }
    }

    /**
     * Logs the totals when they changed and reschedules itself ten minutes later; MSG_INIT starts
     * the chain and the guard keeps one pending.
     */
    public final void reportActivity() {
        if (!handler.hasMessages(MSG_ACTIVITY_REPORT)) {
            if (lastNowSteps != currentSteps) {
                log("now steps " + currentSteps + ", " + stepInfo.toSummaryString());
                lastNowSteps = currentSteps;
            }
            if (softMode) {
                DeviceIdHolder storage = screenOffInfo;
                if (storage != null) {
                    int sum = 0;
                    for (StepInfo info : (ArrayList<StepInfo>) storage.infos) {
                        sum += info.getTotalSteps();
                    }
                    if (lastScreenOffSteps != sum) {
                        log("now screen off soft steps " + sum);
                        lastScreenOffSteps = sum;
                    }
                }
            }
            handler.sendEmptyMessageDelayed(MSG_ACTIVITY_REPORT, 600000L);
        }
    }

    /**
     * Reads and clears the day-changed flag, then updates or defers the notification and
     * broadcasts status. Because && binds tighter than ||, the notification service starts for an
     * immediate broadcast, or with no listener in five minutes and over 5000 ms since the last
     * broadcast. Without a listener, requestUpdate(100) re-enters this method through
     * MSG_PROCESS_SENSOR.
     */
    public final void notifyStepsChanged(int totalSteps, int seconds, double cal, double speed, boolean immediatelyBdc) {
        boolean dayChanged;
        if (getPreferences().getBoolean(KEY_DAY_CHANGED, false)) {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putBoolean(KEY_DAY_CHANGED, false);
            editor.apply();
            dayChanged = true;
        } else {
            dayChanged = false;
        }

        if (!initialized) {
            requestUpdate(1000L);
        } else {
            updateForegroundNotification();
        }

        long now = SystemClock.elapsedRealtime();
        long lastStatus = this.lastNotifyStatusTime;
        // a status request within the last five minutes means someone is listening
        boolean hadSendStatus = now - lastStatus < 300000L && lastStatus != 0L;
        boolean updated = this.stepsUpdated;
        if (Double.isInfinite(cal) || Double.isNaN(cal)) {
            cal = 0.0;
        }
        StepUtils.broadcastStatus(this, totalSteps, seconds, cal, speed, immediatelyBdc, dayChanged, updated);
        if (!hadSendStatus && SystemClock.elapsedRealtime() > StepUtils.lastBroadcastTime + 5000L || immediatelyBdc) {
            Log.e("myLog", "notifyOtherStepsnotifyOtherSteps");
            StepUtils.startNotificationService(this, totalSteps, cal, !immediatelyBdc);
        }
        if (!hadSendStatus) {
            requestUpdate(100L);
        }
        this.stepsUpdated = false;
    }

    /**
     * Merges the soft steps counted while the screen was off if the hardware counted fewer.
     */
    public final boolean processScreenOffSteps(int hardSteps) {
        if (hardSteps > 0) {
            Log.d(NAME_MID, "processScreenOffSteps hard step " + hardSteps);
        }
        DeviceIdHolder storage = screenOffInfo;
        boolean forceUpdate = false;
        if (storage != null) {
            int softSteps = 0;
            for (StepInfo info : (ArrayList<StepInfo>) storage.infos) {
                softSteps += info.getTotalSteps();
            }
            String msg = "processScreenOffSteps soft step " + softSteps + ", hard " + hardSteps + ", now "
                    + stepInfo.getTotalSteps();
            Log.d(NAME_MID, msg);
            log(msg);
            // When the hardware counted fewer steps than soft counting, each day's soft record is
            // merged into the stored or current record and saved synchronously, and today's
            // becomes current. Example: hardware 40 against soft 120 adopts the soft steps. The
            // stored container is removed either way.
            if (hardSteps < softSteps) {
                DeviceIdHolder offInfo = screenOffInfo;
                StepInfo current = stepInfo;
                long now = System.currentTimeMillis();
                long today = DateUtils.dayStart(now);
                StepInfo nowStepInfo = null;
                for (StepInfo info : (ArrayList<StepInfo>) offInfo.infos) {
                    long date = info.mDate;
                    StepInfo savedInfo;
                    if (date != current.mDate) {
                        savedInfo = StepInfoDb.queryStepInfoByDate(this, date);
                    } else {
                        savedInfo = current;
                    }
                    if (savedInfo != null) {
                        savedInfo.merge(this, info);
                        info = savedInfo;
                    }
                    StepInfoDb.saveStepInfo(this, info);
                    if (today == info.mDate) {
                        nowStepInfo = info;
                    }
                }
                if (nowStepInfo == null) {
                    nowStepInfo = StepInfoDb.queryStepInfoByDate(this, today);
                    if (nowStepInfo == null) {
                        nowStepInfo = new StepInfo(this, now);
                    }
                }
                stepInfo = nowStepInfo;
                requestUpdate(0L);
                forceUpdate = true;
            }
            getPreferences().edit().remove("step_info_container").apply();
        }
        screenOffScanned = true;
        screenOffInfo = null;
        return forceUpdate;
    }

    /**
     * Unless soft counting is forced, a step counter is preferred over a detector by feature
     * check; sensorType is set even if registration fails. With no step sensor, a source is
     * started if enabled, or the accelerometer at the fastest rate. Otherwise the soft and legacy
     * choices are computed once per model and cached in preferences.
     */
    public final void registerSensors(boolean registerSensor) {
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        log("Start register init " + registerSensor);
        if (!forceUseSoft) {
            Boolean registered;
            if (getPackageManager().hasSystemFeature("android.hardware.sensor.stepcounter")) {
                registered = sensorManager.registerListener(this,
                        sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), 0, 0);
                sensorType = Sensor.TYPE_STEP_COUNTER;
                log("Register COUNTER");
            } else if (getPackageManager().hasSystemFeature("android.hardware.sensor.stepdetector")) {
                registered = sensorManager.registerListener(this,
                        sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR), 0, 0);
                sensorType = Sensor.TYPE_STEP_DETECTOR;
                log("Register DETECTOR");
            } else {
                registered = null;
            }
            log("Sensor type " + sensorType + ", registered " + registered);
        }
        softMode = false;
        if (sensorType == 0) {
            // no step sensor, count with the accelerometer
            if (settingActivity == null && SettingActivity.enabled) {
                settingActivity = new SettingActivity();
                startSettingActivity(settingActivity, sensitivityLevel - 1);
                pollActivitySteps(true);
                log("Register Type1");
            }
            if (settingActivity == null) {
                sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_FASTEST);
                log("Register Type0");
            }
            sensorType = Sensor.TYPE_ACCELEROMETER;
        } else {
            SharedPreferences prefs = getPreferences();
            String current = Build.MODEL;
            int lockSoft = prefs.getInt("lock_soft_" + current, -1);
            boolean currentSoft;
            if (lockSoft < 0) {
                // Soft mode applies to one manufacturer and a fixed list of model substrings; the
                // result is stored as 1 or 0 so later starts skip the check.
                if (("" + Build.MANUFACTURER).trim().equalsIgnoreCase("samsung")) {
                    String model = current + "";
                    currentSoft = model.contains("I9508") || model.contains("i9508") || model.contains("I9502")
                            || model.contains("i9502") || model.contains("I959") || model.contains("i959")
                            || model.contains("I9505") || model.contains("i9505") || model.contains("I9500")
                            || model.contains("i9500");
                } else {
                    currentSoft = false;
                }
                if (currentSoft) {
                    prefs.edit().putInt("lock_soft_" + current, 1).apply();
                } else {
                    prefs.edit().putInt("lock_soft_" + current, 0).apply();
                }
            } else {
                currentSoft = lockSoft > 0;
            }

            if (currentSoft) {
                softMode = true;
            } else {
                SharedPreferences typePrefs = getPreferences();
                int miMax = typePrefs.getInt("type_mi_max_" + current, -1);
                boolean currentLech;
                if (miMax < 0) {
                    // Legacy counter handling applies to one manufacturer and a fixed list of
                    // device names, cached per model the same way.
                    if (("" + Build.MANUFACTURER).trim().equalsIgnoreCase("Xiaomi")) {
                        String device = Build.DEVICE;
                        currentLech = "helium".equals(device) || "hydrogen".equals(device) || "santoni".equals(device);
                    } else {
                        currentLech = false;
                    }
                    if (currentLech) {
                        typePrefs.edit().putInt("type_mi_max_" + current, 1).apply();
                    } else {
                        typePrefs.edit().putInt("type_mi_max_" + current, 0).apply();
                    }
                } else {
                    currentLech = miMax > 0;
                }
                if (currentLech) {
                    legacySensorMode = true;
                }
            }
        }

        // Recomputed here because getDetector may have built the detector before sensorType was
        // known.
        StepDetectorState detectorState = getDetector();
        int type = sensorType;
        detectorState.useSoft = type != Sensor.TYPE_STEP_DETECTOR && type != Sensor.TYPE_STEP_COUNTER;
    }

    /**
     * Mutable steps and duration that adjustStepResult corrects in place. source is the counter
     * event the batch came from, or null for polled soft steps, which have no zero-time fallback.
     */
    public static final class StepResult {
        public long steps;
        public long durationMs;
        public final StepDetectorState.Config source;

        public StepResult(long steps, long durationMs, StepDetectorState.Config source) {
            this.steps = steps;
            this.durationMs = durationMs;
            this.source = source;
        }
    }
}
