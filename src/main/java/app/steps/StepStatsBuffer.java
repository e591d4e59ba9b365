package app.steps;

import java.util.LinkedList;
import java.util.Locale;

public final class StepStatsBuffer {
    public static final LinkedList<StepStats> entries;

    public static boolean enabled;
    public static StepStats current;

    public static float limit;
    public static float average;

    static {
        entries = new LinkedList<>();
        StepStatsBuffer.current = new StepStats();
    }

    public static final class StepStats {
        public int drop;
        public float minValue;
        public float limitValue;
        public float avgDiff1;
        public int countA;
        public float avgDiff2;
        public int countB;
        public float avgDiff3;
        public int countC;
        public float avgDiff4;
        public int countD;
        public float avgDiff5;
        public int countE;
        public int durationMs;
        public int steps;
        public long startTime;
        public int wait;

        @Override
        public final String toString() {
            // The five averages and counts print in the order 5, 1, 2, 3, 4.
            return String.format(
                    Locale.getDefault(),
                    "Step %d in %d, limit %.1f, Avg Diff(%.1f,%.1f,%.1f,%.1f,%.1f), Count(%d,%d,%d,%d,%d), drop %d, wait %d",
                    steps,
                    durationMs / 1000,
                    limitValue,
                    avgDiff5,
                    avgDiff1,
                    avgDiff2,
                    avgDiff3,
                    avgDiff4,
                    countE,
                    countA,
                    countB,
                    countC,
                    countD,
                    wait,
                    drop
            );
        }
    }

    /**
     * Polls size - countToMerge + 1 entries from the head and folds them into the first one. That
     * one goes back at the head, leaving countToMerge entries. For example, 10 entries with
     * countToMerge 7 merges 4 entries into 1, leaving 7. When countToMerge exceeds the size,
     * nothing is polled.
     */
    public static void mergeOldest(int countToMerge) {
        LinkedList<StepStats> list = StepStatsBuffer.entries;
        int remaining = list.size() - countToMerge;

        StepStats merged = null;
        while (remaining-- >= 0) {
            StepStats stats = list.poll();

            if (merged == null) {
                merged = stats;
                continue;
            }

            if (stats == null) {
                break;
            }

            merged.durationMs += stats.durationMs;
            merged.steps += stats.steps;

            if (stats.countA != 0) {
                // Count-weighted mean. For example, 2.0 over 3 and 4.0 over 1 gives 2.5. Entries
                // with a zero count are skipped, so the divisor is never 0.
                merged.avgDiff1 = (merged.avgDiff1 * merged.countA + stats.avgDiff1 * stats.countA) / (merged.countA + stats.countA);
                merged.countA += stats.countA;
            }

            if (stats.countB != 0) {
                merged.avgDiff2 = (merged.avgDiff2 * merged.countB + stats.avgDiff2 * stats.countB) / (merged.countB + stats.countB);
                merged.countB += stats.countB;
            }

            merged.drop += stats.drop;

            if (stats.countC != 0) {
                merged.avgDiff3 = (merged.avgDiff3 * merged.countC + stats.avgDiff3 * stats.countC) / (merged.countC + stats.countC);
                merged.countC += stats.countC;
            }

            if (stats.countD != 0) {
                merged.avgDiff4 = (merged.avgDiff4 * merged.countD + stats.avgDiff4 * stats.countD) / (merged.countD + stats.countD);
                merged.countD += stats.countD;
            }

            if (stats.countE != 0) {
                merged.avgDiff5 = (merged.avgDiff5 * merged.countE + stats.avgDiff5 * stats.countE) / (merged.countE + stats.countE);
                merged.countE += stats.countE;
            }

            merged.wait += stats.wait;
            // Ends with the startTime of the last entry polled.
            merged.startTime = stats.startTime;
        }

        if (merged != null) {
            list.addFirst(merged);
        }
    }
}
