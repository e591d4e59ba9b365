/*
 * Holds one shared DefaultConfig instance, created when the class is first loaded.
 */
package util.constants;

import config.DefaultConfig;

import org.jetbrains.annotations.NotNull;

public final class ConstantsHolder {
    @NotNull
    public static final DefaultConfig DEFAULT_CONFIG = new DefaultConfig();
}
