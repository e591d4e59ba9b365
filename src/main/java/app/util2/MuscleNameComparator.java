/*
 * Orders MuscleInfo objects by their names as resolved through the stored context, delegating the
 * comparison to TextComparator.compareNames. Because it is a raw Comparator, non-MuscleInfo
 * arguments fail the cast.
 */
package app.util2;

import android.content.Context;

import ralrerio.dumbbellapp.homeworkout.model.MuscleInfo;

import java.util.Comparator;

import sorting.TextComparator;

public final class MuscleNameComparator<T> implements Comparator {
    public final Context context;

    public MuscleNameComparator(Context context) {
        this.context = context;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        MuscleInfo muscleInfo = (MuscleInfo) obj;
        Context context2 = this.context;
        return TextComparator.compareNames(muscleInfo.getName(context2), ((MuscleInfo) obj2).getName(context2));
    }
}
