package app.exercise.event

/**
 * Posted by the exercise page when its action ends: [TYPE_FINISH] when it was done or skipped
 * forwards, [TYPE_PREVIOUS] when the user went back to the previous action.
 */
class ActionFinishEvent(@JvmField var type: Int) {

    constructor() : this(TYPE_FINISH)

    companion object {
        const val TYPE_FINISH = 0
        const val TYPE_PREVIOUS = 2
    }
}
