/*
 * A Function0 that dispatches on kind over its target: it launches the day-streak screen, records
 * an event and sets a preference before closing a prompt dialog, reads a source string or a speed
 * index from an activity's intent, or, for any other kind, hands a pending URL list on once. Each
 * kind casts the target to the type it needs.
 */
package app.debug.actions;

import android.content.Intent;

import kotlin.jvm.functions.Function0;
import app.params.PushMessageUtilsKt;
import app.ui.PromptDialogFragment;
import kotlin.Unit;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.A0_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.b_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.h;

import ralrerio.dumbbellapp.homeworkout.data.AppSp;
import ralrerio.dumbbellapp.homeworkout.debug.DebugActivityNew;
import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakActivity;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutDataDetailActivity;
import ralrerio.dumbbellapp.homeworkout.ui.activity.VideoSpeedActivity;

import java.util.List;

public final class DispatchAction implements Function0 {
    public final Object target;
    public final int kind;

    public DispatchAction(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                final DebugActivityNew debugActivityNew = (DebugActivityNew) target;
                final String str = PushMessageUtilsKt.decodeString("", "");
                DayStreakActivity.Companion.launch(debugActivityNew, str);
                return Unit.INSTANCE;
            }
            case 1: {
                final String str = PushMessageUtilsKt.decodeString("", "");
                final PromptDialogFragment promptDialogFragment = (PromptDialogFragment) target;
                promptDialogFragment.trackEvent(str);
                AppSp.INSTANCE.enablePref25();
                // Dismissal comes last, after the event is tracked and the preference is set.
                promptDialogFragment.dismissSafely();
                return Unit.INSTANCE;
            }
            case 2: {
                final MyWorkoutDataDetailActivity myWorkoutDataDetailActivity = (MyWorkoutDataDetailActivity) target;
                final String sourceExtraKey = MyWorkoutDataDetailActivity.sourceExtraKey;
                final Intent intent = myWorkoutDataDetailActivity.getIntent();
                // A null intent is handled as well as a missing extra, and both reach the fallback
                // below.
                if (intent != null) {
                    final String stringExtra = intent.getStringExtra(MyWorkoutDataDetailActivity.sourceExtraKey);
                    if (stringExtra != null) {
                        return stringExtra;
                    }
                }
                // Falls back to the default when the extra is missing.
                final String resultExtraKey = MyWorkoutDataDetailActivity.resultExtraKey;
                // The fallback returns the static resultExtraKey value itself, not anything read
                // from the intent.
                return resultExtraKey;
            }
            case 3: {
                final VideoSpeedActivity videoSpeedActivity = (VideoSpeedActivity) target;
                // The speed index defaults to 0 when the extra is absent.
                return videoSpeedActivity.getIntent().getIntExtra(VideoSpeedActivity.EXTRA_SPEED_INDEX, 0);
            }
            default: {
                final h renderer = (h) target;
                final b_2 tracking = renderer.q;
                final Integer position = renderer.z;
                final List<String> urls = tracking.a;
                // The list is passed on together with the renderer's z and i values and is then
                // set to null, so a second invoke finds null and skips the call.
                if (urls != null) {
                    ((A0_2) tracking.c).a(urls, null, position, renderer.i);
                    tracking.a = null;
                }
                return Unit.INSTANCE;
            }
        }
    }

}
