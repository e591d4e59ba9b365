package app.exercise.ui

import app.exercise.voice.ActionVoicePlayer
import app.settings.CountdownSettings

/** The voice of the exercise page: says the exercise's name, the seconds left and the repetitions. */
class DoActionVoicePlayer(sharedData: CountdownSettings) : ActionVoicePlayer(sharedData)
