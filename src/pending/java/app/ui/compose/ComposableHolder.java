package app.ui.compose;

import org.jetbrains.annotations.NotNull;

public final class ComposableHolder
{
    @NotNull
    public static final y0.a_2 content;
    
    static {
        final ComposableHolderContent block = new ComposableHolderContent();
        content = new y0.a_2(-1049998750, block, false);
    }
}
