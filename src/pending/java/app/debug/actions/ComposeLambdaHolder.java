package app.debug.actions;

import app.compose.KeyedLambda;

import org.jetbrains.annotations.NotNull;

public final class ComposeLambdaHolder {
    @NotNull
    public static final KeyedLambda composableLambda;

    static {
        composableLambda = new KeyedLambda(1348574849, new DebugSectionContent2(), false);
    }
}
