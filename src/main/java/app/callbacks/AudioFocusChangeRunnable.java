/*
 * Applies one Android focus change code to the AudioFocusManager: -3 enters the reduced-volume
 * state 4, -2 sends command 0 and enters state 3, -1 sends command -1 and gives up focus into
 * state 1, and 1 enters state 2 and sends command 1; other codes are only logged.
 */
package app.callbacks;

import auth.Logger2;

public final class AudioFocusChangeRunnable implements Runnable {
   public final AudioFocusManager.FocusChangeListener listener;
   public final int focusChangeType;

   public AudioFocusChangeRunnable(AudioFocusManager.FocusChangeListener listener, int focusChangeType) {
      this.listener = listener;
      this.focusChangeType = focusChangeType;
   }

   @Override
   public final void run() {
      AudioFocusManager manager = this.listener.getManager();
      manager.getClass();
      int focusChange = this.focusChangeType;
      if (focusChange != -3 && focusChange != -2) {
         if (focusChange != -1) {
            if (focusChange != 1) {
               Logger2.logValue(focusChange, "Unknown focus change type: ", "AudioFocusManager");
            } else {
               manager.setFocusState(2);
               manager.notifyPlayerCommand(1);
            }
         } else {
            manager.notifyPlayerCommand(-1);
            // abandonFocus must run before setFocusState(1), because it returns early once the
            // state is 1.
            manager.abandonFocus();
            manager.setFocusState(1);
         }
      } else if (focusChange != -2) {
         manager.setFocusState(4);
      } else {
         manager.notifyPlayerCommand(0);
         manager.setFocusState(3);
      }
   }
}
