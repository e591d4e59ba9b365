package app.callbacks;

import media.Player;
import util.EventDispatcher;

/**
 * Carries the new flag to every Player.Listener the dispatcher invokes.
 */
public final class SkipSilenceChangedEvent implements EventDispatcher.Invocation {
   public final boolean skipSilence;

   public SkipSilenceChangedEvent(boolean skipSilence) {
      this.skipSilence = skipSilence;
   }

   @Override
   public final void invoke(Object listener) {
      ((Player.Listener)listener).onSkipSilenceEnabledChanged(this.skipSilence);
   }
}
