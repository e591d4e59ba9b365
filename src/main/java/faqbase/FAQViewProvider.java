package faqbase;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import faqdata.FAQContent;

/**
 * Custom answer view of a FAQ question. The FAQ screen makes one per question whose
 * {@link FAQContent#viewProviderClass} names a subclass, through its public constructor taking
 * the screen.
 */
public abstract class FAQViewProvider {

    public final Activity activity;

    public FAQViewProvider(Activity activity) {
        this.activity = activity;
    }

    /** The answer view to show in the container, or null for the plain text answer. */
    public abstract View createView(ViewGroup container, FAQContent content);
}
