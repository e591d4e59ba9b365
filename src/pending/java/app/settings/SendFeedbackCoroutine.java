package app.settings;

import app.async.CoroutineScope;
import app.continuations.Continuation2;
import app.core.ResultUtils;
import app.core.UnitValue;
import app.coroutines.DebugMetadata;
import app.coroutines.SuspendLambda;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.params.PushMessageUtilsKt;
import app.sender.FeedbackSender;

import com.zaldadex.workout.framework.feature.me.FeedbackActivity;

@DebugMetadata(c = "com.zaldadex.workout.framework.feature.me.FeedbackActivity$sendFeedBack$1", f = "FeedbackActivity.kt", l = {169}, m = "invokeSuspend", v = 2)
public final class SendFeedbackCoroutine extends SuspendLambda implements Function2 {
    public int label;
    public final FeedbackActivity activity;
    public final String string;
    public final String message;

    public SendFeedbackCoroutine(FeedbackActivity feedbackActivity, String str, String str2, Continuation2<? super SendFeedbackCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.activity = feedbackActivity;
        this.string = str;
        this.message = str2;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<UnitValue>) (Continuation2) new SendFeedbackCoroutine(this.activity, this.string, this.message, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SendFeedbackCoroutine) (Object) create((CoroutineScope) obj, (Continuation2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultUtils.throwOnFailure(obj);
                FeedbackSender sendFeedBack = FeedbackSender.INSTANCE;
                String str = PushMessageUtilsKt.decodeString("", "") + this.string + "\n\n" + this.message;
                this.label = 1;
                if (sendFeedBack.send(this.activity, str, true, this) == object) {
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
