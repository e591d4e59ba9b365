/*
 * Suspending block that sends feedback text through FeedbackSender. It builds the text from a
 * prefix string, the first string, a blank line and the message, then suspends in send until that
 * finishes. Label 0 runs the send, label 1 resumes after a suspended send, and any other label
 * throws. The value send returns is not used, and the block ends with Unit.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.params.PushMessageUtilsKt;
import app.sender.FeedbackSender;

import com.zaldadex.workout.framework.feature.me.FeedbackActivity;

@DebugMetadata(c = "com.zaldadex.workout.framework.feature.me.FeedbackActivity$sendFeedBack$1", f = "FeedbackActivity.kt", l = {169}, m = "invokeSuspend", v = 2)
public final class SendFeedbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final FeedbackActivity activity;
    // The first body part; it goes before the blank line that separates it from message.
    public final String string;
    public final String message;

    public SendFeedbackCoroutine(FeedbackActivity feedbackActivity, String str, String str2, Continuation<? super SendFeedbackCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = feedbackActivity;
        this.string = str;
        this.message = str2;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A new instance per launch carries the same strings and starts at label 0.
        return (Continuation<Unit>) (Continuation) new SendFeedbackCoroutine(this.activity, this.string, this.message, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is cast to CoroutineScope, so any other type throws
        // ClassCastException.
        return ((SendFeedbackCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                FeedbackSender sendFeedBack = FeedbackSender.INSTANCE;
                // With string "A" and message "B" the text is the prefix followed by "A\n\nB".
                String str = PushMessageUtilsKt.decodeString("", "") + this.string + "\n\n" + this.message;
                this.label = 1;
                // This block is passed as the continuation, so a suspending send returns the
                // marker and resumes here at label 1.
                if (sendFeedBack.send(this.activity, str, true, this) == object) {
                    return object;
                }
                break;
            case 1:
                // A failure inside send arrives as the resume value and is rethrown here.
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
        }
        return Unit.INSTANCE;
    }
}
