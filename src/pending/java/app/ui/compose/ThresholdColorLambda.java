package app.ui.compose;

import L0.S_2;

public final class ThresholdColorLambda implements oi.a_2
{
    public final a0.b_2<Float, a0.n_2> progress;
    
    public ThresholdColorLambda(final a0.b_2<Float, a0.n_2> progress) {
        this.progress = progress;
    }
    
    @Override
    public final Object invoke() {
        final long n;
        if (((Number)this.progress.d()).floatValue() > 50.0f) {
            n = S_2.d;
        }
        else {
            n = S_2.b;
        }
        return new S_2(n);
    }
}
