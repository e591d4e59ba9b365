package Uh;

import io.reactivex.internal.fuseable.QueueDisposable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each instance carries its own atomic integer inherited from AtomicInteger.
 */
public abstract class a_2<T> extends AtomicInteger implements QueueDisposable<T> {

  // Values are never offered through this queue view.
  @Override
  public final boolean offer(final T value) {
    throw new UnsupportedOperationException("Should not be called!");
  }
}
