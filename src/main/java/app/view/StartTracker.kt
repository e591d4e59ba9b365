package app.view

/**
 * Something that keeps whether its screen is between start and stop; [LifecycleFlagObserver]
 * sets [started] on ON_START and clears it on ON_STOP.
 */
interface StartTracker {
    var started: Boolean
}
