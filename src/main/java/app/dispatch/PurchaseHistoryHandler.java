/*
 * One class serves two unrelated callbacks, and the meaning of its two stored objects depends on
 * which one is called. As a datatransport critical section, execute expects holder to be an
 * Uploader and extra a HashMap from log source to count, and records each count as dropped events
 * with reason INVALID_PAYLOD. As a billing purchases listener, it expects an SDK object and a
 * Function1, and passes them with the billing result and purchase list to a static SDK method.
 */
package app.dispatch;

import com.inmobi.media.mh_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PurchaseHistoryHandler implements com.android.billingclient.api.PurchasesUpdatedListener, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection {
    public final Object holder;
    public final Object extra;

    public PurchaseHistoryHandler(Object obj, Object obj2) {
        this.holder = obj;
        this.extra = obj2;
    }

    @Override // d6.g_2
    public Object execute() {
        com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader eventStore = (com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader) this.holder;
        for (Map.Entry<String, Integer> entry : ((HashMap<String, Integer>) this.extra).entrySet()) {
            // Each int count is widened to long, so an entry mapping a source to 3 records 3
            // dropped events for that source.
            long intValue = entry.getValue().intValue();
            com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason reason = com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason.INVALID_PAYLOD;
            // The metrics store is looked up again by reflection for every entry.
            clientHealthMetricsStore(eventStore).recordLogEventDropped(intValue, reason, entry.getKey());
        }
        // The critical section has no result, so it returns null after the loop; an empty map
        // records nothing.
        return null;
    }

    /** The Uploader keeps its metrics store private: this lambda of Uploader reads it by reflection. */
    private static com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore clientHealthMetricsStore(com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader uploader) {
        try {
            // The field is found by its exact name on the Uploader class itself, and setAccessible
            // opens the private field for reading.
            java.lang.reflect.Field field = com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader.class.getDeclaredField("clientHealthMetricsStore");
            field.setAccessible(true);
            return (com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore) field.get(uploader);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure is wrapped in an unchecked IllegalStateException that
            // propagates out of execute.
            throw new IllegalStateException(e);
        }
    }

    @Override // m9.b_2.a_2
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List list) {
        mh_2.a((mh_2) this.holder, (kotlin.jvm.functions.Function1) this.extra, billingResult, list);
    }
}
