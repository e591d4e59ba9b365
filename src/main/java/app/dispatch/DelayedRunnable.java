/*
 * Holds four untyped arguments and a kind for a deferred call. Kind 0 passes them to ni_2.a, and
 * every other kind tells an ExoPlayer media source listener that upstream data was discarded.
 */
package app.dispatch;

import com.inmobi.media.Hi_2;
import com.inmobi.media.gi_2;
import com.inmobi.media.ni_2;
import com.inmobi.media.oi_2;
import com.inmobi.media.po;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class DelayedRunnable implements Runnable {
  public final Object firstArg;
  public final Object secondArg;
  public final Object thirdArg;
  public final Object fourthArg;
  public final int kind;

  public DelayedRunnable(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int kind) {
    this.kind = kind;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
    this.fourthArg = fourthArg;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0:
        ni_2.a(
            (po) firstArg,
            (Hi_2) secondArg,
            (oi_2) thirdArg,
            (gi_2) fourthArg);
        return;

      default: {
        // Only the window index comes from the dispatcher. The period id is the separate third
        // argument, so it can differ from the dispatcher's own period id.
        int windowIndex = ((MediaSourceEventListener.EventDispatcher) firstArg).windowIndex;
        MediaLoadData loadData = (MediaLoadData) fourthArg;
        ((MediaSourceEventListener) secondArg).onUpstreamDiscarded(
            windowIndex,
            (MediaSource.MediaPeriodId) thirdArg,
            loadData);
        return;
      }
    }
  }
}
