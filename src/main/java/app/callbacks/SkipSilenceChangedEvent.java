/*
 * ListenerSet event that passes the skip-silence flag fixed at construction to whichever
 * Player.Listener it is invoked with.
 */
package app.callbacks;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class SkipSilenceChangedEvent implements ListenerSet.Event {
   public final boolean skipSilence;

   public SkipSilenceChangedEvent(boolean skipSilence) {
      this.skipSilence = skipSilence;
   }

   @Override
   public final void invoke(Object listener) {
      ((Player.Listener)listener).onSkipSilenceEnabledChanged(this.skipSilence);
   }
}
