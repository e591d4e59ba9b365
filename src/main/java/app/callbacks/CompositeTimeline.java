/*
 * Presents an ordered list of child timelines as one timeline by offsetting each child's window
 * and period indices and tagging its uids. Every method casts this to PlaylistTimeline and reads
 * its parallel arrays timelines, firstWindowIndices, firstPeriodIndices and uids, plus the
 * childIndexByUid map. A global index is located by a floor search over the offset arrays,
 * resolved by the child, and then shifted back; period uids become Pair(childUid, uidInChild).
 * Child order under shuffle comes from the ShuffleOrder, and empty children are passed over when
 * moving between windows.
 */
package app.callbacks;

import android.util.Pair;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ShuffleOrder;
import com.google.android.exoplayer2.util.Util;

public abstract class CompositeTimeline extends Timeline {
   public static final int DEFAULT_INDEX = 0;
   public final ShuffleOrder shuffleOrder;
   /**
    * Read once from the shuffle order, so the shuffle order must have exactly one entry per child.
    */
   public final int childCount;

   public CompositeTimeline(ShuffleOrder shuffleOrder) {
      this.shuffleOrder = shuffleOrder;
      this.childCount = shuffleOrder.getLength();
   }

   @Override
   public final int getFirstWindowIndex(boolean shuffle) {
      if (this.childCount == 0) {
         return -1;
      }
      int childIndex = DEFAULT_INDEX;
      if (shuffle) {
         childIndex = this.shuffleOrder.getFirstIndex();
      }

      PlaylistTimeline playlist = (PlaylistTimeline)this;
      Timeline[] timelines = playlist.timelines;
      // Empty children have no windows, so the walk moves on in play order; with child sizes [0,
      // 0, 3] and no shuffle it reaches child 2 and returns that child's first window plus offset
      // 0.
      while(timelines[childIndex].isEmpty()) {
         childIndex = this.getNextChildIndex(childIndex, shuffle);
         if (childIndex == -1) {
            return -1;
         }
      }

      int firstWindowIndexInChild = playlist.firstWindowIndices[childIndex];
      return timelines[childIndex].getFirstWindowIndex(shuffle) + firstWindowIndexInChild;
   }

   @Override
   public final int getIndexOfPeriod(Object uid) {
      if (!(uid instanceof Pair)) {
         return -1;
      }
      Pair pair = (Pair)uid;
      Object childUid = pair.first;
      Object periodUid = pair.second;
      PlaylistTimeline playlist = (PlaylistTimeline)this;
      Integer index = playlist.childIndexByUid.get(childUid);
      int childIndex;
      if (index == null) {
         childIndex = -1;
      } else {
         childIndex = index;
      }
      if (childIndex == -1) {
         return -1;
      }
      int periodIndexInChild = playlist.timelines[childIndex].getIndexOfPeriod(periodUid);
      // Example: a pair naming child 2, with firstPeriodIndices [0, 3, 5] and period 1 inside that
      // child, gives 6; an unknown child or period gives -1.
      return periodIndexInChild != -1 ? playlist.firstPeriodIndices[childIndex] + periodIndexInChild : -1;
   }

   @Override
   public final int getLastWindowIndex(boolean shuffle) {
      int childIndex = this.childCount;
      if (childIndex == 0) {
         return -1;
      }
      if (shuffle) {
         childIndex = this.shuffleOrder.getLastIndex();
      } else {
         --childIndex;
      }

      PlaylistTimeline playlist = (PlaylistTimeline)this;
      Timeline[] timelines = playlist.timelines;
      while(timelines[childIndex].isEmpty()) {
         childIndex = this.getPreviousChildIndex(childIndex, shuffle);
         if (childIndex == -1) {
            return -1;
         }
      }

      int firstWindowIndexInChild = playlist.firstWindowIndices[childIndex];
      return timelines[childIndex].getLastWindowIndex(shuffle) + firstWindowIndexInChild;
   }

