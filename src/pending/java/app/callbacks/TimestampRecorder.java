/*
 * Bundles small callbacks that keep nothing but kind. provide returns a ScheduledExecutorService
 * from ExecutorsRegistrar whatever the container. invoke reports a rendered first frame to a
 * Player.Listener for kind 0. recordTimestamp stores the current wall-clock time under a key.
 */
package app.callbacks;

import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.ads.zzdyl;
import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

import analytics.PlayerListener;
import components.ComponentContainer;
import components.ComponentProvider;
import dispatch.Dispatcher;
import media.Player;
import results.ResultListener;
import util.EventDispatcher;

public final class TimestampRecorder implements EventDispatcher.Invocation, ComponentProvider, Dispatcher.Invocation {
   public final int kind;

   public TimestampRecorder(int kind) {
      this.kind = kind;
   }

   /**
    * The three objects are not kept; only kind survives.
    */
   public TimestampRecorder(Object first, Object second, Object third, int kind) {
      this.kind = kind;
   }

   public static void recordTimestamp(DefaultClock clock, zzdyl recorder, String key) {
      // The clock is only null-checked; the time comes from System.currentTimeMillis.
      clock.getClass();
      recorder.zzf(key, System.currentTimeMillis());
   }

   @Override
   public Object provide(ComponentContainer container) {
      return (ScheduledExecutorService)ExecutorsRegistrar.b.get();
   }

   @Override
   public void invoke(Object listener) {
      switch(this.kind) {
      case 0:
         ((Player.Listener)listener).onRenderedFirstFrame();
         return;
      // Kinds other than 0 do nothing beyond failing on a null or wrongly typed listener.
      case 1:
         ((PlayerListener)listener).getClass();
         return;
      default:
         ((ResultListener)listener).getClass();
         return;
      }
   }
}
