/*
 * Handles the result of a purchase flow for one SKU. A success, or a failure saying the item is
 * already owned, records the purchase through IapManager.addPurchase and then calls
 * showDelayedMessage on the bridge. Other failures reach the bridge as a BillingError. A success
 * is recorded only when the SKU is in SkuRegistry's subscription or in-app list, and the newest
 * purchase in the list supplies the time, token and order id.
 */
package app.billing;

import app.iap.IapManager;
import app.settings.AnalyticsFragmentBridge;
import com.android.billing.data.SkuDetail;
import com.android.billingclient.api.Purchase;
import android.text.TextUtils;
import android.util.Log;
import listener.PurchaseListener;
import java.util.Iterator;
import java.util.List;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;

public final class PurchaseCallback implements PurchaseListener {
   public final SkuDetail skuDetail;
   public final AnalyticsFragmentBridge callback;

   public PurchaseCallback(SkuDetail skuDetail, AnalyticsFragmentBridge callback) {
      this.skuDetail = skuDetail;
      this.callback = callback;
   }

   @Override
   public void onPurchaseSuccess(@Nullable List<Purchase> purchases) {
      // An empty SKU is only logged, so nothing is recorded and the bridge is not notified.
      if (this.skuDetail.getSku().length() == 0) {
         Log.i("IapManager", "onPurchaseSuccess but sku is empty");
      } else if (SkuRegistry.subscriptionSkus.contains(this.skuDetail.getSku()) || SkuRegistry.validSkus.contains(this.skuDetail.getSku())) {
         Log.i("IapManager", "onPurchaseSuccess");
         Purchase purchase = null;
         if (purchases != null) {
            // pick the most recent purchase
            Iterator iterator = purchases.iterator();
            if (iterator.hasNext()) {
               Object latest = iterator.next();
               if (iterator.hasNext()) {
                  long latestTime = ((Purchase)latest).getPurchaseTime();

                  do {
                     Object candidate = iterator.next();
                     long candidateTime = ((Purchase)candidate).getPurchaseTime();
                     // The strict comparison keeps the earlier element on ties; for times 100,
                     // 300, 200 the loop ends holding the 300 purchase.
                     if (latestTime < candidateTime) {
                        latest = candidate;
                        latestTime = candidateTime;
                     }
                  } while(iterator.hasNext());
               }

               purchase = (Purchase)latest;
            }
         }

         // With a null or empty list there is no purchase, so the current clock time is used and
         // the token and order id fall back to empty strings.
         long purchaseTime = purchase != null ? purchase.getPurchaseTime() : System.currentTimeMillis();
         String token = null;
         if (purchase != null) {
            String purchaseToken = purchase.getPurchaseToken();
            if (purchaseToken != null) {
               token = purchaseToken;
            }
         }

         if (token == null) {
            token = "";
         }

         String orderId = null;
         if (purchase != null) {
            String orderIdStr = purchase.getOrderId();
            // An empty order id is treated like a missing one and also ends as an empty string.
            if (!TextUtils.isEmpty(orderIdStr)) {
               orderId = orderIdStr;
            }
         }

         if (orderId == null) {
            orderId = "";
         }

         IapManager.addPurchase(purchaseTime, this.skuDetail.getSku(), token, orderId, this.skuDetail.getType());
         this.callback.showDelayedMessage();
      } else {
         Log.i("IapManager", "onPurchaseSuccess but sku is not correct");
      }

   }

   @Override
   public void onPurchaseFailed(@Nullable String msg) {
      Log.i("IapManager", "onPurchaseFailed: " + msg);
      AnalyticsFragmentBridge callback = this.callback;
      if (msg != null) {
         // The match is case-sensitive, and a cancellation returns without recording or showing
         // anything.
         if (StringsKt.contains(msg, "1 # User canceled", false)) {
            return;
         }
      }

      if (msg != null) {
         // An already owned item is recorded as bought now, with an empty token and order id, then
         // handled like a success.
         if (StringsKt.contains(msg, "7 # Item already owned", false)) {
            long now = System.currentTimeMillis();
            SkuDetail detail = this.skuDetail;
            String sku = detail.getSku();
            IapManager.addPurchase(now, sku, "", "", detail.getType());
            callback.showDelayedMessage();
            return;
         }
      }

      // Any other message, including null, reaches the bridge wrapped in a BillingError.
      callback.showPurchaseMessage(new BillingError(msg));
   }

   @Override
   public void onInitFailed(@Nullable String msg) {
      Log.i("IapManager", "initFailed: " + msg);
      this.callback.showPurchaseMessage(new BillingError(msg));
   }
}
