/*
 * Each constructor fixes variant, which is the only state, and invoke picks a listener type from
 * it. Variant 0 treats the element as an AnalyticsListener; every other value treats it as a
 * PlaybackListener, and in both cases the element is only checked. apply, create and perform are
 * unrelated to variant.
 */
package app.media.compat;

import com.google.firebase.concurrent.ExecutorsRegistrar;

public final class ExecutorAdapter implements com.google.android.exoplayer2.util.ListenerSet.Event, com.google.common.base.Function, com.google.firebase.components.ComponentFactory, events.EventQueue.Event,
        callbacks.Action, callbacks.LoginFailedCallback {
    public final int variant;

    public ExecutorAdapter(int variant) {
        this.variant = variant;
    }

    public ExecutorAdapter(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime snapshot, int value) {
        // Neither argument is stored; only the variant 0 branch of invoke is used.
        variant = 0;
    }

    public ExecutorAdapter(analytics.PlaybackListener.Snapshot snapshot, settings.AudioSettings audioSettings) {
        // Variant 4 takes the default branch of invoke, as does any value other than 0.
        variant = 4;
    }

    public static StringBuilder startWith(String first, String second) {
        // Returns the builder rather than a string, so the caller can keep appending.
        return new StringBuilder().append(first).append(second);
    }

    @Override
    public final void invoke(Object element) {
        // Only 0 is matched; any other variant falls into the PlaybackListener branch. A wrong
        // element type throws ClassCastException, and null throws NullPointerException.
        switch(variant) {
            case 0:
                ((com.google.android.exoplayer2.analytics.AnalyticsListener)element).getClass();
                break;
            default:
                ((analytics.PlaybackListener)element).getClass();
                break;
        }
    }

    @Override
    public final Object apply(Object executor) {
        // Only checks the type by casting and returns the same object; a non-Item argument throws
        // ClassCastException.
        return (content.Item)executor;
    }

    @Override
    public final Object create(com.google.firebase.components.ComponentContainer container) {
        // The container argument is not used.
        return ExecutorsRegistrar.a.get();
    }

    @Override
    public final void perform() {
        int zero = app.debugmenu.SyncStatusDialog.DEFAULT_VALUE;
    }

    /** The retry button of the sync-status preview dialogs: the same as {@link #perform()}. */
    @Override
    public final void onRetry() {
        perform();
    }
}
