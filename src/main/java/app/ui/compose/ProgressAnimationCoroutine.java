package app.ui.compose;

import app.params.PushMessageUtilsKt;

/**
 * Animates a shared progress Animatable to 100 over 1500 ms with linear easing;
 * LoadingScreenCoroutine launches it as a child. On first entry it starts animateTo and suspends.
 * When it resumes at label 1 it only checks the result and returns Unit, so nothing else depends
 * on when the progress finishes.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ralrerio.dumbbellapp.homeworkout.feature.streak.LoadingScreenKt$LoadingScreen$3$1$1", f = "LoadingScreen.kt", l = {61}, m = "invokeSuspend", v = 2)
public final class ProgressAnimationCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object>
{
    public int label;
    public final androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D> progress;
    
    public ProgressAnimationCoroutine(final androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D> progress, final kotlin.coroutines.Continuation<? super ProgressAnimationCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation)continuation);
        this.progress = progress;
    }
    
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(final Object o, final kotlin.coroutines.Continuation<?> continuation) {
        // The coroutine receiver is not used, so create only carries the Animatable and the
        // continuation into a new instance.
        return (kotlin.coroutines.Continuation<kotlin.Unit>)(kotlin.coroutines.Continuation)new ProgressAnimationCoroutine(this.progress, (kotlin.coroutines.Continuation)continuation);
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each invoke starts from a fresh instance with label 0 rather than resuming this one.
        return ((ProgressAnimationCoroutine)(Object)this.create(o, (kotlin.coroutines.Continuation)o2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        final int label = this.label;
        if (label != 0) {
            if (label != 1) {
                // Only labels 0 and 1 are valid resume points; anything else throws.
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
            }
            // A failed or cancelled animateTo is rethrown here instead of completing normally.
            kotlin.ResultKt.throwOnFailure(o);
        }
        else {
            kotlin.ResultKt.throwOnFailure(o);
            final Float value = 100.0f;
            // No delay and linear easing make the value move evenly: starting from 0, it passes 50
            // at 750 ms and reaches 100 at 1500 ms.
            final androidx.compose.animation.core.TweenSpec animationSpec = androidx.compose.animation.core.AnimationSpecKt.tween(1500, 0, androidx.compose.animation.core.EasingKt.getLinearEasing());
            this.label = 1;
            // The current velocity is passed on so that motion already under way continues without
            // a jump. label is set to 1 beforehand so a suspended call resumes in the right
            // branch.
            if (this.progress.animateTo(value, animationSpec, this.progress.getVelocity(), null, this) == suspended) {
                return suspended;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
