/*
 * Suspending block that waits 100 ms and then adjusts the feedback screen's layout around the
 * keyboard. On resuming it stops if the activity is finishing. Otherwise it sets the send button's
 * bottom margin and the keyboard spacer's height from the expanded flag, then reapplies both
 * layout params so the views lay out again. When collapsed it also posts a SwitchRunnable3 on the
 * spacer 10 ms later.
 */
package app.settings;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import databinding.FeedbackBinding;
import app.dispatch.SwitchRunnable3;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.params.PushMessageUtilsKt;
import v7.DimenUtil;
import com.zaldadex.workout.framework.feature.me.FeedbackActivity;

@DebugMetadata(c = "com.zaldadex.workout.framework.feature.me.FeedbackActivity$updateBottomViewHeight$1", f = "FeedbackActivity.kt", l = {228}, m = "invokeSuspend", v = 2)
public final class BottomViewHeightCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // State machine position: 0 before the delay, 1 after it resumes; any other value throws
    // IllegalStateException.
    public int label;
    public final FeedbackActivity activity;
    public final boolean expanded;
    // Added to the 10 dp margin only when expanded; the collapsed margin ignores it.
    public final int extraMargin;

    public BottomViewHeightCoroutine(FeedbackActivity feedbackActivity, boolean z, int i, Continuation<? super BottomViewHeightCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = feedbackActivity;
        this.expanded = z;
        this.extraMargin = i;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets a fresh instance, so label starts at 0; the scope argument is not
        // stored.
        return (Continuation<Unit>) (Continuation) new BottomViewHeightCoroutine(this.activity, this.expanded, this.extraMargin, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The first argument is cast to CoroutineScope, so any other type throws
        // ClassCastException.
        return ((BottomViewHeightCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object object = CoroutineSingletons.COROUTINE_SUSPENDED;
        FeedbackActivity feedbackActivity;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                this.label = 1;
                // If delay suspends, the marker is returned and the machine later resumes at label
                // 1.
                if (DelayKt.delay((long)100, this) == object) {
                    return object;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                break;
            default:
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
        }
        feedbackActivity = this.activity;
        // The activity may finish during the delay, so its views are left untouched then.
        if (feedbackActivity.isFinishing()) {
            return Unit.INSTANCE;
        }
        FeedbackBinding binding = feedbackActivity.getBinding();
        View bottomView = binding.sendButton;
        ViewGroup.LayoutParams bottomLayoutParams = bottomView.getLayoutParams();
        if (bottomLayoutParams == null) {
            // Null layout params cannot be adjusted, so this throws instead of continuing.
            throw new NullPointerException(PushMessageUtilsKt.decodeString("", ""));
        }
        // The cast assumes MarginLayoutParams; other params types throw ClassCastException.
        ViewGroup.MarginLayoutParams bottomMarginLayoutParams = (ViewGroup.MarginLayoutParams) bottomLayoutParams;
        // Expanded gives the DimenUtil value for 10 dp plus extraMargin; collapsed uses the value
        // for 20 dp alone.
        bottomMarginLayoutParams.bottomMargin = this.expanded ? DimenUtil.dpToPx(feedbackActivity, 10.0F) + this.extraMargin : DimenUtil.dpToPx(feedbackActivity, 20.0F);
        bottomView.setLayoutParams(bottomMarginLayoutParams);
        View spacerView = binding.keyboardSpacer;
        ViewGroup.LayoutParams spacerLayoutParams = spacerView.getLayoutParams();
        if (spacerLayoutParams == null) {
            throw new NullPointerException(PushMessageUtilsKt.decodeString("", ""));
        }
        ConstraintLayout.LayoutParams spacerParams = (ConstraintLayout.LayoutParams) spacerLayoutParams;
        if (this.expanded) {
            // The product is truncated by the int cast: a screen height of 2000 gives a 600
            // spacer.
            spacerParams.height = (int) (0.3f * ((float)DimenUtil.getScreenHeight(feedbackActivity)));
        } else {
            spacerParams.height = 0;
            FeedbackBinding currentBinding = feedbackActivity.getBinding();
            // Posted before the zero height is applied below, but it runs 10 ms later, after
            // setLayoutParams has taken effect.
            SwitchRunnable3 runnable = new SwitchRunnable3(2, feedbackActivity, currentBinding);
            currentBinding.keyboardSpacer.postDelayed(runnable, 10L);
        }
        spacerView.setLayoutParams(spacerParams);
        return Unit.INSTANCE;
    }
}