   @Override
   public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {
      PlaylistTimeline playlist = (PlaylistTimeline)this;
      int[] firstWindowIndices = playlist.firstWindowIndices;
      // The floor search finds the last child whose first window index is at most windowIndex,
      // which passes over empty children that share that start: with firstWindowIndices [0, 2, 2,
      // 5] and windowIndex 3 it picks child 2, and the child sees window 1.
      int childIndex = Util.binarySearchFloor(firstWindowIndices, windowIndex + 1, false, false);
      int firstWindowIndexInChild = firstWindowIndices[childIndex];
      Timeline[] timelines = playlist.timelines;
      // Mode 2 is handed to the child as 0, so running off a child's end falls through to the next
      // child instead of wrapping inside it; other modes pass through unchanged.
      int nextWindowIndexInChild = timelines[childIndex].getNextWindowIndex(windowIndex - firstWindowIndexInChild, repeatMode != 2 ? repeatMode : 0, shuffle);
      if (nextWindowIndexInChild != -1) {
         return firstWindowIndexInChild + nextWindowIndexInChild;
      }

      // skip empty children
      int nextChildIndex;
      for(nextChildIndex = this.getNextChildIndex(childIndex, shuffle); nextChildIndex != -1 && timelines[nextChildIndex].isEmpty(); nextChildIndex = this.getNextChildIndex(nextChildIndex, shuffle)) {
      }

      if (nextChildIndex != -1) {
         int firstWindowIndexInNextChild = firstWindowIndices[nextChildIndex];
         return timelines[nextChildIndex].getFirstWindowIndex(shuffle) + firstWindowIndexInNextChild;
      }
      // repeat mode 2 wraps around to the start
      if (repeatMode == 2) {
         return this.getFirstWindowIndex(shuffle);
      }
      return -1;
   }

   @Override
   public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
      PlaylistTimeline playlist = (PlaylistTimeline)this;
      int[] firstPeriodIndices = playlist.firstPeriodIndices;
      // The same floor search as for windows, here over the period offsets.
      int childIndex = Util.binarySearchFloor(firstPeriodIndices, periodIndex + 1, false, false);
      int firstWindowIndexInChild = playlist.firstWindowIndices[childIndex];
      int firstPeriodIndexInChild = firstPeriodIndices[childIndex];
      playlist.timelines[childIndex].getPeriod(periodIndex - firstPeriodIndexInChild, period, setIds);
      // The child fills the period in its own coordinates, so its window index is shifted into the
      // playlist's.
      period.windowIndex += firstWindowIndexInChild;
      if (setIds) {
         Object childUid = playlist.uids[childIndex];
         Object periodUid = period.uid;
         // Throws NullPointerException if the child set no uid; the Pair built next is the form
         // that getIndexOfPeriod and getPeriodByUid unpack.
         periodUid.getClass();
         period.uid = Pair.create(childUid, periodUid);
      }

