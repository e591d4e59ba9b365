/*
 * Stops the held animator when invoked with a throwable cause. It removes all update listeners
 * before calling cancel, so the listeners get no more frames. It then logs and returns Unit.
 */
package app.util2;

import android.animation.ValueAnimator;
import android.util.Log;

import app.params.PushMessageUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnimatorCancelAction implements Function1 {
    public final ValueAnimator animator;

    public AnimatorCancelAction(ValueAnimator valueAnimator) {
        this.animator = valueAnimator;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        ValueAnimator valueAnimator = this.animator;
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.cancel();
        Log.i(PushMessageUtilsKt.decode("", ""), PushMessageUtilsKt.decode("", ""));
        return Unit.INSTANCE;
    }
}
