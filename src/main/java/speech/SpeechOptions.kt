package speech

/** What the coach voice says during a workout: [readDescription] — also the exercises' descriptions. */
class SpeechOptions {
    var readDescription: Boolean = false
}
