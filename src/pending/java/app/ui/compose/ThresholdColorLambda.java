/*
 * Picks one of two fixed colours from the progress Animatable, read through d(), depending on
 * whether it is above 50.
 */
package app.ui.compose;

import androidx.compose.ui.graphics.Color;

public final class ThresholdColorLambda implements kotlin.jvm.functions.Function0
{
    public final androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D> progress;
    
    public ThresholdColorLambda(final androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D> progress) {
        this.progress = progress;
    }
    
    @Override
    public final Object invoke() {
        final long n;
        // Values strictly above 50 select Color.d; exactly 50.0 or anything lower selects Color.b.
        if (((Number)this.progress.d()).floatValue() > 50.0f) {
            n = Color.d;
        }
        else {
            n = Color.b;
        }
        return new Color(n);
    }
}
