/*
 * A Function2 taking a Composer and an Integer that calls ComposeAppBar.showAppBar again with the
 * captured content and flags. It returns Unit.
 */
package app.theme;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposeWrapperLambda implements Function2 {
    public final ComposableLambdaImpl content;
    public final int changedFlags;

    public ComposeWrapperLambda(ComposableLambdaImpl content, int changedFlags) {
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override public final Object invoke(Object composer, Object nothing) {
        Composer composerObj = (Composer) composer;
        Integer changedObj = (Integer) nothing;

        // Throws NullPointerException when the Integer argument is null. Its value is otherwise
        // unused, since the stored flags are used instead.
        changedObj.getClass();

        // The stored flags, with bit 0 set, pass through RecomposeScopeImplKt.updateChangedFlags. content goes back to showAppBar
        // unchanged.
        int interleaved = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ComposeAppBar.showAppBar(content, composerObj, interleaved);

        return Unit.INSTANCE;
    }
}
