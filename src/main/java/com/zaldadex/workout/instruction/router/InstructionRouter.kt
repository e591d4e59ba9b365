/*
 * Routing contract for the instruction screens; each argument is tagged with the Intent extra key
 * it is carried under.
 */
package com.zaldadex.workout.instruction.router

import android.content.Context
import android.content.Intent
import routingannotation.Param as ExtraKey
import routing.BaseRouter as ReplaceSettings

interface InstructionRouter : ReplaceSettings {
    fun getExerciseIntent(
        context: Context, @ExtraKey("workout_id") workoutId: Long,
        @ExtraKey("workout_day") workoutDay: Int
    ): Intent

    fun launchMain(context: Context, @ExtraKey("main_from_page") frompage:String)
}
