package app.callbacks;

import android.graphics.ColorSpace;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import color.TransferFunction;
import dispatch.Dispatcher;
import media.Metadata;
import media.Player;
import presenter.Binding;
import presenter.Presenter;
import util.EventDispatcher;

/**
 * As in MultiPurposeCallback, kind 0 means p is Metadata and any other kind means p is a
 * Binding.Callback.
 */
public final class ListenerAdapter implements EventDispatcher.Invocation, TransferFunction, Dispatcher.Invocation, Continuation {
   public final int kind;
   public final Object p;

   public ListenerAdapter(Object target, int kind) {
      this.kind = kind;
      this.p = target;
   }

   @Override
   public double applyTransfer(double value) {
      return ((ColorSpace.Rgb)this.p).getOetf().applyAsDouble(value);
   }

   @Override
   public void invoke(Object listener) {
      switch(this.kind) {
      case 0:
         ((Player.Listener)listener).onMetadata((Metadata)this.p);
         return;
      default:
         ((Presenter.Listener)listener).onValueChanged(((Binding.Callback)this.p).this$0.value);
         return;
      }
   }

   @Override
   public Object then(Task task) {
      boolean successful = task.isSuccessful();
      TaskCompletionSource source = (TaskCompletionSource)this.p;
      if (successful) {
         // setResult and setException throw if the source is already complete, so only one
         // continuation may feed it.
         source.setResult(task.getResult());
      } else if (task.getException() != null) {
         source.setException(task.getException());
      }
      return null;
   }
}
