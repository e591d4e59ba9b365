package events

/** Posted on the event bus when a locked workout is unlocked: its screen hides the lock and starts the download. */
class WorkoutUnlockEvent
