package app.ui;

import composable.ComposableBlock;

import org.jetbrains.annotations.NotNull;

final public class IconCache {

    @NotNull
    public static final ComposableBlock iconLambda = new ComposableBlock(-1565137883, new IconLambda(), false);
}
