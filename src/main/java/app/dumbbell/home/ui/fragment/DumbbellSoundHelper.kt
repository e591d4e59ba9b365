package app.dumbbell.home.ui.fragment

import app.settings.CountdownSettings
import com.cylalor.workoutprocesslib.sound.SoundHelper

/** The voice of the app's exercise page: the workout pages' voice ([SoundHelper]) for [sharedData]. */
class DumbbellSoundHelper(sharedData: CountdownSettings) : SoundHelper(sharedData)
