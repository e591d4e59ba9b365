package plan

import com.cylalor.workouthelper.utils.MyPlanDataHelper
import com.cylalor.workouthelper.vo.MyTrainingPlan

/**
 * Looks up a user plan by its (negative) id for the workout builders, with its actions loaded.
 */
object MyPlanStore {

    fun getPlan(planId: Long): MyTrainingPlan? = MyPlanDataHelper.getMyTrainingPlanById(planId)

    /** The same as [getPlan]. */
    fun findPlan(planId: Long): MyTrainingPlan? = getPlan(planId)
}
