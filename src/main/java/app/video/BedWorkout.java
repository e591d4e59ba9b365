/*
 * Video resource entry for the bed workout type, reporting the name "bed" and data version 6 and
 * inheriting all path building from VideoResource.
 */
package app.video;

import org.jetbrains.annotations.NotNull;

public final class BedWorkout extends VideoResource {
    @Override // app.video.ResourceEntry
    @NotNull
    public String getName() {
        return "bed";
    }

    public BedWorkout(int folder, int workoutId, boolean male, boolean white) {
        super(folder, workoutId, male, white);
    }

    @Override // app.video.ResourceEntry
    public int getDataVersion() {
        return 6;
    }
}
