/*
 * Speech callback that clears the countdown helper's speaking flag when the finished text equals a
 * string resource of the activity, ignoring case; both fields must be set, so a call after clear()
 * throws.
 */
package app.callbacks;

import app.speaker.CountdownSpeakerHelper;
import app.speaker.SpeakerHelper;
import app.speech.SpeechCallback;

public final class DialogHandler implements SpeechCallback {
   public Object activity;
   public Object state;

   @Override
   public void onSpeechDone(String text) {
      SpeakerHelper helper = (CountdownSpeakerHelper)this.state;
      helper.getClass();
      if (text.equalsIgnoreCase(((androidx.fragment.app.FragmentActivity)this.activity).getString(2131953091))) {
         helper.speaking = false;
      }

   }

   public void clear() {
      this.activity = null;
      this.state = null;
   }
}
