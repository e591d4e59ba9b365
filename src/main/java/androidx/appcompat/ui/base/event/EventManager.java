/*
 * Routes named events to observers on the main thread: register files an observer under each name
 * its listEvents returns, notify posts one onEvent call per observer filed under the given name,
 * and unregister takes it out again. One shared instance, reached through getInstance, owns the
 * map, and all three calls lock on that instance, so they may be called from any thread.
 */
package androidx.appcompat.ui.base.event;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;

public final class EventManager {
    public static final Companion Companion = new Companion();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Maps an event name to its observers; a list, once created, stays in the map even after it
     * becomes empty.
     */
    private final HashMap<String, LinkedList<EventObserver>> observers = new HashMap<>();

    private EventManager() {}

    public static final EventManager getInstance() {
        return Companion.getInstance();
    }

    public final synchronized void notify(String event, Object... args) {
        LinkedList<EventObserver> store = observers.get(event);
        if (store != null) {
            for (EventObserver observer : store) {
                // Each post gets its own copy of args, and onEvent runs on the main thread, never
                // inside this loop, so an observer may register or unregister from within onEvent
                // without disturbing this iteration.
                handler.post(() -> observer.onEvent(event, Arrays.copyOf(args, args.length)));
            }
        }
    }

    public final synchronized void register(EventObserver observer) {
        if (observer != null) {
            String[] events = observer.listEvents();
            if (events != null) {
                for (String e : events) {
                    LinkedList<EventObserver> store = observers.get(e);
                    if (store == null) {
                        store = new LinkedList<>();
                        observers.put(e, store);
                    }
                    // Uses equals, so registering the same observer twice still files it only once
                    // per event name.
                    if (!store.contains(observer)) {
                        store.add(observer);
                    }
                }
            }
        }
    }

    public final synchronized void unregister(EventObserver observer) {
        if (observer != null) {
            String[] events = observer.listEvents();
            if (events != null) {
                for (String e : events) {
                    LinkedList<EventObserver> store = observers.get(e);
                    if (store != null) {
                        store.removeLastOccurrence(observer);
                    }
                }
            }
        }
    }

    public static final class Companion {
        private Companion() {}

        /**
         * InstanceHolder is initialized by the JVM on its first access here, which builds the
         * single EventManager exactly once.
         */
        public static EventManager getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    // Created on first use.
    private static final class InstanceHolder {
        static final EventManager INSTANCE = new EventManager();
    }
}