      return period;
   }

   @Override
   public final Period getPeriodByUid(Object uid, Period period) {
      // No type or lookup check is made here, so uid must be a Pair this timeline produced; the
      // caller's Pair, not the child's uid, is stored back into the period.
      Pair pair = (Pair)uid;
      Object childUid = pair.first;
      Object periodUid = pair.second;
      PlaylistTimeline playlist = (PlaylistTimeline)this;
      Integer index = playlist.childIndexByUid.get(childUid);
      int childIndex;
      if (index == null) {
         childIndex = -1;
      } else {
         childIndex = index;
      }
      int firstWindowIndexInChild = playlist.firstWindowIndices[childIndex];
      playlist.timelines[childIndex].getPeriodByUid(periodUid, period);
      period.windowIndex += firstWindowIndexInChild;
      period.uid = uid;
      return period;
   }

   @Override
   public final int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {
      PlaylistTimeline playlist = (PlaylistTimeline)this;
      int[] firstWindowIndices = playlist.firstWindowIndices;
      int childIndex = Util.binarySearchFloor(firstWindowIndices, windowIndex + 1, false, false);
      int firstWindowIndexInChild = firstWindowIndices[childIndex];
      Timeline[] timelines = playlist.timelines;
      // As in getNextWindowIndex, mode 2 is given to the child as 0, so wrapping is decided across
      // the whole playlist.
      int previousWindowIndexInChild = timelines[childIndex].getPreviousWindowIndex(windowIndex - firstWindowIndexInChild, repeatMode == 2 ? 0 : repeatMode, shuffle);
      if (previousWindowIndexInChild != -1) {
         return firstWindowIndexInChild + previousWindowIndexInChild;
      }

      // skip empty children
      int previousChildIndex;
      // Stepping backwards follows the same child order as getNextWindowIndex.
      for(previousChildIndex = this.getPreviousChildIndex(childIndex, shuffle); previousChildIndex != -1 && timelines[previousChildIndex].isEmpty(); previousChildIndex = this.getPreviousChildIndex(previousChildIndex, shuffle)) {
      }

      if (previousChildIndex != -1) {
         int firstWindowIndexInPreviousChild = firstWindowIndices[previousChildIndex];
         // Stepping back into a child lands on that child's last window.
         return timelines[previousChildIndex].getLastWindowIndex(shuffle) + firstWindowIndexInPreviousChild;
      }
      // repeat mode 2 wraps around to the end
      if (repeatMode == 2) {
         return this.getLastWindowIndex(shuffle);
      }
      return -1;
   }

   @Override
   public final Object getUidOfPeriod(int periodIndex) {
      PlaylistTimeline playlist = (PlaylistTimeline)this;
      int[] firstPeriodIndices = playlist.firstPeriodIndices;
      int childIndex = Util.binarySearchFloor(firstPeriodIndices, periodIndex + 1, false, false);
      int firstPeriodIndexInChild = firstPeriodIndices[childIndex];
      Object periodUid = playlist.timelines[childIndex].getUidOfPeriod(periodIndex - firstPeriodIndexInChild);
      // Matches the Pair form that getPeriod builds when setIds is true.
      return Pair.create(playlist.uids[childIndex], periodUid);
   }

   @Override
   public final Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
      PlaylistTimeline playlist = (PlaylistTimeline)this;
      int[] firstWindowIndices = playlist.firstWindowIndices;
      int childIndex = Util.binarySearchFloor(firstWindowIndices, windowIndex + 1, false, false);
      int firstWindowIndexInChild = firstWindowIndices[childIndex];
      int firstPeriodIndexInChild = playlist.firstPeriodIndices[childIndex];
      playlist.timelines[childIndex].getWindow(windowIndex - firstWindowIndexInChild, window, defaultPositionProjectionUs);
      Object childUid = playlist.uids[childIndex];
      // A child's single-window uid is replaced by the child uid alone; any other window uid is
      // paired with the child uid so it stays unique.
      window.uid = !Window.SINGLE_WINDOW_UID.equals(window.uid) ? Pair.create(childUid, window.uid) : childUid;
      // The period range is shifted: periods 0..1 in a child that starts at period 3 become 3..4.
      window.firstPeriodIndex += firstPeriodIndexInChild;
      window.lastPeriodIndex += firstPeriodIndexInChild;
      return window;
   }

   /**
    * Without shuffle the order is plain index order, with -1 past the last child; in shuffle mode
    * the ShuffleOrder decides, including where the order ends.
    */
   public final int getNextChildIndex(int childIndex, boolean shuffle) {
      if (shuffle) {
         return this.shuffleOrder.getNextIndex(childIndex);
      } else if (childIndex < this.childCount - 1) {
         return childIndex + 1;
      } else {
         return -1;
      }
   }

   public final int getPreviousChildIndex(int childIndex, boolean shuffle) {
      if (shuffle) {
         return this.shuffleOrder.getPreviousIndex(childIndex);
      } else if (childIndex > 0) {
         return childIndex - 1;
      } else {
         return -1;
      }
   }
}
