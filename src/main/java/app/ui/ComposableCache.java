/*
 * Holds four ComposableLambdaImpl instances built once during class initialization, so every use
 * shares the same objects. Each pairs a fixed integer key with tracking off and a Function2 body:
 * headerLambda delegates to BiThunkInvoker(1), boolLambda draws showEmptyState, footerLambda draws
 * showSummaryPanel and combineLambda draws showProgressDots.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.dispatch.BiThunkInvoker;

import org.jetbrains.annotations.NotNull;

final public class ComposableCache {

    @NotNull
    public static final ComposableLambdaImpl headerLambda;
    @NotNull
    public static final ComposableLambdaImpl boolLambda;
    @NotNull
    public static final ComposableLambdaImpl footerLambda;
    @NotNull
    public static final ComposableLambdaImpl combineLambda;

    static {
        headerLambda = new ComposableLambdaImpl(930835927, false, new BiThunkInvoker(1));
        boolLambda = new ComposableLambdaImpl(-2093765021, false, new ComposeBoolLambda(0));
        footerLambda = new ComposableLambdaImpl(-990234470, false, new ComposeEmptyLambda());
        combineLambda = new ComposableLambdaImpl(-1548218533, false, new ComposeCombineLambda(0));
    }
}
