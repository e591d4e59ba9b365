/*
 * Tracks the player's audio focus state and the volume multiplier derived from it, and pushes both
 * to a PlayerController through the listener, which must be a PlayerController.ComponentListener.
 * System focus changes reach FocusChangeListener, which posts them to the handler. There
 * AudioFocusChangeRunnable calls setFocusState, notifyPlayerCommand and abandonFocus. updateFocus
 * turns a playback state and a play-when-ready flag into a command of -1, 0 or 1, and resets to
 * state 0 when focus is not needed.
 */
package app.callbacks;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

import app.media.PlayerController;
import com.google.android.exoplayer2.util.Util;

public final class AudioFocusManager {
   /**
    * updateFocus keeps focus only when this is 1; any other value makes it abandon focus and
    * return 1.
    */
   public int focusGain;
   public float volumeMultiplier = 1.0F;
   public final AudioManager audioManager;
   public Listener listener;
   public final FocusChangeListener focusListener;
   /**
    * States set in this code: 0 on reset, 1 after a permanent loss, 2 after a gain, 3 after a
    * transient loss, and 4 while at reduced volume.
    */
   public int focusState;

   public AudioFocusManager(Context context, Handler handler, Listener listener) {
      AudioManager audioManager = (AudioManager)context.getApplicationContext().getSystemService("audio");
      audioManager.getClass();
      this.audioManager = audioManager;
      this.listener = listener;
      this.focusListener = new FocusChangeListener(handler);
      this.focusState = 0;
   }

   public final void abandonFocus() {
      int state = this.focusState;
      // In states 0 and 1 there is nothing to abandon; below API 26 the listener-based call is
      // used, and on newer releases this method does nothing.
      if (state != 1 && state != 0) {
         int sdkInt = Util.SDK_INT;
         AudioManager audioManager = this.audioManager;
         if (sdkInt < 26) {
            audioManager.abandonAudioFocus(this.focusListener);
         }
      }

   }

   public final void notifyPlayerCommand(int command) {
      Listener listener = this.listener;
      if (listener != null) {
         PlayerController controller = ((PlayerController.ComponentListener)listener).this$0;
         // Command -1 passes 2 as the second argument and any other command passes 1, while
         // play-when-ready keeps the controller's current value.
         controller.updatePlayWhenReady(command, command == -1 ? 2 : 1, controller.getPlayWhenReady());
      }
   }

   public final void setFocusState(int state) {
      if (this.focusState != state) {
         this.focusState = state;
         // focus state 4 plays at a reduced volume
         float multiplier;
         if (state == 4) {
            multiplier = 0.2F;
         } else {
            multiplier = 1.0F;
         }

         // The renderer message goes out only when the multiplier really changes: 2 to 3 keeps 1.0
         // and sends nothing, 4 to 3 restores 1.0 from 0.2, and a volume of 0.5 while ducked is
         // sent as 0.1.
         if (this.volumeMultiplier != multiplier) {
            this.volumeMultiplier = multiplier;
            Listener listener = this.listener;
            if (listener != null) {
               PlayerController.ComponentListener componentListener = (PlayerController.ComponentListener)listener;
               int flag = PlayerController.DEFAULT_FLAG;
               PlayerController controller = componentListener.this$0;
               controller.sendRendererMessage(1, 2, controller.volume * controller.audioFocusManager.volumeMultiplier);
            }

         }
      }
   }

   public final int updateFocus(int playbackState, boolean playWhenReady) {
      if (playbackState != 1 && this.focusGain == 1) {
         if (playWhenReady) {
            if (this.focusState == 2) {
               return 1;
            }
            if (Util.SDK_INT >= 26) {
               new AudioFocusRequest.Builder(this.focusGain);
               throw null;
            }
            throw null;
         }
         int state = this.focusState;
         if (state != 1) {
            if (state != 3) {
               return 1;
            }
            return 0;
         }
         return -1;
      }
      // Playback state 1, or a focus gain other than 1, means focus is not needed, so it is
      // released and command 1 is returned.
      this.abandonFocus();
      this.setFocusState(0);
      return 1;
   }

   public interface Listener {
   }

   public final class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
      public final Handler handler;

      public FocusChangeListener(Handler handler) {
         this.handler = handler;
      }

      public final AudioFocusManager getManager() {
         return AudioFocusManager.this;
      }

      @Override
      public final void onAudioFocusChange(int focusChange) {
         AudioFocusChangeRunnable runnable = new AudioFocusChangeRunnable(this, focusChange);
         this.handler.post(runnable);
      }
   }
}
