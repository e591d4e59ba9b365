package app.exercise.event

/**
 * Posted by the exercise page when it changes the action: [TYPE_FINISH] (the plain event) when the
 * current action is to be shown again (after it was swapped for its variant), [TYPE_PREVIOUS] when
 * the user went back to the previous action. (An action that is done or skipped goes on through
 * the host's toNextPage, not through this event.)
 */
class ActionFinishEvent(@JvmField var type: Int) {

    constructor() : this(TYPE_FINISH)

    companion object {
        const val TYPE_FINISH = 0
        const val TYPE_PREVIOUS = 2
    }
}
