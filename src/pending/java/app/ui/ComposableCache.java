package app.ui;

import composable.ComposableBlock;

import app.dispatch.BiThunkInvoker;

import org.jetbrains.annotations.NotNull;

final public class ComposableCache {

    @NotNull
    public static final ComposableBlock headerLambda;
    @NotNull
    public static final ComposableBlock boolLambda;
    @NotNull
    public static final ComposableBlock footerLambda;
    @NotNull
    public static final ComposableBlock combineLambda;

    static {
        headerLambda = new ComposableBlock(930835927, new BiThunkInvoker(1), false);
        boolLambda = new ComposableBlock(-2093765021, new ComposeBoolLambda(0), false);
        footerLambda = new ComposableBlock(-990234470, new ComposeEmptyLambda(), false);
        combineLambda = new ComposableBlock(-1548218533, new ComposeCombineLambda(0), false);
    }
}
