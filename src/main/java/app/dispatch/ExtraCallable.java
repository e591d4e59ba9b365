/*
 * Exposes one of six lazily computed values behind a single Function0, choosing by the kind set at
 * construction and casting the stored target to the matching type. The cases return an SDK value,
 * a string resource, a flag update on the main activity, an intent extra, a nested field, or a
 * shared boolean state flow built from two sources.
 */
package app.dispatch;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

import android.content.Context;
import android.content.Intent;

import com.inmobi.media.lj_2;
import com.moloco.sdk.internal.ortb.model.e_2;

import ralrerio.dumbbellapp.homeworkout.ui.MainActivity;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;

import kotlin.reflect.KProperty;

import app.params.PushMessageUtilsKt;

public final class ExtraCallable implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public ExtraCallable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return lj_2.j((lj_2) this.target);
            case 1:
                return ((Context) this.target).getString(2131951693);
            case 2:
                ((MainActivity) this.target).delayElapsed = true;
                return kotlin.Unit.INSTANCE;
            case 3:
                KProperty<Object>[] kPropertyArr = MyWorkoutInstructionActivity.delegatedProperties;
                Intent intent = ((MyWorkoutInstructionActivity) this.target).getIntent();
                // Falls back to an empty string when the activity has no intent or the extra is
                // absent, so this case never returns null.
                if (intent != null) {
                    String stringExtra = intent.getStringExtra(PushMessageUtilsKt.decodeString("", ""));
                    if (stringExtra != null) {
                        return stringExtra;
                    }
                }
                return "";
            case 4:
                return ((e_2) this.target).d.d;
            default:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m_2 renderer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m_2) this.target;
                kotlinx.coroutines.flow.MutableStateFlow stateFlow = renderer.m;
                StateFlow<Boolean> visible = renderer.k.l();
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j_2 transform = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j_2(3,
                        null);
                // Combines the renderer's own state flow with the visibility flow. stateIn begins
                // collecting at once in scope renderer.e, and the result reads false until the
                // first combined value arrives.
                Flow combined = kotlinx.coroutines.flow.FlowKt.combine(stateFlow, visible, transform);
                SharingStarted started = SharingStarted.Companion.getEagerly();
                return kotlinx.coroutines.flow.FlowKt.stateIn(combined, renderer.e, started, Boolean.FALSE);
        }
    }
}
