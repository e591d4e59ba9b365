package app.dispatch;

import com.inmobi.media.Hi_2;
import com.inmobi.media.gi_2;
import com.inmobi.media.ni_2;
import com.inmobi.media.oi_2;
import com.inmobi.media.po;

import playback.EventListener;
import playback.LoadData;
import playback.PlaybackSource;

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
        int windowIndex = ((EventListener.Dispatcher) firstArg).windowIndex;
        LoadData loadData = (LoadData) fourthArg;
        ((EventListener) secondArg).onFormatEvent(
            windowIndex,
            (PlaybackSource.PeriodId) thirdArg,
            loadData);
        return;
      }
    }
  }
}
