package app.dispatch;

import android.content.Context;

import com.inmobi.media.core.config.models.AdConfig;
import com.inmobi.media.ho;

import mediasource.LoadInfo;
import mediasource.SourceListener;
import mediasource.SourceNode;
import player.EventRelay;
import tracks.TrackInfo;
import tracks.TrackState;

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
        SourceListener.Dispatcher dispatcher = (SourceListener.Dispatcher) firstArg;
        int windowIndex = dispatcher.windowIndex;
        LoadInfo loadInfo = (LoadInfo) thirdArg;
        ((SourceListener) secondArg).onLoadEvent(windowIndex, dispatcher.periodId, loadInfo);
        return;
      }

      case 0:
        ho.a(
            (AdConfig.WebAssetCacheConfig) firstArg, (ho) secondArg, (Context) thirdArg);
        return;

      default: {
        EventRelay relay = (EventRelay) firstArg;
        TrackInfo trackInfo = ((TrackState.Builder) secondArg).build();
        relay.delegate.dispatch(trackInfo, (SourceNode.PeriodKey) thirdArg);
        return;
      }
    }
  }
}
