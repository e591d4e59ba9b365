package app.ui.events;

import java.util.Objects;

/**
 * Base of an ad's media item (image, video, plain url): where it lives, its size in pixels and
 * the loaded data once it is fetched. Two items are equal when url, width and height are equal.
 */
public abstract class MediaData {
    /** The url of the media. */
    public final String value;
    /** Width in pixels, 0 when unknown. */
    public int widthOrHeight;
    /** Height in pixels, 0 when unknown. */
    public int readOrPeekUInt8;
    /** The loaded data (for an image the bitmap), null until loaded. */
    public Object readOrPeekUInt16;

    protected MediaData(String url) {
        this.value = url;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MediaData other = (MediaData) obj;
        return widthOrHeight == other.widthOrHeight
                && readOrPeekUInt8 == other.readOrPeekUInt8
                && Objects.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, widthOrHeight, readOrPeekUInt8);
    }
}
