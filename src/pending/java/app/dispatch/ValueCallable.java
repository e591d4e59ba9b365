package app.dispatch;

import Ci.Y_2;
import Ci.n0_2;

import android.content.Context;
import android.os.BaseBundle;

import com.inmobi.media.gi_2;
import com.inmobi.media.lj_2;
import com.inmobi.media.we_2;

import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseResultActivity;

import kotlin.reflect.KProperty;

public final class ValueCallable implements oi.a_2 {
    public final int kind;
    public final Object p0;

    public ValueCallable(Object p0, int i) {
        this.kind = i;
        this.p0 = p0;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        switch (i) {
            case 0:
                return gi_2.c((gi_2) this.p0);
            case 1:
                return lj_2.a((lj_2) this.p0);
            case 2:
                return we_2.g((we_2) this.p0);
            case 3:
                return ((Context) this.p0).getString(2131952749);
            case 4:
                KProperty<Object>[] kPropertyArr = ExerciseResultActivity.$$delegatedProperties;
                ((Fg.v_2) this.p0).invoke();
                return Zh.I_2.a;
            case 5:
                U7.C_2.a_2 companion = U7.C_2.j0;
                BaseBundle arguments = ((U7.C_2) this.p0).g_4;
                return arguments != null ? arguments.getLong(U7.C_2.k0, -1L) : -1L;
            default:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c_2 ad = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c_2) this.p0;
                Ci.r0_2 state = ad.g;
                Ci.d0_2 other = ad.d.g;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.b_2 transform = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.b_2(3,
                        null);
                Y_2 combined = new Y_2(state, other, transform);
                n0_2 started = Ci.m0_2.a_2.a;
                return Ci.j_2.o(combined, ad.b, started, Boolean.FALSE);
        }
    }
}
