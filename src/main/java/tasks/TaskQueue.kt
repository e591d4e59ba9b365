package tasks

/** A queue of tasks run in order; [Callback] is told of each finished task. */
object TaskQueue {
    interface Callback
}
