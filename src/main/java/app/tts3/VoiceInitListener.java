/*
 * Runs when a TextToSpeech engine finishes initializing and checks whether the preferred voice is
 * installed. It resolves the voice_language preference to a Locale and applies it to the
 * controller's engine. It then looks for a feature containing notInstalled on the current voice.
 * It reports the result and, on success, moves the controller to CHECK_COMPLETE. It then shuts the
 * engine down and clears it, so each check needs a fresh engine.
 */
package app.tts3;

import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import app.tts2.LocaleResolver;
import app.tts2.TtsPreferences;

import kotlin.text.StringsKt;

public final class VoiceInitListener implements TextToSpeech.OnInitListener {
    public VoiceInitListener(TtsController host) {
        controller = host;
    }

    @Override
    public final void onInit(int status) {
        TtsController controller = this.controller;
        SharedPreferences preferences = TtsPreferences.INSTANCE.getPrefs();
        // If the preferences object is missing or the stored value is null, the empty string is
        // passed to LocaleResolver instead.
        String str = "";
        if (preferences != null) {
            String string = preferences.getString("voice_language", "");
            if (string != null) {
                str = string;
            }
        }
        Locale preferredVoiceLocale = LocaleResolver.resolve(controller.context, str);
        TextToSpeech textToSpeech = controller.textToSpeech;
        // controller.textToSpeech is re-read and null-checked before each use. Without an engine,
        // every engine step is skipped and the voice is reported as not installed.
        if (textToSpeech != null) {
            textToSpeech.isLanguageAvailable(preferredVoiceLocale);
        }
        TextToSpeech textToSpeech2 = controller.textToSpeech;
        if (textToSpeech2 != null) {
            textToSpeech2.setLanguage(preferredVoiceLocale);
        }
        // The voice counts as installed unless one of its features marks it as not installed.
        boolean voiceInstalled = false;
        TextToSpeech textToSpeech3 = controller.textToSpeech;
        if (textToSpeech3 != null) {
            Voice voice = textToSpeech3.getVoice();
            if (voice != null) {
                voiceInstalled = true;
                Set<String> features = voice.getFeatures();
                if (features != null) {
                    Iterator<String> iterator = features.iterator();
                    while (iterator.hasNext()) {
                        String feature = iterator.next();
                        // The match is case-sensitive and also hits longer feature names that
                        // contain the text; the first hit ends the scan.
                        if (feature != null && StringsKt.contains(feature, "notInstalled", false)) {
                            voiceInstalled = false;
                            break;
                        }
                    }
                }
            }
        }
        controller.callback.onVoiceChecked(voiceInstalled);
        if (voiceInstalled) {
            // Passing null removes every pending callback and message on the handler before the
            // state changes.
            controller.handler.removeCallbacksAndMessages(null);
            controller.state = ListHeader.CHECK_COMPLETE;
            controller.callback.onStateChanged(controller.state);
        }
        TextToSpeech textToSpeech4 = controller.textToSpeech;
        if (textToSpeech4 != null) {
            textToSpeech4.shutdown();
        }
        controller.textToSpeech = null;
    }

    public final TtsController controller;
}
