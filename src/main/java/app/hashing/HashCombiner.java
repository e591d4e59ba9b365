package app.hashing;

import android.view.View;
import android.view.ViewGroup;

import util.ViewInflater;

/**
 * A step of the generated hashCode methods: adds an int field to the hash, then multiplies. The
 * shrinker merged the layout inflating helper into the same class, so list adapters inflate their
 * rows through {@link #inflate} too.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    /** (hash + value) * multiplier, e.g. combine(2, 31, 31) is 1023. */
    public static int combine(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    /** Inflates a layout with the inflater of the given view's context (see {@link ViewInflater}). */
    public static View inflate(View contextView, int layoutId, ViewGroup root, boolean attachToRoot) {
        return ViewInflater.inflate(contextView, layoutId, root, attachToRoot);
    }
}
