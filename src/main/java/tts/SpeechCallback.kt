package tts

import app.tts2.SpeechManager

/**
 * Init callback of the engine test in the no-TTS guide: once the restarted engine has finished
 * its start, the test [text] is spoken.
 */
class SpeechCallback(private val manager: SpeechManager, private val text: String) :
    SpeechManager.InitFinishedCallback {

    override fun onFinished() {
        manager.TtsTestTask().execute(text)
    }
}
