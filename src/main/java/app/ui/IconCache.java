/*
 * Holds one shared ComposableLambdaImpl, created at class load, that draws IconLambda's icon.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import org.jetbrains.annotations.NotNull;

final public class IconCache {

    @NotNull
    public static final ComposableLambdaImpl iconLambda = new ComposableLambdaImpl(-1565137883, false, new IconLambda());
}
