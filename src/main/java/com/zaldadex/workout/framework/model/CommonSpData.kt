/*
 * Collects user, health, workout, water, reminder and music settings from several preference
 * stores into one serializable object, with each value held as an SpInfo pair of value and update
 * time. Each property's initializer reads the stored value and its timestamp when an instance is
 * built. Each setter writes the new pair back to the same store before replacing the backing
 * field, so assigning a property persists it. Keys taken from string resources need a context:
 * without one, reads fall back to defaults and writes are skipped while the field still changes.
 * Private BasePrefs extensions at the end resolve those keys, decode Gson JSON and pick the typed
 * writer from the value's runtime type.
 */
package com.zaldadex.workout.framework.model

import android.app.dly.data.DailySp
import android.app.dly.model.DailyCardConfig
import android.content.Context
import androidx.annotation.Keep
import com.zaldadex.workout.data.model.Workout
import strings.StringCipher
import com.zaldadex.workout.framework.data.DelegateWorkoutCardOrderConfig
import com.zaldadex.workout.framework.data.WorkoutSp
import com.google.code.health.UserWeightInfo
import com.google.gson.reflect.TypeToken
import app.prefs.AppPreferences
import appcontext.AppContextHolder as ApplicationHolder
import app.weight.HealthPrefs
import app.weight.WeightHistory
import java.io.Serializable
import java.util.Collections
import app.prefs.GsonHolder as GsonProvider
import modulesp.ModuleSp
import org.json.JSONArray
import org.json.JSONObject
import app.reminder2.ReminderPrefs
import app.support.GenderSettings
import appcontext.AppContextHolder
import prefs.BasePrefs
import app.prefs2.SpInfo
import collectionutil.CollectionUtils
import app.water.WaterPlanPrefs

@Keep
class CommonSpData : Serializable {
    /**
     * Reads AppPreferences directly instead of going through saveSpInfo, defaulting to true with
     * update time 0 when nothing is stored.
     */
    var isNewUserInfo: SpInfo<Boolean> = StringCipher.decode("", "").let { key ->
        SpInfo(
            AppPreferences.getPreferences().getBoolean(key, true),
            AppPreferences.getPreferences().getLong(key + "", 0L),
        )
    }
        set(value) {
            val key = StringCipher.decode("", "")
            val flag = value.value
            val time = value.updateTime
            val editor = AppPreferences.getPreferences().edit()
            // A null value throws here, before the editor is applied, so nothing is stored and the
            // field keeps its old value.
            editor.putBoolean(key, flag!!)
            editor.putLong(key + "", time)
            editor.apply()
            field = value
        }

    var ageInfo: SpInfo<Int> = StringCipher.decode("", "").let { key ->
        SpInfo(HealthPrefs.getInt(key, 0), HealthPrefs.getUpdateTime(key))
    }
        set(value) {
            // HealthPrefs.commitByDefault decides whether the health setters commit their writes,
            // while the other stores here pass false.
            HealthPrefs.saveSpInfo(StringCipher.decode("", ""), value, HealthPrefs.commitByDefault)
            field = value
        }

    var genderInfo: SpInfo<Int> = StringCipher.decode("", "").let { key ->
        SpInfo(HealthPrefs.getInt(key, 0), HealthPrefs.getUpdateTime(key))
    }
        set(value) {
            HealthPrefs.saveSpInfo(StringCipher.decode("", ""), value, HealthPrefs.commitByDefault)
            // The value is saved first and mirrored into GenderSettings second, so a null value is
            // still written as JSON before the !! throws and leaves the field unchanged.
            GenderSettings.gender = value.value!!
            field = value
        }

    var birthdayInfo: SpInfo<Long> = StringCipher.decode("", "").let { key ->
        SpInfo(HealthPrefs.getLong(key, 0L), HealthPrefs.getUpdateTime(key))
    }
        set(value) {
            HealthPrefs.saveSpInfo(StringCipher.decode("", ""), value, HealthPrefs.commitByDefault)
            field = value
        }

    var weightStartInfo: SpInfo<Float> = StringCipher.decode("", "").let { key ->
        SpInfo(HealthPrefs.getFloat(key, 0.0f), HealthPrefs.getUpdateTime(key))
    }
        set(value) {
            HealthPrefs.saveSpInfo(StringCipher.decode("", ""), value, HealthPrefs.commitByDefault)
            field = value
        }

