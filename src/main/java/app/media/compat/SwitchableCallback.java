/*
 * A callback whose invoke behaviour is chosen by a fixed mode: mode 0 null-checks an
 * AnalyticsListener, and any other mode null-checks a PlaybackListener. It also works as a
 * component factory that defers to FirebaseSessionsRegistrar.f, and offers a plain string join.
 */
package app.media.compat;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import analytics.PlaybackListener;
import events.EventQueue;

public final class SwitchableCallback implements ListenerSet.Event, ComponentFactory, EventQueue.Event {
    public final int mode;

    public SwitchableCallback() {
        // Mode 2 sends invoke to the default branch.
        this.mode = 2;
    }

    public static String joinStrings(String first, String second) {
        return first + second;
    }

    @Override
    public void invoke(Object obj) {
        // Mode 0 targets the current listener type, every other mode the legacy one
        switch (this.mode) {
            case 0:
                ((AnalyticsListener) obj).getClass();
                return;
            default:
                ((PlaybackListener) obj).getClass();
                return;
        }
    }

    @Override
    public Object create(ComponentContainer container) {
        return FirebaseSessionsRegistrar.f(container);
    }

    /**
     * Only mode is stored; first and second are not kept.
     */
    public SwitchableCallback(int mode, Object first, Object second) {
        this.mode = mode;
    }
}
