/*
 * Video resource entry named "live" with data version 3; everything else, including paths, comes
 * unchanged from VideoResource.
 */
package app.video;

import org.jetbrains.annotations.NotNull;

public final class LiveWorkout extends VideoResource {
    @Override // app.video.ResourceEntry
    @NotNull
    public String getName() {
        return "live";
    }

    public LiveWorkout(int folder, int workoutId, boolean male, boolean white) {
        super(folder, workoutId, male, white);
    }

    @Override // app.video.ResourceEntry
    public int getDataVersion() {
        return 3;
    }
}
