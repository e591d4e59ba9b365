/*
 * Video media entry with a URL, width and height. The height doubles as the quality used to choose
 * among renditions.
 */
package app.media;

import app.ui.events.MediaData;

import auth.Logger2;
import java.util.ArrayList;

public final class VideoData extends MediaData {
    public final boolean isProgressive;

    public VideoData(String url, int width, int height) {
        super(url);
        this.widthOrHeight = width;
        this.readOrPeekUInt8 = height;
        // Any URL not ending in .m3u8 counts as progressive.
        this.isProgressive = !url.endsWith(".m3u8");
    }

    /** Picks the highest quality not above the target, or else the lowest one above it. */
    public static VideoData selectQuality(ArrayList list, int targetQuality) {
        VideoData videoData = null;
        int bestQuality = 0;
        for (VideoData candidate : (ArrayList<VideoData>) list) {
            int quality = candidate.readOrPeekUInt8;
            // Example with target 720 and heights 1080, 480, 720: 1080 is taken first, 480
            // replaces it because it is not above the target, then 720 beats 480. An empty list
            // returns null and logs 0p.
            if (videoData == null || ((quality <= targetQuality && bestQuality > targetQuality) || ((quality <= targetQuality && quality > bestQuality) || (quality > targetQuality && quality < bestQuality)))) {
                videoData = candidate;
                bestQuality = quality;
            }
        }
        Logger2.log(null, "VideoData: Accepted videoData quality = " + bestQuality + "p");
        return videoData;
    }
}
