/*
 * 2D workout entry that builds every path from the id, a men or women segment, a white or black
 * segment and the inherited version. The remote zip, the absolute local directory and the files
 * resolved through ActionFiles share the id/2d/gender_tone/version layout, and the key leaves out
 * id and version. The base path is the local directory, the asset path adds a config segment to
 * it, and the video file is the cache directory.
 */
package app.video;

import android.content.Context;

import java.io.File;

import app.actions.ActionFiles;
import config.AppConfig;
import org.jetbrains.annotations.NotNull;

public final class Workout2d extends ResourceEntry {
    @Override // app.video.ResourceEntry
    @NotNull
    public String getName() {
        throw null;
    }

    public Workout2d(int folder, int workoutId, boolean male, boolean white) {
        super(folder, workoutId, male, white);
    }

    @Override // app.video.ResourceEntry
    public int getDataVersion() {
        return 0;
    }

    @Override // app.video.ResourceEntry
    @NotNull
    public String getBasePath() {
        return getLocalDirectory();
    }

    /**
     * Absolute directory under the app root path ending in a single data segment; for id 7, men
     * false, white true and version v it yields root/7/2d/women_white/v/data.
     */
    @NotNull
    public final String getLocalDirectory() {
        String gender;
        String tone;
        StringBuilder sb = new StringBuilder();
        sb.append(AppConfig.getRootPath());
        sb.append(File.separator);
        sb.append(id);
        sb.append("/2d/");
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

    /**
     * Same layout without the root path; the relative prefix and the "/data" suffix are passed to
     * ActionFiles.getFileIn with the app context.
     */
    @NotNull
    public final File getCacheDirectory() {
        String gender;
        String tone;
        Context context = AppConfig.getContext();
        StringBuilder sb = new StringBuilder();
        sb.append(id);
        sb.append("/2d/");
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
        sb.append(version);
        return ActionFiles.getFileIn(context, sb.toString(), "/data");
    }

    /**
     * Holds only the prefix, gender and tone, for example 2d_men_black, so the key is the same for
     * every id and version.
     */
    @Override // app.video.ResourceEntry
    @NotNull
    public String getKey() {
        String gender;
        String tone;
        StringBuilder sb = new StringBuilder();
        sb.append("2d_");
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
        return sb.toString();
    }

    /**
     * Config path inside the local directory, for example root/7/2d/women_white/v/data/config.
     */
    @Override // app.video.ResourceEntry
    @NotNull
    public String getAssetPath() {
        return getLocalDirectory() + "/config";
    }

    /**
     * Remote archive URL on DownloadItem's action base URL, for example base +
     * "7/2d/women_white/v/data.zip".
     */
    @Override // app.video.ResourceEntry
    @NotNull
    public String getZipPath() {
        String gender;
        String tone;
        StringBuilder sb = new StringBuilder();
        sb.append(DownloadItem.getActionBaseUrl());
        sb.append(id);
        sb.append("/2d/");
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

    @Override // app.video.ResourceEntry
    @NotNull
    public String getVideoPath() {
        return "";
    }

    @Override // app.video.ResourceEntry
    @NotNull
    public File getVideoFile() {
        return getCacheDirectory();
    }

    /**
     * Resolves the id/2d/gender_tone/version prefix through ActionFiles.getActionFile, without the
     * data suffix that the cache directory adds.
     */
    @Override // app.video.ResourceEntry
    @NotNull
    public File getLocalFile() {
        String gender;
        String tone;
        Context context = AppConfig.getContext();
        StringBuilder sb = new StringBuilder();
        sb.append(id);
        sb.append("/2d/");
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
        sb.append(version);
        return ActionFiles.getActionFile(context, sb.toString());
    }
}
