package app.dispatch;

import Ci.Y_2;
import Ci.n0_2;
import Ci.q0_2;

import android.content.Context;
import android.content.Intent;

import com.inmobi.media.lj_2;
import com.moloco.sdk.internal.ortb.model.e_2;

import ralrerio.dumbbellapp.homeworkout.ui.MainActivity;
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity;

import kotlin.reflect.KProperty;

import app.params.PushMessageUtilsKt;

public final class ExtraCallable implements oi.a_2 {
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
                return Zh.I_2.a;
            case 3:
                KProperty<Object>[] kPropertyArr = MyWorkoutInstructionActivity.$$delegatedProperties;
                Intent intent = ((MyWorkoutInstructionActivity) this.target).getIntent();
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
                Ci.r0_2 stateFlow = renderer.m;
                q0_2<Boolean> visible = renderer.k.l();
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j_2 transform = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j_2(3,
                        null);
                Y_2 combined = new Y_2(stateFlow, visible, transform);
                n0_2 started = Ci.m0_2.a_2.a;
                return Ci.j_2.o(combined, renderer.e, started, Boolean.FALSE);
        }
    }
}
