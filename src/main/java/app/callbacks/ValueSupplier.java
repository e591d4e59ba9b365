/*
 * Supplier whose get() reads the owner's private released field by reflection on every call and
 * returns it boxed.
 */
package app.callbacks;

import com.google.common.base.Supplier;

public final class ValueSupplier implements Supplier {
   public final Object owner;

   public ValueSupplier(Object owner) {
      this.owner = owner;
   }

   @Override
   public final Object get() {
      return releasedOf(this.owner);
   }

   /** The player's internal thread object (package-private in ExoPlayer) keeps its released flag private. */
   private static Object releasedOf(Object playerInternal) {
      try {
         // getDeclaredField looks only at the owner's runtime class, so the field must be declared
         // there and not in a superclass.
         java.lang.reflect.Field field = playerInternal.getClass().getDeclaredField("released");
         field.setAccessible(true);
         return field.get(playerInternal);
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
   }
}
