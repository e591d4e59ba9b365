/*
 * Adapts the billing library's purchase-update callback to a static handler: each update, with its
 * BillingResult and purchase list, goes to mh_2.b along with the owner and callback captured at
 * construction.
 */
package app.dispatch;

import com.inmobi.media.mh_2;

import java.util.List;

public final class BillingUpdateListener implements com.android.billingclient.api.PurchasesUpdatedListener {
    public final mh_2 owner;
    public final kotlin.jvm.functions.Function1 callback;

    public BillingUpdateListener(kotlin.jvm.functions.Function1 callback, mh_2 owner) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onPurchasesUpdated(com.android.billingclient.api.BillingResult result, List list) {
        mh_2.b(this.owner, this.callback, result, list);
    }
}
