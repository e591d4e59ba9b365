/*
 * Exposes four preference values, each wrapped in SpInfo with its update time, taken from AppSp,
 * LikeSp and WorkoutSp. Each property reads its stored value and update time once, when the object
 * is built, using a key from a string resource and a default when no context is available. Each
 * setter resolves the key again, writes the value with a call chosen by its runtime type, then
 * writes the update time, and finally replaces the held SpInfo.
 */
package ralrerio.dumbbellapp.homeworkout.model

import androidx.annotation.Keep
import com.zaldadex.workout.framework.data.WorkoutSp
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.helper.LikeAndDislikeHelper
import app.prefs.GsonHolder
import app.params.decodeString
import app.prefs2.SpInfo
import java.io.Serializable

@Keep
class AppData : Serializable {

    /**
     * Defaults to 0 when the key cannot be resolved or nothing is stored; getUpdateTime is still
     * called, with a null key in the first case.
     */
    var lastProjectIdInfo: SpInfo<Long> = run {
        val sp = AppSp
        val key = sp.contextProvider.getContext()?.getString(R.string.pref_last_project_id)
        val data = if (key != null) sp.getLong(key, 0L) else 0L
        SpInfo(data, sp.getUpdateTime(key))
    }
        set(value) {
            // The key is looked up on every write instead of reused from the initializer, so a
            // context that becomes available after construction still lets writes persist.
            val sp = AppSp
            val key = sp.contextProvider.getContext()?.getString(R.string.pref_last_project_id)
            if (key != null) {
                // Dispatches on the runtime type of data rather than the declared Long, so the
                // same block serves every property; the typed calls all pass false, while the Gson
                // fallback uses the store's commitByDefault.
                when (val data: Any? = value.data) {
                    is Long -> sp.putLong(key, data, false)
                    is String -> sp.putString(key, data, false)
                    is Int -> sp.putInt(data, key, false)
                    is Boolean -> sp.putBoolean(key, data, false)
                    is Float -> sp.putFloat(key, data, false)
                    else -> {
                        // Any type without a typed write needs the shared Gson instance; if none
                        // is set, the setter throws before anything is stored for this key.
                        val gson = GsonHolder.gson
                            ?: throw IllegalStateException(decodeString("", ""))
                        sp.putString(key, gson.toJson(data), sp.commitByDefault())
                    }
                }
                // the update time is stored under its own key
                sp.putLong("" + key, value.updateTime, false)
            }
            // The held value changes even when the key is null and nothing was persisted, so this
            // object can then differ from the store.
            field = value
        }

    /**
     * Defaults to false when no key or stored value exists.
     */
    var hasShowFirstReminderDialogInfo: SpInfo<Boolean> = run {
        val sp = AppSp
        val key = sp.contextProvider.getContext()
            ?.getString(R.string.pref_has_show_first_reminder_dialog)
        val data = if (key == null) false else sp.getBoolean(key, false)
        SpInfo(data, sp.getUpdateTime(key))
    }
        set(value) {
            val sp = AppSp
            val key = sp.contextProvider.getContext()
                ?.getString(R.string.pref_has_show_first_reminder_dialog)
            if (key != null) {
                when (val data: Any? = value.data) {
                    is Long -> sp.putLong(key, data, false)
                    is String -> sp.putString(key, data, false)
                    is Int -> sp.putInt(data, key, false)
                    is Boolean -> sp.putBoolean(key, data, false)
                    is Float -> sp.putFloat(key, data, false)
                    else -> {
                        val gson = GsonHolder.gson
                            ?: throw IllegalStateException(decodeString("", ""))
                        sp.putString(key, gson.toJson(data), sp.commitByDefault())
                    }
                }
                sp.putLong("" + key, value.updateTime, false)
            }
            field = value
        }

    /**
     * Reads the key that LikeAndDislikeHelper.LikeSp.likeData uses, but as a plain String with an
     * empty default; assigning this property writes to that same key.
     */
    var likeData: SpInfo<String> = run {
        val sp = LikeAndDislikeHelper.LikeSp
        val key = sp.contextProvider.getContext()?.getString(R.string.pref_like_data)
        val data = if (key != null) sp.getString(key, "") else ""
        SpInfo(data, sp.getUpdateTime(key))
    }
        set(value) {
            val sp = LikeAndDislikeHelper.LikeSp
            val key = sp.contextProvider.getContext()?.getString(R.string.pref_like_data)
            if (key != null) {
                when (val data: Any? = value.data) {
                    is Long -> sp.putLong(key, data, false)
                    is String -> sp.putString(key, data, false)
                    is Int -> sp.putInt(data, key, false)
                    is Boolean -> sp.putBoolean(key, data, false)
                    is Float -> sp.putFloat(key, data, false)
                    else -> {
                        val gson = GsonHolder.gson
                            ?: throw IllegalStateException(decodeString("", ""))
                        sp.putString(key, gson.toJson(data), sp.commitByDefault())
                    }
                }
                sp.putLong("" + key, value.updateTime, false)
            }
            field = value
        }

    /**
     * Read from WorkoutSp, defaulting to false.
     */
    var hasOpenStepInfo: SpInfo<Boolean> = run {
        val sp = WorkoutSp
        val key = sp.contextProvider.getContext()?.getString(R.string.has_open_step_pref)
        val data = if (key != null) sp.getBoolean(key, false) else false
        SpInfo(data, sp.getUpdateTime(key))
    }
        set(value) {
            val sp = WorkoutSp
            val key = sp.contextProvider.getContext()?.getString(R.string.has_open_step_pref)
            if (key != null) {
                when (val data: Any? = value.data) {
                    is Long -> sp.putLong(key, data, false)
                    is String -> sp.putString(key, data, false)
                    is Int -> sp.putInt(data, key, false)
                    is Boolean -> sp.putBoolean(key, data, false)
                    is Float -> sp.putFloat(key, data, false)
                    else -> {
                        val gson = GsonHolder.gson
                            ?: throw IllegalStateException(decodeString("", ""))
                        sp.putString(key, gson.toJson(data), sp.commitByDefault())
                    }
                }
                sp.putLong("" + key, value.updateTime, false)
            }
            field = value
        }

    /**
     * Defaults to 5000 both when the key is unresolved and when the store has no entry for it.
     */
    var stepGoalInfo: SpInfo<Int> = run {
        val sp = WorkoutSp
        val key = sp.contextProvider.getContext()?.getString(R.string.step_goal_insist)
        val data = if (key != null) sp.getInt(key, 5000) else 5000
        SpInfo(data, sp.getUpdateTime(key))
    }
        set(value) {
            val sp = WorkoutSp
            val key = sp.contextProvider.getContext()?.getString(R.string.step_goal_insist)
            if (key != null) {
                when (val data: Any? = value.data) {
                    is Long -> sp.putLong(key, data, false)
                    is String -> sp.putString(key, data, false)
                    is Int -> sp.putInt(data, key, false)
                    is Boolean -> sp.putBoolean(key, data, false)
                    is Float -> sp.putFloat(key, data, false)
                    else -> {
                        val gson = GsonHolder.gson
                            ?: throw IllegalStateException(decodeString("", ""))
                        sp.putString(key, gson.toJson(data), sp.commitByDefault())
                    }
                }
                sp.putLong("" + key, value.updateTime, false)
            }
            field = value
        }
}
