package app.billing;

import Zh.r_2;
import kotlin.ResultKt;
import android.util.Log;
import com.android.billingclient.api.Purchase;
import listener.BillingListener;
import java.util.ArrayList;
import org.jetbrains.annotations.Nullable;
import zi.m_2;

public final class QueryPurchaseCallback implements BillingListener {
   public final m_2 continuation;
   public final String purchaseType;

   public QueryPurchaseCallback(String purchaseType, m_2 continuation) {
      this.purchaseType = purchaseType;
      this.continuation = continuation;
   }

   @Override
   public void onSuccess(@Nullable ArrayList<Purchase> purchaseList) {
      Log.i("IapManager", "queryPurchaseByType " + this.purchaseType + " result: " + purchaseList);
      ArrayList allPurchases = new ArrayList<>();
      for (Purchase purchase : purchaseList) {
         if (purchase != null && purchase.b() == 1) {
            allPurchases.add(purchase);
         }
      }

      m_2 continuation = this.continuation;
      if (continuation.w()) {
         continuation.resumeWith(new r_2<>(allPurchases));
      }
   }

   @Override
   public void onError(@Nullable String error) {
      Log.e("IapManager", "queryPurchaseByType " + this.purchaseType + " error: " + error);
      m_2 continuation = this.continuation;
      if (continuation.w()) {
         String message = error != null ? error : "Query failed";
         r_2.a_2 failure = ResultKt.createFailure(new Exception(message));
         continuation.resumeWith(new r_2<>(failure));
      }

   }

   @Override
   public void onInitFailed(@Nullable String initError) {
      Log.e("IapManager", "queryPurchaseByType " + this.purchaseType + " initFailed: " + initError);
      m_2 continuation = this.continuation;
      if (continuation.w()) {
         String message = initError != null ? initError : "Init failed";
         r_2.a_2 failure = ResultKt.createFailure(new Exception(message));
         continuation.resumeWith(new r_2<>(failure));
      }

   }
}
