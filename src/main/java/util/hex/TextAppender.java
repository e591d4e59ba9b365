/*
 * Appends one value to a StringBuilder, choosing how it is turned into text from the optional
 * transform and the value's type.
 */
package util.hex;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TextAppender {
    public static void appendTo(@NotNull StringBuilder builder, Object value, @Nullable Function1 transform) throws IOException {
        // A transform takes precedence over the value's type, and its result must be a
        // CharSequence or the cast throws ClassCastException.
        if (transform != null) {
            builder.append((CharSequence)transform.invoke(value));
        } else if (value == null ? true : value instanceof CharSequence) {
            builder.append((CharSequence)value);
        } else if (value instanceof Character) {
            // A Character is appended as a single char; any other object goes through its
            // toString.
            builder.append(((Character)value).charValue());
        } else {
            builder.append((CharSequence)value.toString());
        }
    }
}
