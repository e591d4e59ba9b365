package router

import com.zaldadex.workout.instruction.router.InstructionRouter
import routing.RouterProvider

/** The app's router as the instruction screens use it (the intent that starts a workout). */
object ExerciseRouter {
    @JvmStatic
    fun get(): InstructionRouter = RouterProvider.get()
}