    var weightGoalInfo: SpInfo<Float> = StringCipher.decode("", "").let { key ->
        SpInfo(HealthPrefs.getFloat(key, 0.0f), HealthPrefs.getUpdateTime(key))
    }
        set(value) {
            HealthPrefs.saveSpInfo(StringCipher.decode("", ""), value, HealthPrefs.commitByDefault)
            field = value
        }

    var heightInfo: SpInfo<Float> = StringCipher.decode("", "").let { key ->
        SpInfo(HealthPrefs.getFloat(key, 0.0f), HealthPrefs.getUpdateTime(key))
    }
        set(value) {
            HealthPrefs.saveSpInfo(StringCipher.decode("", ""), value, HealthPrefs.commitByDefault)
            field = value
        }

    var weightUnit: SpInfo<Int> = StringCipher.decode("", "").let { key ->
        SpInfo(HealthPrefs.getInt(key, 0), HealthPrefs.getUpdateTime(key))
    }
        set(value) {
            HealthPrefs.saveSpInfo(StringCipher.decode("", ""), value, HealthPrefs.commitByDefault)
            field = value
        }

    var heightUnit: SpInfo<Int> = StringCipher.decode("", "").let { key ->
        SpInfo(HealthPrefs.getInt(key, 0), HealthPrefs.getUpdateTime(key))
    }
        set(value) {
            HealthPrefs.saveSpInfo(StringCipher.decode("", ""), value, HealthPrefs.commitByDefault)
            field = value
        }

    /**
     * Starts from the history WeightHistory loads, not from a single key and timestamp pair.
     */
    var weightInfos: List<UserWeightInfo> = WeightHistory.loadWeights()
        set(value) {
            // Sorting, the last-weight fields and the JSON rewrite all run under the WeightHistory
            // lock, so other code locking on it never sees them half done.
            synchronized(WeightHistory) {
                // Sorts the caller's list in place, so it must be mutable at runtime or
                // Collections.sort throws.
                Collections.sort(value, WeightHistory.WeightDateComparator())
                // An empty list writes nothing and leaves the stored history as it was, yet the
                // field below still becomes empty.
                if (value.isNotEmpty()) {
                    // After sorting, the last element in comparator order gives the last input
                    // weight and time.
                    val latest = CollectionUtils.last(value)
                    HealthPrefs.lastInputWeightValue = latest.weight.toFloat()
                    HealthPrefs.lastInputWeightTime = System.currentTimeMillis()
                    HealthPrefs.lastInputWeightTime = latest.modifyTime
                    val dataArray = JSONArray()
                    // Destructuring works by position, so this relies on UserWeightInfo's first
                    // three components being weight, date and modifyTime.
                    for ((weight, date, modifyTime) in value) {
                        dataArray.put(
                            JSONObject().put("date", date).put("weight", weight)
                                .put("modifyTime", modifyTime)
                        )
                    }
                    // The whole history is stored again as one JSON array string; two entries give
                    // a two-object array.
                    HealthPrefs.weights = dataArray.toString()
                    // Empties the in-memory cache along with the rewritten JSON, and does nothing
                    // if no cache exists.
                    WeightHistory.cachedWeights?.clear()
                }
            }
            field = value
        }

    /**
     * readJson returns null when nothing is stored, so a missing config reads as a null value with
     * its stored time.
     */
    var dailyConfigInfo: SpInfo<DailyCardConfig?> = StringCipher.decode("", "").let { key ->
        SpInfo(DailySp.readJson<DailyCardConfig>(key), DailySp.getUpdateTime(key))
    }
        set(value) {
            // DailyCardConfig matches none of the primitive branches, so saveSpInfo stores it as
            // Gson JSON.
            DailySp.saveSpInfo(StringCipher.decode("", ""), value, false)
            field = value
        }

    /**
     * ModuleSp(0) is built again at each use, both here and in the setter.
     */
    var workCardConfigInfo: SpInfo<DelegateWorkoutCardOrderConfig?> = ModuleSp(0).let { sp ->
        val key = StringCipher.decode("", "")
        SpInfo(sp.readJson<DelegateWorkoutCardOrderConfig>(key), sp.getUpdateTime(key))
    }
        set(value) {
            ModuleSp(0).saveSpInfo(StringCipher.decode("", ""), value, false)
            field = value
        }

