package app.dispatch;

import com.inmobi.media.mh_2;

import java.util.List;

public final class BillingUpdateListener implements d6.g_2 {
    public final mh_2 owner;
    public final oi.l_2 callback;

    public BillingUpdateListener(oi.l_2 callback, mh_2 owner) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void c(com.android.billingclient.api.a_2 result, List list) {
        mh_2.b(this.owner, this.callback, result, list);
    }
}
