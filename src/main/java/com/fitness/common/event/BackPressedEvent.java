package com.fitness.common.event;

/**
 * Posted on the EventBus when the user presses back on an exercise info page (see
 * BaseVideoFragment.onBackPressed); the screen that shows the page closes it.
 */
public final class BackPressedEvent {
}
