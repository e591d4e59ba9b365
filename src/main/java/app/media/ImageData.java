/*
 * Image media entry that keeps its decoded bitmap either on the instance or, after cacheBitmap, in
 * a process-wide LRU cache keyed by the URL. getBitmap reads from whichever place the bitmapCached
 * flag selects. Equality and hashing extend the parent's with that flag.
 */
package app.media;

import app.ui.events.MediaData;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.Objects;

public final class ImageData extends MediaData {
    /**
     * Capacity is in bytes because sizeOf reports allocation size: 31457280 is 30 × 1024 × 1024,
     * so about 30 MiB of bitmaps are held before least-recently-used entries are evicted.
     */
    public static volatile BitmapLruCache bitmapCache = new BitmapLruCache(31457280);
    public volatile boolean bitmapCached;

    /** Bitmap cache sized by the bytes each bitmap occupies. */
    public static final class BitmapLruCache extends LruCache {
        @Override
        public final int sizeOf(Object key, Object value) {
            return ((Bitmap) value).getAllocationByteCount();
        }

        public BitmapLruCache(int maxSize) {
            super(maxSize);
        }
    }

    public static ImageData create(int width, int height, String url) {
        ImageData imageData = new ImageData(url);
        imageData.widthOrHeight = width;
        imageData.readOrPeekUInt8 = height;
        return imageData;
    }

    public final Bitmap getBitmap() {
        if (this.bitmapCached) {
            // Returns null once this URL has been evicted. Another ImageData with the same URL
            // reads and overwrites the same entry.
            return (Bitmap) bitmapCache.get(this.value);
        }
        return (Bitmap) this.readOrPeekUInt16;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[]{Integer.valueOf(super.hashCode()), Boolean.valueOf(this.bitmapCached)});
    }

    /** Moves the held bitmap into the shared cache. */
    public final void cacheBitmap() {
        // The flag is set even when no bitmap is held, and from then on getBitmap looks only in
        // the cache. Clearing the field means the instance no longer holds the bitmap directly.
        if (true != this.bitmapCached) {
            this.bitmapCached = true;
            Bitmap bitmap = (Bitmap) this.readOrPeekUInt16;
            if (bitmap != null) {
                this.readOrPeekUInt16 = null;
                bitmapCache.put(this.value, bitmap);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass() || !super.equals(obj)) {
            return false;
        }
        ImageData imageData = (ImageData) obj;
        return this.bitmapCached == imageData.bitmapCached;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ImageData{url='");
        sb.append(this.value);
        sb.append("', width=");
        sb.append(this.widthOrHeight);
        sb.append(", height=");
        sb.append(this.readOrPeekUInt8);
        sb.append(", bitmap=");
        sb.append(getBitmap());
        sb.append("}");
        return sb.toString();
    }

    public ImageData(String url) {
        super(url);
    }
}
