/*
 * A source of items whose default count walks the whole sequence from getSource on each call.
 */
package app.paging;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

public interface CountableSource<T> {

  public default int getCount() {
    return SequencesKt.count(getSource());
  }

  @NotNull
  public Sequence<T> getSource();
}
