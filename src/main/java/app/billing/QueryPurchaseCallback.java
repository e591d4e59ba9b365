/*
 * Bridges a purchase query for one product type into a suspended coroutine. Each listener method
 * logs the outcome and resumes the stored continuation, with the purchased items on success or
 * with a failed result on an error or an init failure.
 */
package app.billing;

import kotlin.ResultKt;
import android.util.Log;
import com.android.billingclient.api.Purchase;
import listener.BillingListener;
import java.util.ArrayList;
import org.jetbrains.annotations.Nullable;
import kotlinx.coroutines.CancellableContinuation;

public final class QueryPurchaseCallback implements BillingListener {
   public final CancellableContinuation continuation;
   public final String purchaseType;

   public QueryPurchaseCallback(String purchaseType, CancellableContinuation continuation) {
      this.purchaseType = purchaseType;
      this.continuation = continuation;
   }

   @Override
   public void onSuccess(@Nullable ArrayList<Purchase> purchaseList) {
      Log.i("IapManager", "queryPurchaseByType " + this.purchaseType + " result: " + purchaseList);
      ArrayList allPurchases = new ArrayList<>();
      for (Purchase purchase : purchaseList) {
         // Only purchases in state 1, the Play Billing purchased state, are kept; pending
         // purchases, unspecified ones and null entries are dropped.
         if (purchase != null && purchase.getPurchaseState() == 1) {
            allPurchases.add(purchase);
         }
      }

      CancellableContinuation continuation = this.continuation;
      // Resuming is skipped once the continuation is no longer active, for example after it has
      // been cancelled.
      if (continuation.isActive()) {
         continuation.resumeWith(ResultBox.box(allPurchases));
      }
   }

   @Override
   public void onError(@Nullable String error) {
      Log.e("IapManager", "queryPurchaseByType " + this.purchaseType + " error: " + error);
      CancellableContinuation continuation = this.continuation;
      if (continuation.isActive()) {
         String message = error != null ? error : "Query failed";
         // createFailure wraps the exception so that resumeWith delivers it as a failure; a null
         // error becomes "Query failed".
         Object failure = ResultKt.createFailure(new Exception(message));
         continuation.resumeWith(ResultBox.box(failure));
      }

   }

   @Override
   public void onInitFailed(@Nullable String initError) {
      Log.e("IapManager", "queryPurchaseByType " + this.purchaseType + " initFailed: " + initError);
      CancellableContinuation continuation = this.continuation;
      if (continuation.isActive()) {
         String message = initError != null ? initError : "Init failed";
         Object failure = ResultKt.createFailure(new Exception(message));
         continuation.resumeWith(ResultBox.box(failure));
      }

   }
}
