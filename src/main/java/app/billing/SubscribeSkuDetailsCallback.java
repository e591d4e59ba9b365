/*
 * Receives subscription product details and passes them to IapManager.cacheSkuDetails, the same
 * call used for in-app details; errors and init failures are only logged.
 */
package app.billing;

import android.util.Log;
import app.iap.IapManager;
import listener.SkuQueryListener;
import java.util.List;
import org.jetbrains.annotations.Nullable;
import com.android.billingclient.api.ProductDetails;

public final class SubscribeSkuDetailsCallback implements SkuQueryListener {
   @Override
   public void onSkuDetailsLoaded(@Nullable List<ProductDetails> result) {
      Log.i("IapManager", "query subscribe sku details: " + result);
      // Nothing is cached for a null or empty result.
      if (result != null && !result.isEmpty()) {
         IapManager.cacheSkuDetails(result);
      }

   }

   @Override
   public void onError(@Nullable String error) {
      Log.e("IapManager", "error: " + error);
   }

   @Override
   public void onInitFailed(@Nullable String initError) {
      Log.e("IapManager", "initFailed: " + initError);
   }
}
