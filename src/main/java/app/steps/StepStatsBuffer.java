/*
 * Collects step-detection statistics in segments: a static queue of segments, a current segment
 * created at class load, and sensitivity values, all shared process-wide. trim folds the head
 * segments into one so the queue shrinks to a chosen length. toString renders a segment as one log
 * line.
 */
package app.steps;

import java.util.LinkedList;
import java.util.Locale;

public final class StepStatsBuffer {
    public static final LinkedList<Segment> segments;

    public static boolean dirty;
    public static Segment current;

    public static float sensitivity;
    public static float lastSensitivity;

    static {
        segments = new LinkedList<>();
        StepStatsBuffer.current = new Segment();
    }

    public static final class Segment {
        /**
         * Each average field pairs with the count named after it, which trim needs to merge
         * averages by weight.
         */
        public int incompleteCount;
        public float amplitude;
        public float sensitivity;
        public float highAvg;
        public int highCount;
        public float lowAvg;
        public int lowCount;
        public float quickAvg;
        public int quickCount;
        public float irregularAvg;
        public int irregularCount;
        public float stepAvg;
        public int stepAvgCount;
        public int intervalMs;
        public int steps;
        public long startTime;
        public int fastSampleCount;

        @Override
        public final String toString() {
            // Uses the default locale, so decimal separators may be commas. intervalMs is shown in
            // whole seconds, truncated.
            return String.format(
                    Locale.getDefault(),
                    "Step %d in %d, limit %.1f, Avg Diff(%.1f,%.1f,%.1f,%.1f,%.1f), Count(%d,%d,%d,%d,%d), drop %d, wait %d",
                    steps,
                    intervalMs / 1000,
                    sensitivity,
                    stepAvg,
                    highAvg,
                    lowAvg,
                    quickAvg,
                    irregularAvg,
                    stepAvgCount,
                    highCount,
                    lowCount,
                    quickCount,
                    irregularCount,
                    fastSampleCount,
                    incompleteCount
            );
        }
    }

    /**
     * Polls size - countToMerge + 1 segments from the head and puts their merge back at the head.
     * With 5 queued and countToMerge 3, three are polled, two remain, and the merged one makes
     * three. When countToMerge equals the size, the head returns unchanged; when it exceeds the
     * size, nothing happens.
     */
    public static void trim(int countToMerge) {
        LinkedList<Segment> list = StepStatsBuffer.segments;
        int remaining = list.size() - countToMerge;

        Segment merged = null;
        while (remaining-- >= 0) {
            Segment stats = list.poll();

            // The first polled segment becomes the accumulator and is changed in place; its
            // amplitude and sensitivity are kept as they were.
            if (merged == null) {
                merged = stats;
                continue;
            }

            // A null poll means the queue ran out, which happens only when countToMerge is below
            // 1.
            if (stats == null) {
                break;
            }

            merged.intervalMs += stats.intervalMs;
            merged.steps += stats.steps;

            if (stats.highCount != 0) {
                // Averages are weighted by their counts: 2.0 over 3 values merged with 4.0 over 1
                // gives (6 + 4) / 4 = 2.5. Segments with a zero count are skipped, which also
                // keeps the divisor above zero.
                merged.highAvg = (merged.highAvg * merged.highCount + stats.highAvg * stats.highCount) / (merged.highCount + stats.highCount);
                merged.highCount += stats.highCount;
            }

            if (stats.lowCount != 0) {
                merged.lowAvg = (merged.lowAvg * merged.lowCount + stats.lowAvg * stats.lowCount) / (merged.lowCount + stats.lowCount);
                merged.lowCount += stats.lowCount;
            }

            merged.incompleteCount += stats.incompleteCount;

            if (stats.quickCount != 0) {
                merged.quickAvg = (merged.quickAvg * merged.quickCount + stats.quickAvg * stats.quickCount) / (merged.quickCount + stats.quickCount);
                merged.quickCount += stats.quickCount;
            }

            if (stats.irregularCount != 0) {
                merged.irregularAvg = (merged.irregularAvg * merged.irregularCount + stats.irregularAvg * stats.irregularCount) / (merged.irregularCount + stats.irregularCount);
                merged.irregularCount += stats.irregularCount;
            }

            if (stats.stepAvgCount != 0) {
                merged.stepAvg = (merged.stepAvg * merged.stepAvgCount + stats.stepAvg * stats.stepAvgCount) / (merged.stepAvgCount + stats.stepAvgCount);
                merged.stepAvgCount += stats.stepAvgCount;
            }

            merged.fastSampleCount += stats.fastSampleCount;
            // Segments are merged in queue order, so the result keeps the start time of the last
            // segment polled.
            merged.startTime = stats.startTime;
        }

        if (merged != null) {
            list.addFirst(merged);
        }
    }
}
