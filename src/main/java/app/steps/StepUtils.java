/*
 * Shared helpers for the pedometer. They read and write preference files kept in device-protected
 * storage, build the settings extras handed to CounterService, start and stop that service, and
 * broadcast step status inside the app's own package. Static fields hold today's steps, seconds,
 * calories and speed; tryInitSteps fills them once per day from loadStepInfo, which reconciles the
 * service's saved snapshot with the database record. The should-alive flag lives in the cache
 * preferences and is set by startCounterService and cleared by stopCounting.
 */
package app.steps;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.zaldadex.pedometer.model.StepInfo;
import com.zaldadex.pedometer.service.CounterService;
import com.zaldadex.pedometer.service.NotificationService;

import app.input.keys.StepInfoDb;
import datetime.DateUtils;
import prefs.CounterPrefs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

public final class StepUtils {
  public static final float[] stepLevels = new float[]{100.0F, 150.0F, 300.0F, 400.0F, 500.0F, 600.0F, 700.0F, 800.0F};
  public static final float[] metValues = new float[]{3.5F, 7.0F, 8.0F, 9.0F, 12.0F, 16.0F, 20.0F, 22.0F};
  /**
   * Today's totals, filled by tryInitSteps and reset to zero when no record exists for the day.
   */
  public static int steps = 0;
  public static int seconds = 0;
  public static double calories = 0.0D;
  public static double nowSpeed = 0.0D;
  /**
   * Date key of the day the totals were last loaded for. Any other value, including -1, makes
   * tryInitSteps reload.
   */
  public static long lastDate = -1L;
  /**
   * Set from SystemClock.elapsedRealtime each time the notification service is started.
   */
  public static long lastBroadcastTime = 0L;
  /**
   * Checked only on API 31 and above: when blocked is true or isReady is false,
   * startCounterService returns without starting anything or setting the should-alive flag.
   */
  public static boolean blocked = false;
  public static boolean isReady = false;
  /**
   * Weak caches of the preference wrappers; each getter rebuilds its wrapper whenever the
   * reference has been cleared.
   */
  public static WeakReference<CounterPrefs> counterPrefsRef = null;
  public static WeakReference<CounterPrefs> cachePrefsRef = null;
  // -1 until the step counter sensor has been checked
  public static int savePowerMode = -1;

  static {
    String[] keys = new String[]{"key_stretch_count"};
    Arrays.sort(keys);
  }

