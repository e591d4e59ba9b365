package app.ui.compose;

public final class IntIdentityLambda implements oi.l_2
{
    @Override
    public final Object invoke(final Object o) {
        ((Integer)o).intValue();
        return o;
    }
}
