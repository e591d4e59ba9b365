package faqutils;

import android.graphics.Typeface;

/** The tab fonts of the FAQ screen, loaded once and kept. */
public final class FAQTypefaces {

    private static final FAQTypefaces INSTANCE = new FAQTypefaces();

    public Typeface boldTypeface;
    public Typeface mediumTypeface;

    private FAQTypefaces() {
    }

    public static FAQTypefaces getInstance() {
        return INSTANCE;
    }
}
