/*
 * Reacts to the platform's audio-becoming-noisy broadcast, such as a headset being unplugged, by
 * telling the PlayerController to stop playing when ready. The receiver posts itself to the
 * handler, and its run method checks registered again there. So a broadcast still queued when
 * unregister() runs is ignored.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.media.PlayerController;

public final class NoisyAudioHandler {
   public boolean registered;
   public final Context context;
   public final BecomingNoisyReceiver receiver;

   public NoisyAudioHandler(Context context, Handler handler, Listener listener) {
      // The application context is kept, so the receiver is not tied to the caller's activity.
      this.context = context.getApplicationContext();
      this.receiver = new BecomingNoisyReceiver(handler, listener);
   }

   public final void unregister() {
      // The flag guards against unregistering twice, which the platform rejects with an exception.
      if (this.registered) {
         this.context.unregisterReceiver(this.receiver);
         this.registered = false;
      }

   }

   public final class BecomingNoisyReceiver extends BroadcastReceiver implements Runnable {
      public final Handler handler;
      public final Listener listener;

      public BecomingNoisyReceiver(Handler handler, Listener listener) {
         this.handler = handler;
         this.listener = listener;
      }

      @Override
      public final void onReceive(Context context, Intent intent) {
         if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            this.handler.post(this);
         }

      }

      @Override
      public final void run() {
         if (NoisyAudioHandler.this.registered) {
            PlayerController.ComponentListener componentListener = (PlayerController.ComponentListener)this.listener;
            componentListener.getClass();
            int flag = PlayerController.DEFAULT_FLAG;
            componentListener.this$0.updatePlayWhenReady(-1, 3, false);
         }

      }
   }

   public interface Listener {
   }
}
