package app.debug.actions;

import androidx.lifecycle.data.vo.ActionListVo;

import app.compare.CompareUtils;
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
                final int byActionId = CompareUtils.compare(((ActionListVo) first).actionId,
                        ((ActionListVo) second).actionId);
                return byActionId;
            }
            default: {
                final int byTime = CompareUtils.compare(((TimingEntry) first).time,
                        ((TimingEntry) second).time);
                return byTime;
            }
        }
    }
}
