package androidx.lifecycle.helper.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.data.vo.ActionListVo
import com.cylalor.workouthelper.utils.MyPlanDataHelper
import com.google.gson.Gson

/**
 * The actions of one user plan, kept as a json list in a preferences file of their own.
 * [planId] is the plan id without its sign (plans have negative ids).
 */
class MyPlanActionsSp(val planId: Long) {

    private val prefs: SharedPreferences
        get() = MyPlanDataHelper.context.getSharedPreferences(PREFS_PREFIX + planId, Context.MODE_PRIVATE)

    /** The stored actions in their order; an empty list when none are stored or the json is bad. */
    fun loadActions(): ArrayList<ActionListVo> {
        val json = prefs.getString(KEY_ACTIONS, "") ?: ""
        if (json.isEmpty()) {
            return ArrayList()
        }
        return try {
            val list: List<ActionListVo>? =
                Gson().fromJson(json, ParameterizedTypeImpl(ActionListVo::class.java))
            if (list == null) ArrayList() else ArrayList(list.filterNotNull())
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }

    /** The same as [loadActions]. */
    fun a(): ArrayList<ActionListVo> = loadActions()

    /** Replaces the stored actions; null or empty clears them. */
    fun saveActions(actions: List<ActionListVo>?) {
        val editor = prefs.edit()
        if (actions.isNullOrEmpty()) {
            editor.remove(KEY_ACTIONS)
        } else {
            editor.putString(KEY_ACTIONS, Gson().toJson(actions))
        }
        editor.apply()
    }

    /** Removes the stored actions (the plan was deleted). */
    fun clear() {
        prefs.edit().clear().apply()
    }

    companion object {
        const val PREFS_PREFIX = "my_training_plan_actions_"
        const val KEY_ACTIONS = "plan_actions"
    }
}
