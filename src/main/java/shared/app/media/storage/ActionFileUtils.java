package shared.app.media.storage;

import android.content.Context;

import java.io.File;

import app.video.cache.VideoStorePaths;

/** Where the downloaded video of an action is kept, for the man's or the woman's set. */
public final class ActionFileUtils {

    private ActionFileUtils() {
    }

    /** The downloaded video file of the action (it may not exist yet, or be empty). */
    public static File getActionFile(Context context, String actionId, boolean male) {
        return VideoStorePaths.getVideoDataFile(context, actionId, male);
    }
}
