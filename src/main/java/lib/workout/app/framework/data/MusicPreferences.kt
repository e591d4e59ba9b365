package lib.workout.app.framework.data

import com.zaldadex.workout.framework.data.WorkoutSp

/** The music app chosen as the default for workouts (its id, -1 for none), kept in [WorkoutSp]. */
object MusicPreferences {

    /** This object (the name some pages reach it by). */
    @JvmStatic
    val instance: MusicPreferences
        get() = this

    /** The id of the music app chosen as the default, -1 for none ([selectedMusicId]). */
    @JvmStatic
    fun getSelectedApp(): Int = selectedMusicId

    /** The same as [getSelectedApp] (the name the older exercise page uses). */
    @JvmStatic
    fun getMusicPackage(): Int = selectedMusicId

    /** Whether the repetitions are counted aloud: the spoken counts are not muted ([app.sound.SoundSettings]). */
    @JvmStatic
    fun isCountSoundOn(): Boolean = !app.sound.SoundSettings.isMuted()

    /** Seconds added to every rest, picked in the workout settings ([WorkoutSp.restTime]). */
    fun extraRestTime(): Int = WorkoutSp.restTime

    var selectedMusicId: Int
        get() = WorkoutSp.selectedChoice
        set(value) {
            WorkoutSp.selectedChoice = value
        }
}
