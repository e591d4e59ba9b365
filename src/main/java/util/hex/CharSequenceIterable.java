/*
 * Wraps a string as a Kotlin Sequence of its lines.
 */
package util.hex;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class CharSequenceIterable implements Sequence<String> {
    public final String text;

    public CharSequenceIterable(String text) {
        this.text = text;
    }

    @Override
    public final Iterator<String> iterator() {
        // Each call builds a new line sequence from text, so the same object can be iterated more
        // than once.
        return kotlin.text.StringsKt.lineSequence(text).iterator();
    }
}
