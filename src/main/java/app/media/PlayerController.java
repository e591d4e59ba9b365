package app.media;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;

import app.callbacks.AudioFocusManager;
import app.callbacks.NoisyAudioHandler;

/**
 * Applies the requests of the audio focus handler ({@link AudioFocusManager}) and of the
 * becoming-noisy handler ({@link NoisyAudioHandler}) to an ExoPlayer: focus loss pauses it, a
 * transient loss holds it until focus comes back, ducking lowers the audio renderer's volume and
 * unplugging headphones stops playback.
 */
public final class PlayerController {
   /** Track type of the audio renderers (C.TRACK_TYPE_AUDIO). */
   public static final int TRACK_TYPE_AUDIO = 1;
   /** Renderer message that sets the volume (Renderer.MSG_SET_VOLUME). */
   public static final int MSG_SET_VOLUME = 2;
   /** Kept for the handlers, which read it before they reach the controller. */
   public static final int DEFAULT_FLAG = 0;

   public final ExoPlayer player;
   public final ComponentListener componentListener;
   public final AudioFocusManager audioFocusManager;
   public final NoisyAudioHandler noisyAudioHandler;
   /** Volume asked for by the app; the audio renderer gets it times the focus multiplier. */
   public float volume = 1.0F;
   /** What the app asked for; playback may still be held by a transient focus loss. */
   public boolean playWhenReady;
   public MediaMetadata mediaMetadata = MediaMetadata.EMPTY;

   public PlayerController(Context context, ExoPlayer player) {
      this.player = player;
      this.playWhenReady = player.getPlayWhenReady();
      Handler handler = new Handler(player.getApplicationLooper());
      this.componentListener = new ComponentListener(this);
      this.audioFocusManager = new AudioFocusManager(context, handler, this.componentListener);
      this.noisyAudioHandler = new NoisyAudioHandler(context, handler, this.componentListener);
      player.addListener(this.componentListener);
   }

   public final boolean getPlayWhenReady() {
      return this.playWhenReady;
   }

   /** The app's play/pause request; the focus handler decides whether it may play now. */
   public final void setPlayWhenReady(boolean playWhenReady) {
      int command = this.audioFocusManager.updateFocus(this.player.getPlaybackState(), playWhenReady);
      this.updatePlayWhenReady(command, playWhenReady && command != 1 ? 2 : 1, playWhenReady);
   }

   /**
    * Command -1 (do not play) clears playWhenReady, command 0 (wait for focus) keeps it but holds
    * playback, command 1 plays when ready. The reason is that of Player.PlayWhenReadyChangeReason.
    */
   public final void updatePlayWhenReady(int command, int reason, boolean playWhenReady) {
      boolean play = playWhenReady && command != -1;
      this.playWhenReady = play;
      this.player.setPlayWhenReady(play && command != 0);
   }

   public final void setVolume(float volume) {
      float clamped = Math.max(0.0F, Math.min(volume, 1.0F));
      if (this.volume != clamped) {
         this.volume = clamped;
         this.sendRendererMessage(TRACK_TYPE_AUDIO, MSG_SET_VOLUME, clamped * this.audioFocusManager.volumeMultiplier);
      }
   }

   /** Sends the message to every renderer of the track type. */
   public final void sendRendererMessage(int trackType, int messageType, Object payload) {
      ExoPlayer player = this.player;
      int count = player.getRendererCount();
      for (int i = 0; i < count; i++) {
         if (player.getRendererType(i) == trackType) {
            player.createMessage(player.getRenderer(i)).setType(messageType).setPayload(payload).send();
         }
      }
   }

   /** Pauses playback when the audio output becomes noisy (headphones unplugged), while enabled. */
   public final void setHandleAudioBecomingNoisy(boolean enabled) {
      NoisyAudioHandler handler = this.noisyAudioHandler;
      if (enabled && !handler.registered) {
         handler.context.registerReceiver(handler.receiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
         handler.registered = true;
      } else if (!enabled) {
         handler.unregister();
      }
   }

   public final void release() {
      this.noisyAudioHandler.unregister();
      this.audioFocusManager.listener = null;
      this.audioFocusManager.abandonFocus();
      this.player.removeListener(this.componentListener);
      this.player.release();
   }

   /** Hears the focus and noisy handlers for the controller, and the player's metadata. */
   public static final class ComponentListener implements AudioFocusManager.Listener, NoisyAudioHandler.Listener, Player.Listener {
      public final PlayerController this$0;

      public ComponentListener(PlayerController controller) {
         this.this$0 = controller;
      }

      @Override
      public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
         this.this$0.mediaMetadata = mediaMetadata;
      }
   }
}
