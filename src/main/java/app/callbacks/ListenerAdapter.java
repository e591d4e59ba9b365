package app.callbacks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * As in MultiPurposeCallback, kind 0 means p is Metadata and any other kind means p is a
 * Binding.Callback.
 */
// R8 had also merged in a colour-space transfer function and a presenter value event of classes
// that are not in the app; they are left out. The interstitial ad manager keeps instances of this
// class only as holders of the screen in p.
public final class ListenerAdapter implements ListenerSet.Event, Continuation {
   public final int kind;
   public final Object p;

   public ListenerAdapter(Object target, int kind) {
      this.kind = kind;
      this.p = target;
   }

   @Override
   public void invoke(Object listener) {
      ((Player.Listener)listener).onMetadata((Metadata)this.p);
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
