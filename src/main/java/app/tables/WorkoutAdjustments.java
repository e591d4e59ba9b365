package app.tables;

import kotlin.collections.CollectionsKt;

import com.zaldadex.workout.framework.data.WorkoutSp;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class WorkoutAdjustments {
    @NotNull
    public static final List<Integer> multiplierIds = CollectionsKt.listOf(new Integer[]{0, 18, 20, 28, 274, 740, 787});

    @NotNull
    public static final List<Integer> evenRoundIds = CollectionsKt.listOf(new Integer[]{740, 787});

    @NotNull
    public static final List<Long> itemIds = CollectionsKt.listOf(new Long[]{100002L, 100001L, 100011L, 100014L, 100015L, 100021L, 100024L, 100025L, 100023L, 100026L});

    /** The same list as {@link #itemIds}: the workouts whose instruction screen offers the warm-up hints. */
    @NotNull
    public static final List<Long> workoutIds = itemIds;

    // Scales the value for listed actions, then rounds odd results up to even for some of them.
    /** The same list as {@link #multiplierIds}, under the name the edit screen reads. */
    public static final List<Integer> adjustedActionIds = multiplierIds;

    /** The same as {@link #adjustValue}. */
    public static int adjust(int value, int actionId) {
        return adjustValue(value, actionId);
    }

    public static final int adjustValue(int value, int actionId) {
        // The cast truncates toward zero: value 5 at volume 1.5 gives 7.
        int l = (int) (value * (multiplierIds.contains(actionId) ? WorkoutSp.INSTANCE.getVolume() : 1F));
        // For ids 740 and 787, 7 then becomes 8. Negative odd results also step up, so -7 becomes
        // -6.
        if (evenRoundIds.contains(actionId) && l % 2 != 0) {
            l++;
        }
        return l;
    }
}
