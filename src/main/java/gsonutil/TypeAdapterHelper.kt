package gsonutil

import com.cylalor.workouthelper.vo.MyTrainingPlan
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/**
 * Gson exclusion used when the plan list is written: a plan's actions are kept in their own
 * store (MyPlanActionsSp), so the list json leaves them out. Other fields and classes are kept.
 */
class TypeAdapterHelper : ExclusionStrategy {
    override fun shouldSkipField(f: FieldAttributes): Boolean =
        f.declaringClass == MyTrainingPlan::class.java && f.name == "actions"

    override fun shouldSkipClass(clazz: Class<*>?): Boolean = false
}
