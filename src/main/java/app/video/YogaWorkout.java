package app.video;

import org.jetbrains.annotations.NotNull;

/** Blue 3D exercise videos (type "3d_blue", ActionJson.jsonNameOf(5)); WorkoutFactory maps type id 5 to this class. */
public final class YogaWorkout extends VideoResource {
    @Override // app.video.ResourceEntry
    @NotNull
    public String getName() {
        return "3d_blue";
    }

    public YogaWorkout(int folder, int workoutId, boolean male, boolean white) {
        super(folder, workoutId, male, white);
    }

    @Override // app.video.ResourceEntry
    public int getDataVersion() {
        return 5;
    }
}
