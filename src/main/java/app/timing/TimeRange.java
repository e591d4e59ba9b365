/*
 * Holds a start and an end as longs, set once in the constructor.
 */
package app.timing;

public final class TimeRange {
  public final long start;
  public final long end;

  public TimeRange(long start, long end, int flags) {
    this.start = start;
    this.end = end;
  }
}
