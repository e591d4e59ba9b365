package app.dispatch;

import android.view.ViewTreeObserver;

import com.inmobi.media.Jo;

import flows.EventSink;

public final class WindowVisibilityListener implements ViewTreeObserver.OnWindowVisibilityChangeListener {
    public final EventSink owner;

    public WindowVisibilityListener(EventSink eventSink) {
        this.owner = eventSink;
    }

    @Override
    public final void onWindowVisibilityChanged(int i) {
        Jo.a(this.owner, i);
    }
}
