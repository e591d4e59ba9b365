/*
 * A comparator with three orderings picked by kind: ascending actionId for ActionListVo,
 * descending end time for Workout, and ascending a field for any other kind. The compared items
 * must match the kind's type.
 */
package app.debug.actions;

import androidx.lifecycle.data.vo.ActionListVo;
import com.zaldadex.workout.data.model.Workout;

import kotlin.comparisons.ComparisonsKt;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.c_2;

import java.util.Comparator;

public final class MultiKeyComparator implements Comparator {

    public final int kind;

    public MultiKeyComparator(final int kind) {
        this.kind = kind;
    }

    public int compare(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                int byActionId = ComparisonsKt.compareValues(((ActionListVo) first).actionId, ((ActionListVo) second).actionId);
                return byActionId;
            }
            case 1: {
                // Latest end time first.
                int byEndTime = ComparisonsKt.compareValues(((Workout) second).getEndTime(), ((Workout) first).getEndTime());
                return byEndTime;
            }
            default: {
                int byKey = ComparisonsKt.compareValues(((c_2) first).a, ((c_2) second).a);
                return byKey;
            }
        }
    }
}
