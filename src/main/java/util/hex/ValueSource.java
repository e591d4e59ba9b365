/*
 * Declares a source that gives a string value together with a NumberRange descriptor.
 */
package util.hex;

import org.jetbrains.annotations.NotNull;

import ui.NumberRange;

public interface ValueSource {
    @NotNull NumberRange getDescriptor();
    @NotNull String getValue();
}
