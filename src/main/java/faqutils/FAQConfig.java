package faqutils;

import android.app.Activity;
import android.graphics.Typeface;

import app.support.FeedbackLauncher;
import module.AppModule;

/**
 * Settings of the FAQ library: what the feedback button does and, optionally, the fonts of the
 * tabs. The app's FAQ module ({@link AppModule}) is taken into use with it. By default the
 * feedback button opens the app's feedback ({@link FeedbackLauncher}) and the tabs use the system
 * fonts.
 */
public final class FAQConfig {

    /** Told when the user taps the FAQ screen's feedback button. */
    public interface FeedbackListener {
        void onFeedbackClick(Activity activity);
    }

    /** Fonts for the selected (bold) and other (medium) tabs. */
    public interface TypefaceProvider {
        Typeface getBoldTypeface();

        Typeface getMediumTypeface();
    }

    private static FAQConfig instance;

    public FeedbackListener feedbackListener = activity -> new FeedbackLauncher().openFeedback(activity);
    public TypefaceProvider typefaceProvider;

    /** Makes the config (and the app's FAQ module) ready; later calls change nothing. */
    public static synchronized void ensureInitialized() {
        if (instance == null) {
            AppModule.ensureInitialized();
            instance = new FAQConfig();
        }
    }

    public static FAQConfig getInstance() {
        ensureInitialized();
        return instance;
    }

    /** Replaces the settings, e.g. with another feedback action. */
    public static synchronized void setInstance(FAQConfig config) {
        instance = config;
    }
}
