/*
 * Captures an index, a time in microseconds and event info at construction, then replays them to a
 * ReplaceSettings listener's onTimedEvent; durationUs is not stored.
 */
package app.media.compat;

import playerutil.ListenerGroup;

public final class IndexedCallback implements ListenerGroup.Event {
    public final ReplaceSettings.EventInfo callback;
    public final int index;
    public final long timeUs;

    @Override
    public final void invoke(Object obj) {
        ((ReplaceSettings) obj).onTimedEvent(this.index, this.timeUs, this.callback);
    }

    public IndexedCallback(ReplaceSettings.EventInfo eventInfo, int index, long timeUs, long durationUs) {
        this.callback = eventInfo;
        this.index = index;
        this.timeUs = timeUs;
    }
}
