/*
 * Relays playback events to a PlayerState: onPrepared marks it prepared, and onStopped sends
 * message 2 to its handler only while the owner awaits a wakeup.
 */
package app.callbacks;

public final class PlaybackStateCallback implements PlaybackComponent.StateListener {
   public final PlayerState owner;

   public PlaybackStateCallback(PlayerState owner) {
      this.owner = owner;
   }

   @Override
   public final void onPrepared() {
      this.owner.prepared = true;
   }

   @Override
   public final void onStopped() {
      PlayerState owner = this.owner;
      owner.getClass();
      if (owner.awaitingWakeup) {
         owner.handler.sendEmptyMessage(2);
      }
   }
}
