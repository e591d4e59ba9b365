package com.cylalor.workouthelper.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.helper.utils.MyPlanActionsSp
import app.activity.tracker.ActivityStack
import appcontext.AppContextHolder
import com.zaldadex.workout.mytraining.MyNewPlanEditActivity
import com.zaldadex.workout.mytraining.MyPlanInstructionActivity
import com.cylalor.workouthelper.vo.MyTrainingPlan
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import gsonutil.TypeAdapterHelper

/**
 * The user's own plans. The plan list (without actions) is one json map, plan id -> plan, in the
 * preferences file "my_training_plans"; each plan's actions are in its [MyPlanActionsSp].
 */
object MyPlanDataHelper {

    const val PREFS_NAME = "my_training_plans"
    const val KEY_PLANS_JSON = "my_training_plans_json"

    val context: Context
        get() = AppContextHolder.get()

    private val prefs: SharedPreferences
        get() = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val gson = GsonBuilder().setExclusionStrategies(TypeAdapterHelper()).create()

    /** Id of the plan whose actions are being edited; 0 while a new plan is being put together. */
    @Volatile
    private var curPlanId: Long = 0L

    /**
     * The plan being edited: the one set, else the plan of the topmost open plan screen (where the
     * preview adds to an existing plan); 0 when a new plan is being put together.
     */
    fun getCurPlanId(): Long {
        if (curPlanId != 0L) return curPlanId
        val screen = synchronized(ActivityStack::class.java) {
            ActivityStack.activities.lastOrNull {
                (it is MyPlanInstructionActivity || it is MyNewPlanEditActivity) && !it.isFinishing
            }
        }
        return if (screen is MyPlanInstructionActivity) screen.intent.getLongExtra("plan_id", 0L) else 0L
    }

    fun setCurPlanId(planId: Long) {
        curPlanId = planId
    }

    /** All stored plans by id, without their actions; an empty map when none are stored. */
    fun loadPlans(): HashMap<Long, MyTrainingPlan> {
        val json = prefs.getString(KEY_PLANS_JSON, "") ?: ""
        if (json.isEmpty()) {
            return HashMap()
        }
        return try {
            val map: HashMap<Long, MyTrainingPlan>? =
                gson.fromJson(json, object : TypeToken<HashMap<Long, MyTrainingPlan>>() {}.type)
            map ?: HashMap()
        } catch (e: Exception) {
            e.printStackTrace()
            HashMap()
        }
    }

    /** The same as [loadPlans]. */
    fun a(): HashMap<Long, MyTrainingPlan> = loadPlans()

    private fun writePlans(plans: Map<Long, MyTrainingPlan>) {
        prefs.edit().putString(KEY_PLANS_JSON, gson.toJson(plans)).apply()
    }

    /** The plan with [planId] and its actions, or null when no such plan is stored. */
    fun getMyTrainingPlanById(planId: Long): MyTrainingPlan? {
        val plan = loadPlans()[planId] ?: return null
        plan.actions = MyPlanActionsSp(Math.abs(planId)).loadActions()
        return plan
    }

    /** Stores [plan] (adding or replacing it by id) and its actions. */
    fun saveMyTrainingPlan(plan: MyTrainingPlan) {
        val plans = loadPlans()
        plans[plan.id] = plan
        writePlans(plans)
        MyPlanActionsSp(Math.abs(plan.id)).saveActions(plan.actions)
        // the plan's workout is built again from the saved actions the next time it is asked for
        app.action.WorkoutCache.removePlan(plan.id)
    }

    /** Removes the plan with [planId] and its actions. */
    fun deleteMyTrainingPlan(planId: Long) {
        val plans = loadPlans()
        plans.remove(planId)
        writePlans(plans)
        MyPlanActionsSp(Math.abs(planId)).clear()
        app.action.WorkoutCache.removePlan(planId)
    }
}
