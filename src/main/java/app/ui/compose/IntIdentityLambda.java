/*
 * Returns its argument unchanged after unboxing it, so a non-Integer input throws
 * ClassCastException.
 */
package app.ui.compose;

public final class IntIdentityLambda implements kotlin.jvm.functions.Function1
{
    @Override
    public final Object invoke(final Object o) {
        ((Integer)o).intValue();
        return o;
    }
}
