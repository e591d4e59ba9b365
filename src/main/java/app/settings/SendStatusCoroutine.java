/*
 * Suspending block that collects the view model's sendEnabled flow with collectLatest. Each value
 * goes to a SendStatusAlphaCoroutine that sets the send button's alpha. collectLatest cancels a
 * handler still running when a newer value arrives, so the button follows the latest state. The
 * block stays suspended at label 1 while collection runs and returns Unit only once collection
 * ends.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.params.PushMessageUtilsKt;
import feedback.FeedbackViewModel;

import com.zaldadex.workout.framework.feature.me.FeedbackActivity;

@DebugMetadata(c = "com.zaldadex.workout.framework.feature.me.FeedbackActivity$updateSendStatus$1", f = "FeedbackActivity.kt", l = {195}, m = "invokeSuspend", v = 2)
public final class SendStatusCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final FeedbackActivity activity;

    public SendStatusCoroutine(FeedbackActivity feedbackActivity, Continuation<? super SendStatusCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = feedbackActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A fresh instance per launch starts at label 0 with the same activity.
        return (Continuation<Unit>) (Continuation) new SendStatusCoroutine(this.activity, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is cast to CoroutineScope, so any other type throws
        // ClassCastException.
        return ((SendStatusCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                FeedbackActivity.Starter starter = FeedbackActivity.starter;
                FeedbackActivity feedbackActivity = this.activity;
                FeedbackViewModel viewModel = feedbackActivity.getViewModel();
                // Created with a null continuation because its invoke calls create with the
                // continuation collectLatest supplies for each value.
                SendStatusAlphaCoroutine sendStatusAlphaCoroutine = new SendStatusAlphaCoroutine(feedbackActivity, null);
                this.label = 1;
                // If collection suspends, the marker is returned, and label 1 resumes only when
                // collection finishes or fails.
                if (FlowKt.collectLatest(viewModel.sendEnabled, sendStatusAlphaCoroutine, this) == object) {
                    return object;
                }
                break;
            case 1:
                // Rethrows a failure or cancellation from the collection.
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
        }
        return Unit.INSTANCE;
    }
}
