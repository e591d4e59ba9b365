/*
 * Computes one of seven values on demand by kind from a single held object. Kinds 0 to 2 return
 * SDK helper results, kind 3 returns a string resource, kind 4 runs a callback, and kind 5 reads a
 * long from arguments. Any other kind builds a shared boolean flow.
 */
package app.dispatch;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.SharingStarted;

import android.content.Context;
import android.os.BaseBundle;

import com.inmobi.media.gi_2;
import com.inmobi.media.lj_2;
import com.inmobi.media.we_2;

import ralrerio.dumbbellapp.homeworkout.ui.activity.ExerciseResultActivity;

import kotlin.reflect.KProperty;

public final class ValueCallable implements kotlin.jvm.functions.Function0 {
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
                return kotlin.Unit.INSTANCE;
            case 5:
                U7.C_2.a_2 companion = U7.C_2.j0;
                BaseBundle arguments = ((U7.C_2) this.p0).g_4;
                // Returns -1 both when the arguments bundle is null and when it lacks key k0, so
                // callers get one value for a missing entry.
                return arguments != null ? arguments.getLong(U7.C_2.k0, -1L) : -1L;
            default:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c_2 ad = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c_2) this.p0;
                kotlinx.coroutines.flow.MutableStateFlow state = ad.g;
                Flow other = ad.d.g;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.b_2 transform = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.b_2(3,
                        null);
                // Merges ad.g with ad.d.g and shares the result in scope ad.b from the start,
                // reading false until the first combined value arrives.
                Flow combined = kotlinx.coroutines.flow.FlowKt.combine(state, other, transform);
                SharingStarted started = SharingStarted.Companion.getEagerly();
                return kotlinx.coroutines.flow.FlowKt.stateIn(combined, ad.b, started, Boolean.FALSE);
        }
    }
}
