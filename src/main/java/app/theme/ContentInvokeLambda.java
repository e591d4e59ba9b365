/*
 * A composable Function2 that renders the captured content lambda unless Compose lets the group be
 * skipped.
 */
package app.theme;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ContentInvokeLambda implements Function2 {
    public final ComposableLambdaImpl content;

    public ContentInvokeLambda(ComposableLambdaImpl content) {
        this.content = content;
    }

    @Override public final Object invoke(Object composer, Object nothing) {
        Composer composerObj;
        int changedFlags;

        composerObj = (Composer) composer;
        changedFlags = ((Integer) nothing).intValue();

        // Low two bits equal to 2 mean no input changed. Only then, and only while the composer is
        // skipping, is the body skipped. Otherwise content runs with changed flags 0.
        if ((changedFlags & 3) != 2 || !composerObj.getSkipping()) {
            content.invoke(composerObj, 0);
        } else {
            composerObj.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
