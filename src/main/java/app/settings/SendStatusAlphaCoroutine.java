/*
 * Collector block that sets the feedback send button's alpha from each emitted Boolean: 1.0 when
 * enabled and 0.5 when not. It never suspends, so it has no label. create copies the emitted value
 * into the enabled field of a fresh instance, and invokeSuspend reads it there.
 */
package app.settings;

import android.view.View;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.zaldadex.workout.framework.feature.me.FeedbackActivity;

@DebugMetadata(c = "com.zaldadex.workout.framework.feature.me.FeedbackActivity$updateSendStatus$1$1", f = "FeedbackActivity.kt", l = {}, m = "invokeSuspend", v = 2)
public final class SendStatusAlphaCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create, before invokeSuspend runs on that instance.
    public boolean enabled;
    public final FeedbackActivity activity;

    public SendStatusAlphaCoroutine(FeedbackActivity feedbackActivity, Continuation<? super SendStatusAlphaCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = feedbackActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SendStatusAlphaCoroutine coroutine = new SendStatusAlphaCoroutine(this.activity, (Continuation) continuation);
        // The cast and unboxing throw for a non-Boolean or a null value.
        coroutine.enabled = (Boolean) obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The value is unboxed and boxed again, so a null argument throws NullPointerException
        // here.
        return ((SendStatusAlphaCoroutine) (Object) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean enabled = this.enabled;
        FeedbackActivity feedbackActivity = this.activity;
        if (enabled) {
            FeedbackActivity.Starter starter = FeedbackActivity.starter;
            View btnSubmit = feedbackActivity.getBinding().sendButton;
            // Only the opacity changes here; this block leaves the button's clickability alone.
            btnSubmit.setAlpha(1.0f);
        } else {
            FeedbackActivity.Starter starter2 = FeedbackActivity.starter;
            View btnSubmit2 = feedbackActivity.getBinding().sendButton;
            btnSubmit2.setAlpha(0.5f);
        }
        return Unit.INSTANCE;
    }
}
