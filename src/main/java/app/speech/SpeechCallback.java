package app.speech;

/** Told when a text has been spoken, with that text. */
public interface SpeechCallback {

    void onSpeechDone(String text);
}