    /**
     * Without a context the key is null: the value reads as false and the null key still goes to
     * getUpdateTime.
     */
    var hasUnlockWeightInfo: SpInfo<Boolean> = DailySp.resKey(2131952279).let { key ->
        SpInfo(if (key == null) false else DailySp.getBoolean(key, false), DailySp.getUpdateTime(key))
    }
        set(value) {
            val key = DailySp.resKey(2131952279)
            // With no key nothing is stored, but the field is still replaced, so memory and
            // storage can differ until a context exists.
            if (key != null) {
                DailySp.saveSpInfo(key, value, false)
            }
            field = value
        }

    var hasDrinkUnlockedInfo: SpInfo<Boolean> = ModuleSp(0).let { sp ->
        val key = AppContextHolder.getContext()?.getString(2131952226)
        SpInfo(if (key == null) false else sp.getBoolean(key, false), sp.getUpdateTime(key))
    }
        set(value) {
            val sp = ModuleSp(0)
            val key = AppContextHolder.getContext()?.getString(2131952226)
            if (key != null) {
                sp.saveSpInfo(key, value, false)
            }
            field = value
        }

    var waterModuleEnableInfo: SpInfo<Boolean> = WaterPlanPrefs.resKey(2131952380).let { key ->
        SpInfo(
            if (key == null) false else WaterPlanPrefs.getBoolean(key, false),
            WaterPlanPrefs.getUpdateTime(key),
        )
    }
        set(value) {
            val key = WaterPlanPrefs.resKey(2131952380)
            if (key != null) {
                WaterPlanPrefs.saveSpInfo(key, value, false)
            }
            field = value
        }

    /**
     * Unlike the other flags, this one defaults to true, both with no key and with nothing stored.
     */
    var hasSetReminderInfo: SpInfo<Boolean> = WorkoutSp.resKey(2131952278).let { key ->
        SpInfo(if (key != null) WorkoutSp.getBoolean(key, true) else true, WorkoutSp.getUpdateTime(key))
    }
        set(value) {
            val key = WorkoutSp.resKey(2131952278)
            if (key != null) {
                WorkoutSp.saveSpInfo(key, value, false)
            }
            field = value
        }

    var lastExerciseTimeInfo: SpInfo<Long> = WorkoutSp.resKey(2131952281).let { key ->
        SpInfo(if (key != null) WorkoutSp.getLong(key, 0L) else 0L, WorkoutSp.getUpdateTime(key))
    }
        set(value) {
            val key = WorkoutSp.resKey(2131952281)
            if (key != null) {
                WorkoutSp.saveSpInfo(key, value, false)
            }
            field = value
        }

    /**
     * A stored Workout is read back from JSON, and a null result means no workout was saved.
     */
    var lastWorkoutInfo: SpInfo<Workout?> = StringCipher.decode("", "").let { key ->
        SpInfo(WorkoutSp.readJson<Workout>(key), WorkoutSp.getUpdateTime(key))
    }
        set(value) {
            WorkoutSp.saveSpInfo(StringCipher.decode("", ""), value, false)
            field = value
        }

    var addRestTimeInfo: SpInfo<Int> = WorkoutSp.resKey(2131952274).let { key ->
        SpInfo(if (key != null) WorkoutSp.getInt(key, 0) else 0, WorkoutSp.getUpdateTime(key))
    }
        set(value) {
            val key = WorkoutSp.resKey(2131952274)
            if (key != null) {
                WorkoutSp.saveSpInfo(key, value, false)
            }
            field = value
        }

    /**
     * The reminders string and its update time come from the private reminder_sp preferences,
     * defaulting to empty text and 0.
     */
    var remindersInfo: SpInfo<String?> = SpInfo(
        ApplicationHolder.getContext()
            .getSharedPreferences("reminder_sp", Context.MODE_PRIVATE)
            .getString("reminders", ""),
        ApplicationHolder.getContext()
            .getSharedPreferences("reminder_sp", Context.MODE_PRIVATE)
            .getLong("reminders_update_time", 0L),
    )
        set(value) {
            val context = ApplicationHolder.getContext()
            val reminders = value.value
            // commit() writes the reminders string synchronously, and the update time is stored
            // separately through ReminderPrefs.
            context.getSharedPreferences("reminder_sp", Context.MODE_PRIVATE).edit()
                .putString("reminders", reminders).commit()
            ReminderPrefs.setUpdateTime(ApplicationHolder.getContext(), value.updateTime)
            field = value
        }