  public static void sendServiceUpdateRequest(Context context) {
    try {
      String action = "com.zaldadex.pedometer.ACTION_BROADCAST_REQ_SERVICE_UPDATE";
      Intent intent = new Intent(action);
      intent.setPackage(context.getPackageName());
      context.sendBroadcast(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * dayOfWeek is shifted to zero-based and wrapped into 0..6, then that bit of mask is tested. For
   * example, dayOfWeek 3 with mask 0b101 tests bit 2 and returns true, and dayOfWeek 0 wraps to
   * bit 6.
   */
  public static boolean isWeekDayChecked(int dayOfWeek, long mask) {
    --dayOfWeek;
    int index = dayOfWeek % 7;
    if(index < 0) {
      index += 7;
    }

    mask = mask >> index & 1L;
    return mask != 0L;
  }

  public static long getLongPref(Context context, String key, long defValue) {
    return getCounterPrefs(context).sharedPreferences.getLong(key, defValue);
  }

  /**
   * Any exception while reading yields false, not defValue.
   */
  public static boolean getBoolPref(Context context, String key, boolean defValue) {

    CounterPrefs counterPrefs = getCounterPrefs(context);

      try {
          return counterPrefs.sharedPreferences.getBoolean(key, defValue);
      } catch (Exception e) {
          e.printStackTrace();
          return false;
      }

  }

  public static CounterPrefs getCachePrefs(Context context) {
    CounterPrefs prefs = cachePrefsRef != null ? cachePrefsRef.get() : null;
    if(prefs == null) {
      // The file name passed here must match the one given to getSharedPreferences, so the
      // migration moves the right file.
      context = getProtectedContext(context, "counter_cache");
      SharedPreferences sharedPreferences = context.getSharedPreferences("counter_cache", 0);
      prefs = new CounterPrefs(sharedPreferences, false);
      cachePrefsRef = new WeakReference<>(prefs);
    }

    return prefs;
  }

  public static CounterPrefs getCounterPrefs(Context context) {
    CounterPrefs prefs = counterPrefsRef != null ? counterPrefsRef.get() : null;
    if(prefs == null) {
      context = getProtectedContext(context, "counter");
      SharedPreferences sharedPreferences = context.getSharedPreferences("counter", 0);
      // The counter file is wrapped with true and the cache file with false; apart from that, both
      // wrappers are built the same way.
      prefs = new CounterPrefs(sharedPreferences, true);
      counterPrefsRef = new WeakReference<>(prefs);
    }

    return prefs;
  }

  /**
   * Returns a device-protected storage context and moves the named preferences file into it on the
   * way. If the move fails, only a warning is logged and the protected context is still returned.
   * A context that is already device-protected is returned unchanged.
   */
  public static Context getProtectedContext(Context context, String name) {

    if(!context.isDeviceProtectedStorage()) {
      Context protectedContext = context.createDeviceProtectedStorageContext();
      if(!protectedContext.moveSharedPreferencesFrom(context, name)) {
        Log.w("StepUtils", "Failed to migrate shared preferences.");
      }
      context = protectedContext;
    }
    return context;
  }

  public static int getGoal(Context context) {
    return getCounterPrefs(context).sharedPreferences.getInt("key_goal", 6000);
  }

  /**
   * Unlike getLongPref, an exception is caught here and -1 is returned instead of defValue.
   */
  public static long getLongPrefSafely(Context context, String key, long defValue) {
    CounterPrefs counterPrefs = getCounterPrefs(context);

      try {
          return counterPrefs.sharedPreferences.getLong(key, defValue);
      } catch (Exception e) {
          e.printStackTrace();
          return -1L;
      }

  }

  public static void putStepSettingsExtras(Context context, Intent intent) {
    float stepDuration = getCounterPrefs(context).sharedPreferences.getFloat("key_step_duration", 1.0F);
    intent.setPackage(context.getPackageName());
    intent.putExtra("key_step_duration", stepDuration);
    String key = "key_sensitivity_new";
    int value = getCounterPrefs(context).sharedPreferences.getInt(key, 2);
    // A sensitivity outside 1..5 falls back to 2.
    if(value > 5 || value < 1) {
      value = 2;
    }

    intent.putExtra(key, value);
    CounterPrefs counterPrefs = getCounterPrefs(context);
    key = "key_save_power";
    value = savePowerMode;

    // A stored save-power value wins; the cached savePowerMode only serves as the default.
    value = counterPrefs.sharedPreferences.getInt(key, value);
    // With nothing stored, the mode is detected once per process and kept in savePowerMode: 2 when
    // the device has a step counter sensor, 0 otherwise.
    if(value < 0) {
      if(savePowerMode < 0) {
        if(context.getPackageManager().hasSystemFeature("android.hardware.sensor.stepcounter")) {
          savePowerMode = 2;
        } else {
          savePowerMode = 0;
        }
      }

      value = savePowerMode;
    }

    intent.putExtra(key, value);
    intent.putExtra("key_notification", getCounterPrefs(context).sharedPreferences.getBoolean("key_notification", true));
    intent.putExtra("key_goal", getGoal(context));
    intent.putExtra("key_should_alive", shouldAlive(context));

    float stride = getStride(context);
    float weight = getWeight(context);
      // Any non-zero unit type means inches and pounds, which are converted to centimetres and
      // kilograms for the service. The default 27 becomes about 68.6, and 154.3 becomes about
      // 70.0.
      if (getUnitType(context) != 0) {
          stride /= 0.3937F;
      }
      if (getUnitType(context) != 0) {
        weight /= 2.2046F;
    }

    intent.putExtra("key_step_stride", stride);
    intent.putExtra("key_weight", weight);
    // The converted values are also copied into UserProfile's static fields after getInstance.
    UserProfile.getInstance(context);
    UserProfile.strideLength = stride;
    UserProfile.stepDuration = stepDuration;
    UserProfile.weight = weight;
  }

  public static float getStride(Context context) {
    float stride;

    if(getBoolPref(context, "key_stride_from_height", true)) {
      float height = getCounterPrefs(context).sharedPreferences.getFloat("key_height", -1.0F);
      if(height < (float)0) {
        if(getUnitType(context) == 0) {
          height = 170.0F;
        } else {
          height = 66.929F;
        }
      }

      // Height is rounded before the 0.4 ratio is applied, and the product is rounded again on
      // return. So 170 gives 68, and the imperial default 66.929 gives 67 × 0.4 = 26.8, returned
      // as 27.
      stride = (float) Math.round(height);
      float gender = (float) getCounterPrefs(context).sharedPreferences.getInt("key_gender", 0);
      // both genders use the same ratio
      float ratio = 0.4F;
      if(gender > (float)0) {
        ratio = 0.4F;
      }

      stride *= ratio;
    } else {
      float stepStride = getCounterPrefs(context).sharedPreferences.getFloat("key_step_stride", -1.0F);
      if(stepStride < (float)0) {
        if(getUnitType(context) == 0) {
          stepStride = 68.0F;
        } else {
          stepStride = 26.7716F;
        }
      }

      // The manual stride is also rounded on return, so the imperial default 26.7716 comes back as
      // 27.
      stride = stepStride;
    }

    return (float) Math.round(stride);
  }



  public static int getUnitType(Context context) {
    return getCounterPrefs(context).sharedPreferences.getInt("key_unit_type", 0);
  }


  public static float getWeight(Context context) {
    float storedWeight = getCounterPrefs(context).sharedPreferences.getFloat("key_weight", -1.0F);
    float weight = storedWeight;
    if(storedWeight < (float)0) {
      if(getUnitType(context) == 0) {
        weight = 70.0F;
      } else {
        weight = 154.322F;
      }
    }

    // Rounds to one decimal place: 154.322 becomes 1543.22, rounds to 1543, and returns 154.3.
    return (float)Math.round(10.0F * weight) / 10.0F;
  }

  /**
   * Scans up to 1000 running services for CounterService in this app's package. If the system
   * service is absent or any exception occurs, the result is false.
   */
  public static boolean isServiceRunning(Context context) {
    String serviceName = CounterService.class.getName();
    boolean running = false;

      try {
          ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
          if(activityManager != null) {
              ArrayList<ActivityManager.RunningServiceInfo> runningServices =
                      (ArrayList<ActivityManager.RunningServiceInfo>) activityManager.getRunningServices(1000);

              for(int index = 0; index < runningServices.size(); ++index) {
                  if(runningServices.get(index).service.getClassName().equals(serviceName)
                          && runningServices.get(index).service.getPackageName().equals(context.getPackageName())) {
                      return true;
                  }
              }

              return running;
          }
      } catch (Exception e) {
          e.printStackTrace();
      }

    return running;
  }

  /** The value in the cache preferences wins over the one in the counter preferences. */
  public static boolean shouldAlive(Context context) {
    CounterPrefs counterPrefs = getCounterPrefs(context);
    SharedPreferences cachePrefs = getCachePrefs(context).sharedPreferences;
    return cachePrefs.contains("key_should_alive") ? cachePrefs.getBoolean("key_should_alive", false)
            : counterPrefs.sharedPreferences.getBoolean("key_should_alive", false);
  }

  /**
   * Removes any copy of the flag from the counter preferences, then writes it to the cache
   * preferences only when it is missing or different, so repeated calls with the same value write
   * nothing.
   */
  public static void setShouldAlive(Context context, boolean shouldAlive) {
    CounterPrefs counterPrefs = getCounterPrefs(context);
    CounterPrefs cachePrefs = getCachePrefs(context);
    String key = "key_should_alive";

    CounterPrefs.CounterPrefsEditor editor;
    if(counterPrefs.sharedPreferences.contains(key)) {
      editor = (CounterPrefs.CounterPrefsEditor) counterPrefs.edit();
      editor.remove(key);
      editor.apply();
    }

    SharedPreferences cacheSharedPrefs = cachePrefs.sharedPreferences;
    if(!cacheSharedPrefs.contains(key) || shouldAlive != cacheSharedPrefs.getBoolean(key, false)) {
      editor = (CounterPrefs.CounterPrefsEditor) cachePrefs.edit();
      editor.putBoolean(key, shouldAlive);
      editor.apply();
    }

  }

  /**
   * Returns the step info for the given date, preferring the one saved by the service
   * when it is newer than the database record.
   */
  public static StepInfo loadStepInfo(Context context, long date) {
    Context serviceContext = getProtectedContext(context, "service");
    // Mode 4 is Context.MODE_MULTI_PROCESS.
    SharedPreferences servicePrefs = serviceContext.getSharedPreferences("service", 4);
    long savedDate = servicePrefs.getLong("step_date", 0L);
    String stepInfoJson = servicePrefs.getString("step_info", "");
    String stepInfoBase64 = servicePrefs.getString("step_info_base", "");
    StepInfo savedInfo = null;
    // A snapshot is only considered when a saved date exists and at least one encoding is
    // non-empty.
    if(savedDate != 0L && (stepInfoJson.length() != 0 || stepInfoBase64.length() != 0)) {
      try {
        StepInfo parsedInfo;
        // The Base64 form is tried first; the JSON array is used when the Base64 form is empty or
        // does not parse to a StepInfo. A JSONException leaves savedInfo null, so only the
        // database record is used.
        if(stepInfoBase64.length() == 0
                || (parsedInfo = StepInfo.parseFromBase64(context, stepInfoBase64, savedDate)) == null) {
          if(stepInfoJson.length() != 0) {
            savedInfo = new StepInfo(context, -1L, savedDate, new JSONArray(stepInfoJson));
          }
        } else {
          savedInfo = parsedInfo;
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    StepInfo dbInfo = StepInfoDb.queryStepInfoByDate(context, date);
    if(dbInfo != null) {
      Log.d("StepUtils", "DB " + dbInfo.toSummaryString());
    }

    if(savedInfo != null) {
      Log.d("StepUtils", "SP " + savedInfo.toSummaryString());
      long savedInfoDate = savedInfo.mDate;
      // A snapshot from another day is never returned. It is written to the database if that day
      // has no record, or if it has more steps and a timestamp no older than the stored one; the
      // caller then gets the database record for the requested date.
      if(savedInfoDate != date) {
        StepInfo storedInfo = StepInfoDb.queryStepInfoByDate(context, savedInfoDate);
        if(storedInfo == null
                || storedInfo.getTotalSteps() < savedInfo.getTotalSteps() && storedInfo.getTimeStamp() <= savedInfo.getTimeStamp()) {
          StepInfoDb.saveStepInfo(context, savedInfo);
        }
      } else if(dbInfo == null
              || dbInfo.getTotalSteps() < savedInfo.getTotalSteps() && dbInfo.getTimeStamp() <= savedInfo.getTimeStamp()) {
        // For the requested day the snapshot wins under the same rule: no database record, or more
        // steps with a timestamp no older. In that case the hourly data from the database record
        // is merged into it before it is returned.
        if(dbInfo != null) {
          savedInfo.mergeHour(dbInfo);
        }
        return savedInfo;
      }
    }

    return dbInfo;
  }

  public static void startNotificationService(CounterService service, int stepCount, double calorie, Boolean isCounting) {
    lastBroadcastTime = SystemClock.elapsedRealtime();
    Intent intent = new Intent((Context)service, NotificationService.class);
    intent.putExtra("bundle_key_steps", stepCount);
    intent.putExtra("bundle_key_calorie", calorie);
    // isCounting is inverted into the counter-is-quit extra. A failure to start the notification
    // service is ignored.
    intent.putExtra("bundle_key_counter_is_quit", !isCounting.booleanValue());

    try {
      service.startService(intent);
    } catch (Exception e) {
      ;
    }
  }

  public static void broadcastStatus(Context context, int stepCount, int secondCount, double calorie, double speed, boolean counterIsQuit, boolean dateChanged, boolean dbChanged) {

    Intent intent = new Intent("com.zaldadex.pedometer.BROADCAST_STATUS");
    // setPackage keeps the status broadcast inside this app.
    intent.setPackage(context.getPackageName());
    intent.putExtra("bundle_key_steps", stepCount);
    intent.putExtra("bundle_key_seconds", secondCount);
    intent.putExtra("bundle_key_calorie", calorie);
    intent.putExtra("bundle_key_now_speed", speed);
    intent.putExtra("bundle_key_counter_is_quit", counterIsQuit);
    intent.putExtra("bundle_key_date_changed", dateChanged);
    intent.putExtra("bundle_key_db_changed", dbChanged);
    try {
      context.sendBroadcast(intent);
    } catch (Exception e) {
      ;
    }

  }

  public static Intent createMainIntent(Service service) {
    String packageName = service.getPackageName();
    Intent intent = new Intent(packageName + ".MainIntent");
    intent.setPackage(service.getPackageName());
    return intent;
  }

  public static void startCounterService(Context context) {
    Intent intent = new Intent(context, CounterService.class);
    putStepSettingsExtras(context, intent);
    // Flag 32 is Intent.FLAG_INCLUDE_STOPPED_PACKAGES.
    intent.addFlags(32);
    try {
      if(Build.VERSION.SDK_INT >= 31) {
        if(blocked) {
          return;
        }
        if(!isReady) {
          return;
        }
      }

      // Starts the foreground service only if it is not already running, but sets should-alive
      // either way. If starting throws, the exception is swallowed and the flag is left unchanged.
      if(!isServiceRunning(context)) {
        context.startForegroundService(intent);
      }

      setShouldAlive(context, true);
    } catch (Exception e) {
    }
  }

  public static void stopCounting(Context context) {
    // The flag is cleared before the pause broadcast is sent.
    setShouldAlive(context, false);
    Intent intent = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_PAUSE_STEP_COUNTER");
    intent.setPackage(context.getPackageName());
    context.sendBroadcast(intent);
    CrashLogger.getInstance().writeCrashLog(context, "AchievementUtils stopCount");
  }

  public static void tryInitSteps(Context context) {
      Log.e("myLog","tryInitSteps");
    StepInfo stepInfo;
    long today = DateUtils.calendarToDate(Calendar.getInstance());

    // Runs only when the day has changed since the last load or lastDate was reset to -1.
    if(lastDate != today) {
      lastDate = today;
      stepInfo = loadStepInfo(context, today);
      if(stepInfo != null) {
        steps = stepInfo.getTotalSteps();
        seconds = stepInfo.getTotalSeconds();
        calories = stepInfo.getTotalCalorie();
      } else {
        steps = 0;
        seconds = 0;
        calories = 0.0D;
      }

      nowSpeed = 0.0D;
      UserProfile.getInstance(context);
      getGoal(context);
      // When the service is running, it is asked to broadcast its own live data instead of the
      // totals just loaded.
      if(isServiceRunning(context)) {
        Intent intent = new Intent("com.zaldadex.pedometer.ACTION_BROADCAST_REQ_DATA");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        return;
      }

      // Otherwise the loaded totals are broadcast with speed zero and with both counter-is-quit
      // and date-changed set to true.
      broadcastStatus(context, steps, seconds, calories, nowSpeed, true, true, false);
    }

  }

  /**
   * Zeroes the stored week-record date and badge date.
   */
  public static void resetWeekRecordDates(Context context) {
    CounterPrefs.CounterPrefsEditor editor = (CounterPrefs.CounterPrefsEditor) getCounterPrefs(context).edit();
    editor.putLong("key_last_days_in_week_record_date", 0L);
    editor.putLong("key_got_badge_date", 0L);
    editor.apply();
    Log.d("StepUtils", "week record date was reset");
  }
}
