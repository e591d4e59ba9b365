/*
 * One class implements several callback interfaces, with its mode set by whichever constructor
 * ran. The two extra constructors set mode 1 and mode 7. The mode matters only in g, which
 * restores an object from a Bundle keyed by 0, 1 and 2 written in base 36, and in invoke. The
 * other methods behave the same in every mode.
 */
package app.dispatch;

import V9.M_2;

import android.content.Context;
import android.os.Bundle;

import com.inmobi.media.mh_2;

import java.util.ArrayList;
import java.util.List;

import n0.V_2;
import n0.u_2$a_2$b;

public final class MultiCallbackHandler implements d6.h, com.google.android.exoplayer2.util.ListenerSet.Event, u9.g_2.a_2, Xc.f_2.a_2, n0.u_2, ka.n_2.a_2 {
    public final int mode;

    public MultiCallbackHandler(int i) {
        this.mode = i;
    }

    public MultiCallbackHandler(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime source, boolean enabled) {
        this.mode = 1;
    }

    public MultiCallbackHandler(v9.b_2.a_2 source, int first, int second) {
        this.mode = 7;
    }

    @Override
    public n0.t_2 a(V_2 input) {
        return n0.x_2.a(input, u_2$a_2$b.a);
    }

    @Override
    public String b(Context context) {
        // Features are checked in a fixed order: television, watch, automotive, embedded. The
        // first match wins, so a device reporting both watch and automotive gives "watch", and a
        // device with none gives an empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }

    @Override
    public void c(com.android.billingclient.api.BillingResult billingResult, List list) {
        mh_2.b(billingResult, list);
    }

    @Override // u9.g_2.a_2
    public u9.g_2 g(Bundle bundle) {
        Wb.u_2 formats;
        String string;
        switch (this.mode) {
            case 3:
                // Integer.toString(0, 36) is "0", so the bundle keys are single digits.
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(0, 36));
                // Without a list under key 0, the fallback Wb.S_2.e is used; otherwise the parcels
                // are restored through ka.a_2.a with u9.I_2.H.
                if (parcelableArrayList == null) {
                    Wb.w_2.b_2 listCompanion = Wb.w_2.b;
                    formats = Wb.S_2.e;
                } else {
                    formats = ka.a_2.a(u9.I_2.H, parcelableArrayList);
                }
                // A missing string under key 1 defaults to an empty string.
                string = bundle.getString(Integer.toString(1, 36), "");
                return new M_2(string, (u9.I_2[]) formats.toArray(new u9.I_2[0]));
            default:
                // Every mode except 3 lands here. The check passed to Kb.r_2.c is true only when
                // key 0 holds 3, and an absent key reads as -1.
                Kb.r_2.c(bundle.getInt(Integer.toString(0, 36), -1) == 3);
                // When key 1 is true, the boolean under key 2 (default false) goes to the
                // constructor; otherwise the no-argument constructor is used.
                return bundle.getBoolean(Integer.toString(1, 36), false) ? new u9.k0_2(bundle.getBoolean(Integer.toString(2, 36), false)) : new u9.k0_2();
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Both branches only call getClass, which throws on a null argument and otherwise has no
        // effect.
        switch (this.mode) {
            case 1:
                ((com.google.android.exoplayer2.analytics.AnalyticsListener) obj).getClass();
                return;
            default:
                ((v9.b_2) obj).getClass();
                return;
        }
    }
}
