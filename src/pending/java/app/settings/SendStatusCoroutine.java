package app.settings;

import app.async.CoroutineScope;
import app.continuations.Continuation2;
import app.core.ResultUtils;
import app.core.UnitValue;
import app.coroutines.DebugMetadata;
import app.coroutines.SuspendLambda;
import app.flow.Flows;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.params.PushMessageUtilsKt;
import app.viewmodel.FeedbackViewModel;

import com.zaldadex.workout.framework.feature.me.FeedbackActivity;

@DebugMetadata(c = "com.zaldadex.workout.framework.feature.me.FeedbackActivity$updateSendStatus$1", f = "FeedbackActivity.kt", l = {195}, m = "invokeSuspend", v = 2)
public final class SendStatusCoroutine extends SuspendLambda implements Function2 {
    public int label;
    public final FeedbackActivity activity;

    public SendStatusCoroutine(FeedbackActivity feedbackActivity, Continuation2<? super SendStatusCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.activity = feedbackActivity;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<UnitValue>) (Continuation2) new SendStatusCoroutine(this.activity, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SendStatusCoroutine) (Object) create((CoroutineScope) obj, (Continuation2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultUtils.throwOnFailure(obj);
                FeedbackActivity.Starter starter = FeedbackActivity.starter;
                FeedbackActivity feedbackActivity = this.activity;
                FeedbackViewModel viewModel = feedbackActivity.getViewModel();
                SendStatusAlphaCoroutine sendStatusAlphaCoroutine = new SendStatusAlphaCoroutine(feedbackActivity, null);
                this.label = 1;
                if (Flows.collect(viewModel.sendEnabled, sendStatusAlphaCoroutine, this) == object) {
                    return object;
                }
                break;
            case 1:
                ResultUtils.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
        }
        return UnitValue.INSTANCE;
    }
}
