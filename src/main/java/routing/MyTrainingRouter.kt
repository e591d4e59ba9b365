@file:JvmName("MyTrainingRouterKt")

package routing

import com.zaldadex.workout.instruction.router.InstructionRouter

/** The app's router, as the training screens use it to open a workout. */
val myTrainingRouter: InstructionRouter
    get() = Router.instance as InstructionRouter
