package app.debug.actions;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import org.jetbrains.annotations.NotNull;

public final class ComposeLambdaHolder {
    @NotNull
    public static final ComposableLambdaImpl composableLambda;

    static {
        composableLambda = new ComposableLambdaImpl(1348574849, false, new DebugSectionContent2());
    }

    /** The same lambda under its public type, for Kotlin callers (the Impl class is internal to Compose). */
    @NotNull
    public static androidx.compose.runtime.internal.ComposableLambda section() {
        return composableLambda;
    }
}
