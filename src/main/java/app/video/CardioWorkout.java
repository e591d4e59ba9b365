package app.video;

import org.jetbrains.annotations.NotNull;

/** 3D exercise videos (type "3d" of the action mapping, ActionJson.jsonNameOf(2)); WorkoutFactory maps type id 2 to this class. */
public final class CardioWorkout extends VideoResource {
    @Override // app.video.ResourceEntry
    @NotNull
    public String getName() {
        return "3d";
    }

    public CardioWorkout(int folder, int workoutId, boolean male, boolean white) {
        super(folder, workoutId, male, white);
    }

    @Override // app.video.ResourceEntry
    public int getDataVersion() {
        return 2;
    }
}
