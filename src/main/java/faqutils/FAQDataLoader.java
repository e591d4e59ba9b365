package faqutils;

import android.content.Context;

import common.FaqLoader;

/**
 * Loads the FAQ groups the app configured (see {@link FaqLoader}): the callback gets them on the
 * loading thread, or is told on the main thread that there are none.
 */
public final class FAQDataLoader {

    private FAQDataLoader() {
    }

    public static void load(Context context, FaqLoader.Callback callback) {
        FaqLoader.load(context, callback);
    }
}
