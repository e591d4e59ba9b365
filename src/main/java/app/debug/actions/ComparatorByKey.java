/*
 * A comparator with two orderings chosen by kind: kind 0 sorts ActionListVo by ascending actionId,
 * and any other kind sorts TimingEntry by ascending time.
 */
package app.debug.actions;

import androidx.lifecycle.data.vo.ActionListVo;

import kotlin.comparisons.ComparisonsKt;
import app.timing.TimingEntry;

import java.util.Comparator;

public final class ComparatorByKey implements Comparator {
    public final int kind;

    public ComparatorByKey(final int kind) {
        this.kind = kind;
    }

    public int compare(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                // The compared items must match the kind's type, or the cast throws
                // ClassCastException.
                final int byActionId = ComparisonsKt.compareValues(((ActionListVo) first).actionId,
                        ((ActionListVo) second).actionId);
                return byActionId;
            }
            default: {
                final int byTime = ComparisonsKt.compareValues(((TimingEntry) first).time,
                        ((TimingEntry) second).time);
                return byTime;
            }
        }
    }
}
