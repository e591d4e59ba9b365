/*
 * Lottie workout entry that derives every path from four parts: the id, a men or women segment, a
 * white or black segment, and the inherited version. The remote zip URL, the absolute local
 * directory under the app root and the files resolved through ActionFiles all share the
 * id/lottie/gender_tone/version layout. The key leaves out both id and version. The base and asset
 * paths both resolve to the local directory, and the video file is the cache directory.
 */
package app.video;

import android.content.Context;

import java.io.File;

import app.actions.ActionFiles;
import config.AppConfig;
import org.jetbrains.annotations.NotNull;

public final class LottieWorkout extends ResourceEntry {
    @Override // app.video.ResourceEntry
    @NotNull
    public String getName() {
        throw null;
    }

    public LottieWorkout(int folder, int workoutId, boolean male, boolean white) {
        super(folder, workoutId, male, white);
    }

    @Override // app.video.ResourceEntry
    public int getDataVersion() {
        return 1;
    }

    @Override // app.video.ResourceEntry
    @NotNull
    public String getBasePath() {
        return getLocalDirectory();
    }

    /**
     * Absolute directory built from the app root path and ending in a doubled data segment; for id
     * 5, men true, white true and version v it yields root/5/lottie/men_white/v/data/data.
     */
    @NotNull
    public final String getLocalDirectory() {
        String gender;
        String tone;
        StringBuilder sb = new StringBuilder();
        sb.append(AppConfig.getRootPath());
        sb.append(File.separator);
        sb.append(id);
        sb.append("/lottie/");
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
        return sb.append(version).append("/data/data").toString();
    }

    /**
     * Same layout as the local directory but without the root path; the relative prefix and the
     * "/data/data" suffix go to ActionFiles.getFileIn with the app context to form the File.
     */
    @NotNull
    public final File getCacheDirectory() {
        String gender;
        String tone;
        Context context = AppConfig.getContext();
        StringBuilder sb = new StringBuilder();
        sb.append(id);
        sb.append("/lottie/");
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
        return ActionFiles.getFileIn(context, sb.toString(), "/data/data");
    }

    /**
     * The key holds only the type prefix, gender and tone, so entries that differ only in id or
     * version share it, for example lottie_women_black.
     */
    @Override // app.video.ResourceEntry
    @NotNull
    public String getKey() {
        String gender;
        String tone;
        StringBuilder sb = new StringBuilder();
        sb.append("lottie_");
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

    @Override // app.video.ResourceEntry
    @NotNull
    public String getAssetPath() {
        return getLocalDirectory();
    }

    /**
     * Download URL made from DownloadItem's action base URL and ending in the version and
     * data.zip, for example base + "5/lottie/men_white/v/data.zip".
     */
    @Override // app.video.ResourceEntry
    @NotNull
    public String getZipPath() {
        String gender;
        String tone;
        StringBuilder sb = new StringBuilder();
        sb.append(DownloadItem.getActionBaseUrl());
        sb.append(id);
        sb.append("/lottie/");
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
     * Unlike the cache directory, the id/lottie/gender_tone/version prefix here goes through
     * ActionFiles.getActionFile with no data suffix.
     */
    @Override // app.video.ResourceEntry
    @NotNull
    public File getLocalFile() {
        String gender;
        String tone;
        Context context = AppConfig.getContext();
        StringBuilder sb = new StringBuilder();
        sb.append(id);
        sb.append("/lottie/");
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
