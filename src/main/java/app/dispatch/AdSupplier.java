/*
 * Returns the result of Je_2.d() on every invoke, with no state.
 */
package app.dispatch;

import com.inmobi.media.Je_2;

import kotlin.jvm.functions.Function0;

public final class AdSupplier implements Function0 {
   @Override
   public final Object invoke() {
      return Je_2.d();
   }
}
