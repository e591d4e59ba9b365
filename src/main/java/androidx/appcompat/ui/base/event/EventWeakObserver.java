/*
 * Wraps an observer behind a weak reference so that, once this wrapper is registered, the
 * manager's lists do not keep the target alive; events are forwarded only while the target still
 * exists.
 */
package androidx.appcompat.ui.base.event;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public final class EventWeakObserver implements EventObserver {

    private final WeakReference<EventObserver> reference;
    private final String[] events;

    public EventWeakObserver(EventObserver target) {
        reference = new WeakReference<>(target);
        // target must be non-null; its event names are read once here and not again.
        events = target.listEvents();
    }

    @Override
    public String[] listEvents() {
        return events;
    }

    @Override
    public void onEvent(String event, Object... args) {
        EventObserver observer = reference.get();
        if (observer != null) {
            observer.onEvent(event, Arrays.copyOf(args, args.length));
        }
    }

}
