/*
 * Video resource entry whose name is "pilates2" and whose data version is 7; every other behavior,
 * paths included, comes from VideoResource.
 */
package app.video;

import org.jetbrains.annotations.NotNull;

public final class PilatesWorkout extends VideoResource {
    @Override // app.video.ResourceEntry
    @NotNull
    public String getName() {
        return "pilates2";
    }

    public PilatesWorkout(int folder, int workoutId, boolean male, boolean white) {
        super(folder, workoutId, male, white);
    }

    @Override // app.video.ResourceEntry
    public int getDataVersion() {
        return 7;
    }
}
