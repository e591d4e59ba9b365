/*
 * Holds one static ComposableLambdaImpl, created once at class load with key -1049998750 and
 * tracking off, that wraps a ComposableHolderContent block.
 */
package app.ui.compose;

import org.jetbrains.annotations.NotNull;

public final class ComposableHolder
{
    @NotNull
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content;
    
    static {
        final ComposableHolderContent block = new ComposableHolderContent();
        content = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1049998750, false, block);
    }
}
