/*
 * Maps a numeric workout type id to the matching ResourceEntry subclass, passing the same folder,
 * workout id, gender and tone flags to each constructor.
 */
package app.video;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.CollectionsKt;

public final class WorkoutFactory {

    /**
     * The nine type ids, 0 through 8, that createWorkout maps to a distinct class.
     */
    @NotNull
    public static final List<Integer> workoutTypeIds = CollectionsKt.listOf(new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8});

    /**
     * Arguments arrive in a different order from the constructors, which take folder, workoutId,
     * male, white. Any id outside 0 to 8, such as 9 or -1, falls back to a LiveWorkout, the same
     * class as id 3.
     */
    @NotNull
    public static ResourceEntry createWorkout(int typeId, boolean male, int folder, boolean white, int workoutId) {
        if (typeId == 0) {
            return new Workout2d(folder, workoutId, male, white);
        }
        if (typeId == 1) {
            return new LottieWorkout(folder, workoutId, male, white);
        }
        if (typeId == 2) {
            return new CardioWorkout(folder, workoutId, male, white);
        }
        if (typeId == 3) {
            return new LiveWorkout(folder, workoutId, male, white);
        }
        if (typeId == 4) {
            return new GymWorkout(folder, workoutId, male, white);
        }
        if (typeId == 5) {
            return new YogaWorkout(folder, workoutId, male, white);
        }
        if (typeId == 6) {
            return new BedWorkout(folder, workoutId, male, white);
        }
        if (typeId == 7) {
            return new PilatesWorkout(folder, workoutId, male, white);
        }
        if (typeId == 8) {
            return new StretchWorkout(folder, workoutId, male, white);
        }
        return new LiveWorkout(folder, workoutId, male, white);
    }
}
