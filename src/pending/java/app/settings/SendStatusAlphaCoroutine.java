package app.settings;

import android.view.View;

import app.continuations.Continuation2;
import app.core.ResultUtils;
import app.core.UnitValue;
import app.coroutines.DebugMetadata;
import app.coroutines.SuspendLambda;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;

import com.zaldadex.workout.framework.feature.me.FeedbackActivity;

@DebugMetadata(c = "com.zaldadex.workout.framework.feature.me.FeedbackActivity$updateSendStatus$1$1", f = "FeedbackActivity.kt", l = {}, m = "invokeSuspend", v = 2)
public final class SendStatusAlphaCoroutine extends SuspendLambda implements Function2 {
    public boolean enabled;
    public final FeedbackActivity activity;

    public SendStatusAlphaCoroutine(FeedbackActivity feedbackActivity, Continuation2<? super SendStatusAlphaCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.activity = feedbackActivity;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation) {
        SendStatusAlphaCoroutine coroutine = new SendStatusAlphaCoroutine(this.activity, (Continuation2) continuation);
        coroutine.enabled = (Boolean) obj;
        return (Continuation2<UnitValue>) (Continuation2) coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SendStatusAlphaCoroutine) (Object) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        boolean enabled = this.enabled;
        FeedbackActivity feedbackActivity = this.activity;
        if (enabled) {
            FeedbackActivity.Starter starter = FeedbackActivity.starter;
            View btnSubmit = feedbackActivity.getBinding().sendButton;
            btnSubmit.setAlpha(1.0f);
        } else {
            FeedbackActivity.Starter starter2 = FeedbackActivity.starter;
            View btnSubmit2 = feedbackActivity.getBinding().sendButton;
            btnSubmit2.setAlpha(0.5f);
        }
        return UnitValue.INSTANCE;
    }
}
