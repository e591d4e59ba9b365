/*
 * Forwards window visibility changes into a coroutine channel by passing the channel and the new
 * visibility to Jo.a, and keeps no other state.
 */
package app.dispatch;

import android.view.ViewTreeObserver;

import com.inmobi.media.Jo;

import kotlinx.coroutines.channels.SendChannel;

public final class WindowVisibilityListener implements ViewTreeObserver.OnWindowVisibilityChangeListener {
    /**
     * Every visibility change goes to this channel.
     */
    public final SendChannel owner;

    public WindowVisibilityListener(SendChannel eventSink) {
        this.owner = eventSink;
    }

    @Override
    public final void onWindowVisibilityChanged(int i) {
        // The visibility is the platform's View.VISIBLE, INVISIBLE or GONE value, passed on
        // unchanged.
        Jo.a(this.owner, i);
    }
}
