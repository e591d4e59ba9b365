/*
 * Plays a Lottie composition once it has loaded, then reports completion. On first entry it reads
 * the composition and ends at once, without calling onFinished, if none is available. Otherwise it
 * launches ProgressAnimationCoroutine in the same scope to drive the shared progress Animatable,
 * suspends on LottieAnimatable.animate, and invokes onFinished when that resumes. The label field
 * records the resume point: 0 for the first run, 1 after the animation suspension.
 */
package app.ui.compose;

import app.params.PushMessageUtilsKt;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ralrerio.dumbbellapp.homeworkout.feature.streak.LoadingScreenKt$LoadingScreen$3$1", f = "LoadingScreen.kt", l = {66}, m = "invokeSuspend", v = 2)
public final class LoadingScreenCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object>
{
    public int label;
    public Object scope;
    public final com.airbnb.lottie.compose.LottieAnimatable animatable;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onFinished;
    public final com.airbnb.lottie.compose.LottieCompositionResult compositionResult;
    public final androidx.compose.animation.core.Animatable<Float, androidx.compose.animation.core.AnimationVector1D> progress;
    
    public LoadingScreenCoroutine(final com.airbnb.lottie.compose.LottieAnimatable animatable, final kotlin.jvm.functions.Function0 onFinished, final com.airbnb.lottie.compose.LottieCompositionResult compositionResult, final androidx.compose.animation.core.Animatable progress, final kotlin.coroutines.Continuation<? super LoadingScreenCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.animatable = animatable;
        this.onFinished = onFinished;
        this.compositionResult = compositionResult;
        this.progress = progress;
    }
    
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(final Object scope, final kotlin.coroutines.Continuation<?> continuation) {
        final LoadingScreenCoroutine loadingScreenCoroutine = new LoadingScreenCoroutine(this.animatable, this.onFinished, this.compositionResult, this.progress, (kotlin.coroutines.Continuation)continuation);
        // create copies the captured values into a fresh instance and stores the receiving
        // CoroutineScope, which invokeSuspend needs in order to launch the child coroutine.
        loadingScreenCoroutine.scope = scope;
        return (kotlin.coroutines.Continuation<kotlin.Unit>)(kotlin.coroutines.Continuation)loadingScreenCoroutine;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each invoke builds a new instance through create, so state from an earlier run is never
        // reused.
        return ((LoadingScreenCoroutine)(Object)this.create(o, (kotlin.coroutines.Continuation)o2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope)this.scope;
        final kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        final int label = this.label;
        if (label != 0) {
            if (label != 1) {
                // Only labels 0 and 1 are valid resume points; any other value ends the coroutine
                // with an exception.
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
            }
            // Resuming at label 1 means animate has returned. A failure result is rethrown here,
            // so onFinished runs only after the animation completes normally.
            kotlin.ResultKt.throwOnFailure(o);
        }
        else {
            kotlin.ResultKt.throwOnFailure(o);
            final com.airbnb.lottie.LottieComposition composition = (com.airbnb.lottie.LottieComposition)this.compositionResult.getValue();
            if (composition == null) {
                return kotlin.Unit.INSTANCE;
            }
            // The progress animation runs as its own child job, so it proceeds alongside the
            // Lottie playback rather than before it.
            kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProgressAnimationCoroutine(this.progress, null));
            // The scope is cleared before suspending because nothing after the resume point reads
            // it.
            this.scope = null;
            this.label = 1;
            // Playback reuses the animatable's current iteration, iteration count, reverse flag,
            // speed and clip spec, and starts from progress 0. Immediate cancellation stops it as
            // soon as this coroutine is cancelled. label is already 1, so a suspended call resumes
            // in the branch above.
            if (this.animatable.animate(composition, this.animatable.getIteration(), this.animatable.getIterations(), this.animatable.getReverseOnRepeat(), this.animatable.getSpeed(), this.animatable.getClipSpec(), 0f, false, com.airbnb.lottie.compose.LottieCancellationBehavior.Immediately, false, false, this) == suspended) {
                return suspended;
            }
        }
        this.onFinished.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
