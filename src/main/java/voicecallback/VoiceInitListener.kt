package voicecallback

import callback.TtsInitCallback

/** The init callback the exercise screen hands to TtsManager.initTts (through voice.VoiceEngine). */
class VoiceInitListener : TtsInitCallback
