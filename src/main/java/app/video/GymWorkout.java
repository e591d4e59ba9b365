/*
 * Gym workout entry that overrides the name, the data version, the download zip URL and the local
 * data path of VideoResource. Both paths are built from the same id, gender and tone segments plus
 * the inherited version field.
 */
package app.video;

import java.io.File;

import config.AppConfig;
import org.jetbrains.annotations.NotNull;

public final class GymWorkout extends VideoResource {
    @Override // app.video.ResourceEntry
    @NotNull
    public String getName() {
        return "gym";
    }

    /**
     * Appended to DownloadItem's action base URL; with id 12, men true, white false and version v
     * this yields base + "12/gym/men_black/v/data.zip".
     */
    @Override // app.video.ResourceEntry
    @NotNull
    public String getZipPath() {
        String gender;
        String tone;
        StringBuilder sb = new StringBuilder();
        sb.append(DownloadItem.getActionBaseUrl());
        sb.append(id);
        sb.append("/gym/");
        if (men) {
            gender = "men";
        } else {
            gender = "women";
        }
        sb.append(gender);
        sb.append('_');
        if (white) {
            tone = "white";
        } else {
            tone = "black";
        }
        sb.append(tone);
        sb.append('/');
        return sb.append(version).append("/data.zip").toString();
    }

    public GymWorkout(int folder, int workoutId, boolean male, boolean white) {
        super(folder, workoutId, male, white);
    }

    @Override // app.video.ResourceEntry
    public int getDataVersion() {
        return 4;
    }

    /**
     * Local directory under the app root, built with the live segment; with id 12, men false and
     * white true it yields root/12/live/women_white/v/data.
     */
    @Override // app.video.VideoResource
    @NotNull
    public String getBasePath() {
        String gender;
        String tone;
        StringBuilder sb = new StringBuilder();
        sb.append(AppConfig.getRootPath());
        sb.append(File.separator);
        sb.append(id);
        sb.append("/live/");
        if (men) {
            gender = "men";
        } else {
            gender = "women";
        }
        sb.append(gender);
        sb.append('_');
        if (white) {
            tone = "white";
        } else {
            tone = "black";
        }
        sb.append(tone);
        sb.append('/');
        return sb.append(version).append("/data").toString();
    }
}
