package app.callbacks;

import base.Supplier;

public final class ValueSupplier implements Supplier {
   public final PlayerState owner;

   public ValueSupplier(PlayerState owner) {
      this.owner = owner;
   }

   @Override
   public final Object get() {
      // Reads currentValue on every call, so later updates are seen.
      return this.owner.currentValue;
   }
}
