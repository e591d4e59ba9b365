package lib.workout.app.framework.data

import com.zaldadex.workout.framework.data.WorkoutSp

/** The music app chosen as the default for workouts (its id, -1 for none), kept in [WorkoutSp]. */
object MusicPreferences {

    var selectedMusicId: Int
        get() = WorkoutSp.selectedChoice
        set(value) {
            WorkoutSp.selectedChoice = value
        }
}