    var hasSetPushUpFactorInfo: SpInfo<Boolean> = WorkoutSp.resKey(2131952231).let { key ->
        SpInfo(if (key == null) false else WorkoutSp.getBoolean(key, false), WorkoutSp.getUpdateTime(key))
    }
        set(value) {
            val key = WorkoutSp.resKey(2131952231)
            if (key != null) {
                WorkoutSp.saveSpInfo(key, value, false)
            }
            field = value
        }

    /**
     * With no key or no stored value the factor falls back to 0.6.
     */
    var pushUpsFactorInfo: SpInfo<Float> = WorkoutSp.resKey(2131952583).let { key ->
        SpInfo(if (key != null) WorkoutSp.getFloat(key, 0.6f) else 0.6f, WorkoutSp.getUpdateTime(key))
    }
        set(value) {
            val key = WorkoutSp.resKey(2131952583)
            if (key != null) {
                WorkoutSp.saveSpInfo(key, value, false)
            }
            field = value
        }

    var hasShowFemaleCoachBubbleInfo: SpInfo<Boolean> = WorkoutSp.resKey(2131952232).let { key ->
        SpInfo(if (key != null) WorkoutSp.getBoolean(key, false) else false, WorkoutSp.getUpdateTime(key))
    }
        set(value) {
            val key = WorkoutSp.resKey(2131952232)
            if (key != null) {
                WorkoutSp.saveSpInfo(key, value, false)
            }
            field = value
        }

    // music
    var defaultMusicPalyer: SpInfo<Int> = WorkoutSp.resKey(2131952276).let { key ->
        SpInfo(if (key != null) WorkoutSp.getInt(key, -1) else -1, WorkoutSp.getUpdateTime(key))
    }
        set(value) {
            val key = WorkoutSp.resKey(2131952276)
            if (key != null) {
                WorkoutSp.saveSpInfo(key, value, false)
            }
            field = value
        }

    /**
     * An empty string is the fallback when no key resolves or nothing is stored.
     */
    var usageRecordPalyer: SpInfo<String> = WorkoutSp.resKey(2131952283).let { key ->
        SpInfo(if (key != null) WorkoutSp.getString(key, "") else "", WorkoutSp.getUpdateTime(key))
    }
        set(value) {
            val key = WorkoutSp.resKey(2131952283)
            if (key != null) {
                WorkoutSp.saveSpInfo(key, value, false)
            }
            field = value
        }

    // Resolves a preference key from a string resource; null while no context is available.
    private fun BasePrefs.resKey(resId: Int): String? = contextProvider.getContext()?.getString(resId)

    // Reads a Gson-serialized value stored under the key, or null if nothing is stored.
    private inline fun <reified T> BasePrefs.readJson(key: String): T? {
        // A missing entry returns null before Gson is needed, so no Gson instance is required for
        // empty keys.
        val json = getString(key, null) ?: return null
        val gson = GsonProvider.gson ?: throw IllegalStateException(StringCipher.decode("", ""))
        // The anonymous TypeToken subclass keeps the reified T, including generic arguments, for
        // Gson to deserialize into.
        return gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
    }

    // Stores the value by its runtime type (other types as JSON) together with its update time.
    private fun BasePrefs.saveSpInfo(key: String, info: SpInfo<*>, commit: Boolean) {
        // Long, String, Int, Boolean and Float go to typed writers; anything else, including a
        // null value, is stored as Gson JSON.
        when (val data = info.value) {
            is Long -> putLong(key, data, commit)
            is String -> putString(key, data, commit)
            is Int -> putInt(data, key, commit)
            is Boolean -> putBoolean(key, data, commit)
            is Float -> putFloat(key, data, commit)
            else -> {
                // Gson is needed only for non-primitive values and throws IllegalStateException if
                // no instance has been set up.
                val gson = GsonProvider.gson ?: throw IllegalStateException(StringCipher.decode("", ""))
                putString(key, gson.toJson(data), commit)
            }
        }
        // The update time is a second write under a key derived from the value key: SpInfo(true,
        // 1000L) stores true under the key and 1000 under the derived one, each write using the
        // same commit flag.
        putLong("" + key, info.updateTime, commit)
    }
}
