package app.dialog

/** Receives the rest-time offset picked in an [OffsetPickerDialog]: -10, -5, 0, 5 or 10 seconds. */
interface SoundLevelListener {
    fun onSoundLevelSelected(soundLevel: Int)
}
