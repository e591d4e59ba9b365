/*
 * Immutable position, speed and offset copied from a Builder; equality and hashing use all three
 * fields.
 */
package app.callbacks;

import java.util.Arrays;

public final class PositionSnapshot {
   public final long positionUs;
   public final float speed;
   public final long offsetUs;

   public PositionSnapshot(PositionSnapshot.Builder builder) {
      this.positionUs = builder.positionUs;
      this.speed = builder.speed;
      this.offsetUs = builder.offsetUs;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if (this == other) {
         return true;
      } else if (!(other instanceof PositionSnapshot)) {
         return false;
      } else {
         PositionSnapshot snapshot = (PositionSnapshot)other;
         // Speed is compared with !=, so a NaN speed never equals any other instance.
         if (this.positionUs != snapshot.positionUs || this.speed != snapshot.speed || this.offsetUs != snapshot.offsetUs) {
            equal = false;
         }

         return equal;
      }
   }

   @Override
   public final int hashCode() {
      Object[] values = new Object[]{Long.valueOf(this.positionUs), Float.valueOf(this.speed), Long.valueOf(this.offsetUs)};
      return Arrays.hashCode(values);
   }

   public static final class Builder {
      public long positionUs;
      public float speed;
      public long offsetUs;

      public Builder() {
         // The defaults are sentinels: Long.MIN_VALUE + 1 for both times and -Float.MAX_VALUE for
         // speed.
         this.positionUs = -9223372036854775807L;
         this.speed = -3.4028235E38F;
         this.offsetUs = -9223372036854775807L;
      }

      /**
       * Ignores its argument and leaves all fields at 0 rather than at the sentinels.
       */
      public Builder(int variant) {
      }
   }
}
