package app.dispatch;

import com.inmobi.media.mh_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PurchaseHistoryHandler implements d6.g_2, m9.b_2.a_2 {
    public final Object holder;
    public final Object extra;

    public PurchaseHistoryHandler(Object obj, Object obj2) {
        this.holder = obj;
        this.extra = obj2;
    }

    @Override // d6.g_2
    public Object b() {
        k9.l_2 eventStore = (k9.l_2) this.holder;
        for (Map.Entry<String, Integer> entry : ((HashMap<String, Integer>) this.extra).entrySet()) {
            long intValue = entry.getValue().intValue();
            h9.c_2.a_2 reason = h9.c_2.a_2.INVALID_PAYLOD;
            eventStore.i.a(intValue, reason, entry.getKey());
        }
        return null;
    }

    @Override // m9.b_2.a_2
    public void c(com.android.billingclient.api.a_2 billingResult, List list) {
        mh_2.a((mh_2) this.holder, (oi.l_2) this.extra, billingResult, list);
    }
}
