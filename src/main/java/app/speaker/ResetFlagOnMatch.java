/*
 * A speech callback that clears holder's speaking flag when the finished text equals expectedText,
 * ignoring case. A null text never matches, because equalsIgnoreCase returns false for null.
 */
package app.speaker;

import app.speech.SpeechCallback;

public final class ResetFlagOnMatch implements SpeechCallback {
    public final SpeakerHelper holder;
    public final String expectedText;

    public ResetFlagOnMatch(SpeakerHelper holder, String expectedText) {
        this.holder = holder;
        this.expectedText = expectedText;
    }

    @Override
    public final void onSpeechDone(String text) {
        if (!this.expectedText.equalsIgnoreCase(text)) {
            return;
        }
        this.holder.speaking = false;
    }
}
