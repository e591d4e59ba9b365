package app.sound

import app.tts2.TtsManager

/** Whether the workout's spoken counts are off: all sound, the voice or the speaker muted. */
object SoundSettings {
    @JvmStatic
    fun isMuted(): Boolean =
        TtsManager.isAllMuted() || TtsManager.isVoiceMuted() || TtsManager.isSpeakerMuted()
}
