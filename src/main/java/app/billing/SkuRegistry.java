package app.billing;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class SkuRegistry {
   @NotNull
   public static final ArrayList validSkus = new ArrayList();
   /** The in-app products (the same list as {@link #validSkus}). */
   @NotNull
   public static final ArrayList<String> VALID_INAPP_SKUS = validSkus;
   /** The in-app products (the same list as {@link #validSkus}); the first is the ad removal. */
   @NotNull
   public static final ArrayList<String> skuList = validSkus;
   @NotNull
   public static final ArrayList subscriptionSkus = new ArrayList();
   @NotNull
   public static final SkuRegistry INSTANCE = new SkuRegistry();

   /** The in-app products registered so far. */
   @NotNull
   public final ArrayList<String> getValidSkus() {
      return VALID_INAPP_SKUS;
   }

   public final void addSkus(@NotNull String... skuList) {
      String[] skus = skuList;
      int count = skuList.length;

      for(int index = 0; index < count; ++index) {
         String sku = skus[index];
         if (!validSkus.contains(sku)) {
            validSkus.add(sku);
         }
      }

   }
}
