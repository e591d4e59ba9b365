/*
 * Suspending block that waits 200 ms and then scrolls the feedback screen's scroll view to y equal
 * to its bottom coordinate. It uses a two-state machine: label 0 starts the delay, label 1 resumes
 * after it, and any other label throws IllegalStateException.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.params.PushMessageUtilsKt;

import com.zaldadex.workout.framework.feature.me.FeedbackActivity;

@DebugMetadata(c = "com.zaldadex.workout.framework.feature.me.FeedbackActivity$initKeyboard$1$showKeyboard$1", f = "FeedbackActivity.kt", l = {214}, m = "invokeSuspend", v = 2)
public final class KeyboardScrollCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0 before the delay, 1 once resumed after it.
    public int label;
    public final FeedbackActivity activity;

    public KeyboardScrollCoroutine(FeedbackActivity feedbackActivity, Continuation<? super KeyboardScrollCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = feedbackActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A fresh instance per launch keeps label at 0 for each run.
        return (Continuation<Unit>) (Continuation) new KeyboardScrollCoroutine(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is cast to CoroutineScope, so any other type throws
        // ClassCastException.
        return ((KeyboardScrollCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                this.label = 1;
                // If delay suspends, the marker is returned and execution later continues at label
                // 1.
                if (DelayKt.delay(200L, this) == object) {
                    return object;
                }
                break;
            case 1:
                // throwOnFailure rethrows a failure delivered on resume, for example a
                // cancellation during the delay.
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
        }
        FeedbackActivity feedbackActivity = this.activity;
        // The y value is getBottom(), the scroll view's bottom edge in its parent's coordinates,
        // not the height of its content.
        feedbackActivity.getBinding().scrollView.scrollTo(0, (int)feedbackActivity.getBinding().scrollView.getBottom());
        return Unit.INSTANCE;
    }
}
