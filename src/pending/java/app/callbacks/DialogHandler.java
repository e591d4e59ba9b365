package app.callbacks;

import app.speaker.CountdownSpeakerHelper;
import app.speaker.SpeakerHelper;
import speech.SpeechCallback;

public final class DialogHandler implements SpeechCallback {
   public Object activity;
   public Object state;

   @Override
   public void onValue(String text) {
      SpeakerHelper helper = (CountdownSpeakerHelper)this.state;
      helper.getClass();
      // Case-insensitive match against a string resource; a match clears speaking on the helper.
      if (text.equalsIgnoreCase(((androidx.fragment.app.s_2)this.activity).getString(2131953091))) {
         helper.speaking = false;
      }

   }

   /**
    * Drops both references so this handler no longer holds the activity or the helper.
    */
   public void clear() {
      this.activity = null;
      this.state = null;
   }
}
