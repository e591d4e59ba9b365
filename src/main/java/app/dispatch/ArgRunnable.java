/*
 * Holds three untyped arguments and an integer kind, so one Runnable class can carry several
 * unrelated deferred calls; run() casts the arguments back to the types that kind needs. Kind 1
 * tells an ExoPlayer listener of a downstream format change, using the dispatcher's window index
 * and period id. Kind 0 passes the arguments to ho.a. Any other kind builds the queued media
 * period list and hands it to the analytics collector read from the first argument. Each kind must
 * be paired with matching argument types, or run() throws ClassCastException.
 */
package app.dispatch;

import android.content.Context;

import com.inmobi.media.AdConfig;
import com.inmobi.media.ho;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.common.collect.ImmutableList;
import java.util.List;

public final class ArgRunnable implements Runnable {
  public final Object firstArg;
  public final Object secondArg;
  public final Object thirdArg;
  public final int kind;

  public ArgRunnable(Object firstArg, Object secondArg, Object thirdArg, int kind) {
    this.kind = kind;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
  }

  @Override
  public void run() {
    switch (kind) {
      case 1: {
        MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher) firstArg;
        int windowIndex = dispatcher.windowIndex;
        MediaLoadData loadInfo = (MediaLoadData) thirdArg;
        ((MediaSourceEventListener) secondArg).onDownstreamFormatChanged(windowIndex, dispatcher.mediaPeriodId, loadInfo);
        return;
      }

      case 0:
        ho.a(
            (AdConfig.WebAssetCacheConfig) firstArg, (ho) secondArg, (Context) thirdArg);
        return;

      default: {
        AnalyticsCollector relay = analyticsCollectorOf(firstArg);
        List<MediaSource.MediaPeriodId> trackInfo = ((ImmutableList.Builder<MediaSource.MediaPeriodId>) secondArg).build();
        relay.updateMediaPeriodQueueInfo(trackInfo, (MediaSource.MediaPeriodId) thirdArg);
        return;
      }
    }
  }

  /** The player's media period queue (package-private in ExoPlayer) keeps its analytics collector private. */
  private static AnalyticsCollector analyticsCollectorOf(Object mediaPeriodQueue) {
    try {
      // getDeclaredField searches only the object's own runtime class, not its superclasses; a
      // missing field or denied access is rethrown as IllegalStateException.
      java.lang.reflect.Field field = mediaPeriodQueue.getClass().getDeclaredField("analyticsCollector");
      field.setAccessible(true);
      return (AnalyticsCollector) field.get(mediaPeriodQueue);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
