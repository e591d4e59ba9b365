package app.settings;

import app.async.CoroutineScope;
import app.async.Delays;
import app.continuations.Continuation2;
import app.core.ResultUtils;
import app.core.UnitValue;
import app.coroutines.DebugMetadata;
import app.coroutines.SuspendLambda;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.params.PushMessageUtilsKt;

import com.zaldadex.workout.framework.feature.me.FeedbackActivity;

@DebugMetadata(c = "com.zaldadex.workout.framework.feature.me.FeedbackActivity$initKeyboard$1$showKeyboard$1", f = "FeedbackActivity.kt", l = {214}, m = "invokeSuspend", v = 2)
public final class KeyboardScrollCoroutine extends SuspendLambda implements Function2 {
    public int label;
    public final FeedbackActivity activity;

    public KeyboardScrollCoroutine(FeedbackActivity feedbackActivity, Continuation2<? super KeyboardScrollCoroutine> continuation) {
        super(2, (Continuation2) continuation);
        this.activity = feedbackActivity;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation) {
        return (Continuation2<UnitValue>) (Continuation2) new KeyboardScrollCoroutine(this.activity, (Continuation2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((KeyboardScrollCoroutine) (Object) create((CoroutineScope) obj, (Continuation2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultUtils.throwOnFailure(obj);
                this.label = 1;
                if (Delays.delay(200L, this) == object) {
                    return object;
                }
                break;
            case 1:
                ResultUtils.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
        }
        FeedbackActivity.Starter starter = FeedbackActivity.starter;
        FeedbackActivity feedbackActivity = this.activity;
        feedbackActivity.getBinding().scrollView.scrollTo(0, (int)feedbackActivity.getBinding().scrollView.getBottom());
        return UnitValue.INSTANCE;
    }
}
