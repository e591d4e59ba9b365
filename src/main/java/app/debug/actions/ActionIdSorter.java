/*
 * Compares two ActionListVo items on actionId in ascending order; compareValues treats null as
 * smallest.
 */
package app.debug.actions;

import androidx.lifecycle.data.vo.ActionListVo;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ActionIdSorter<T> implements Comparator {
    public int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((ActionListVo)first).actionId, ((ActionListVo)second).actionId);
    }
}
