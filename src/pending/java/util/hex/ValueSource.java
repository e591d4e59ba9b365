package util.hex;

import org.jetbrains.annotations.NotNull;

import ranges.NumberRange;

public interface ValueSource {
    @NotNull NumberRange getDescriptor();
    @NotNull String getValue();
}
