/*
 * Holds the workout currently in use in one static field, which stays null until it is set.
 */
package app.support;

import androidx.lifecycle.data.vo.WorkoutVo;

import org.jetbrains.annotations.Nullable;

public final class CurrentWorkout {

    @Nullable
    public static WorkoutVo workout;

}
