package app.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Sets the tracker's started flag on [Lifecycle.Event.ON_START] and clears it
 * on [Lifecycle.Event.ON_STOP].
 */
class LifecycleFlagObserver(
    private val owner: StartTracker
) : LifecycleEventObserver {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // Other events leave the flag alone, so it stays true from start through resume and pause
        // until stop.
        if (event == Lifecycle.Event.ON_START) {
            owner.started = true
        } else if (event == Lifecycle.Event.ON_STOP) {
            owner.started = false
        }
    }
}
