package app.video;

import org.jetbrains.annotations.NotNull;

/** Yoga exercise videos; WorkoutFactory maps type id 5 to this class. */
public final class YogaWorkout extends VideoResource {
    @Override // app.video.ResourceEntry
    @NotNull
    public String getName() {
        return "yoga";
    }

    public YogaWorkout(int folder, int workoutId, boolean male, boolean white) {
        super(folder, workoutId, male, white);
    }

    @Override // app.video.ResourceEntry
    public int getDataVersion() {
        return 5;
    }
}
