package app.billing;

import Zh.r_2;
import android.content.Context;
import fi.a_2;
import gi.d_2;
import gi.f_2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@f_2(
   f = "IapManager.kt",
   l = {408},
   m = "queryPurchaseByTypeAsync-0E7RQCE",
   c = "com.android.billing.IapManager"
)
public final class QueryPurchaseContinuation extends d_2 {
   public final IapManager owner;
   public Object result;
   public int label;
   public Context context;

   public QueryPurchaseContinuation(IapManager owner, d_2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      Object outcome = IapManager.queryPurchase(owner, null, null, this);
      if (outcome == a_2.COROUTINE_SUSPENDED) {
         return outcome;
      }
      return new r_2<>(outcome);
   }
}
