package app.callbacks;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ShuffleOrder;

import java.util.HashMap;

/**
 * The timeline of a playlist: the child timelines one after another, in the order given, each
 * known by its uid. {@link CompositeTimeline} maps the global window and period indices onto the
 * children with the offsets held here.
 */
public final class PlaylistTimeline extends CompositeTimeline {
   public final int windowCount;
   public final int periodCount;
   /** Global index of the first window of each child. */
   public final int[] firstWindowIndices;
   /** Global index of the first period of each child. */
   public final int[] firstPeriodIndices;
   public final Timeline[] timelines;
   public final Object[] uids;
   public final HashMap<Object, Integer> childIndexByUid;

   public PlaylistTimeline(Timeline[] timelines, Object[] uids, ShuffleOrder shuffleOrder) {
      super(shuffleOrder);
      int childCount = timelines.length;
      if (uids.length != childCount || shuffleOrder.getLength() != childCount) {
         throw new IllegalArgumentException("One uid and one shuffle position are needed per child timeline");
      }
      this.timelines = timelines.clone();
      this.uids = uids.clone();
      this.firstWindowIndices = new int[childCount];
      this.firstPeriodIndices = new int[childCount];
      this.childIndexByUid = new HashMap<>();
      int windows = 0;
      int periods = 0;
      for (int i = 0; i < childCount; i++) {
         Timeline timeline = timelines[i];
         this.firstWindowIndices[i] = windows;
         this.firstPeriodIndices[i] = periods;
         windows += timeline.getWindowCount();
         periods += timeline.getPeriodCount();
         this.childIndexByUid.put(uids[i], i);
      }
      this.windowCount = windows;
      this.periodCount = periods;
   }

   @Override
   public int getWindowCount() {
      return this.windowCount;
   }

   @Override
   public int getPeriodCount() {
      return this.periodCount;
   }
}
