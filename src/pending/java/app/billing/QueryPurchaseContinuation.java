/*
 * Keeps a suspended purchase query so it can be resumed. invokeSuspend stores the delivered
 * result, sets the top bit of label and calls IapManager.queryPurchase again, passing itself as
 * the continuation.
 */
package app.billing;

import Zh.r_2;
import android.content.Context;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(
   f = "IapManager.kt",
   l = {408},
   m = "queryPurchaseByTypeAsync-0E7RQCE",
   c = "com.android.billing.IapManager"
)
public final class QueryPurchaseContinuation extends ContinuationImpl {
   public final IapManager owner;
   public Object result;
   public int label;
   public Context context;

   public QueryPurchaseContinuation(IapManager owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      Object outcome = IapManager.queryPurchase(owner, null, null, this);
      // The suspension marker is passed straight back up; any other outcome is wrapped in r_2.
      if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return outcome;
      }
      return new r_2<>(outcome);
   }
}
