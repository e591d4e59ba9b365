package app.video;

import org.jetbrains.annotations.NotNull;

/** Stretch exercise videos; WorkoutFactory maps type id 8 to this class. */
public final class StretchWorkout extends VideoResource {
    @Override // app.video.ResourceEntry
    @NotNull
    public String getName() {
        return "stretch";
    }

    public StretchWorkout(int folder, int workoutId, boolean male, boolean white) {
        super(folder, workoutId, male, white);
    }

    @Override // app.video.ResourceEntry
    public int getDataVersion() {
        return 8;
    }
}
