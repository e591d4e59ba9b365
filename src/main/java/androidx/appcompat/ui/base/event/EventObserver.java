package androidx.appcompat.ui.base.event;

/**
 * Receives the named events that {@link EventManager} delivers. {@link #listEvents()} names the
 * events the observer is registered for; {@link #onEvent} runs on the main thread for each one.
 */
public interface EventObserver {

    String[] listEvents();

    void onEvent(String event, Object... args);
}
