/*
 * Rebuilds a MediaEntry from a Bundle, reading each part under a base-36 index key and using a
 * default object whenever a nested bundle is absent. The companion holds two static helpers: one
 * builds a message after a null check, and one adds a Space to a layout with weighted params.
 */
package app.dispatch

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Space
import com.inmobi.media.gi_2
import media.BundleSerializable
import media.MediaEntry
import media.MediaInfo
import pool.ResourcePool

class BundleRestorer : ResourcePool.Releaser, BundleSerializable.Creator {
    override fun fromBundle(bundle: Bundle): BundleSerializable {
        // Integer.toString(n, 36) yields the keys "0" to "4" here, because single digits look the
        // same in base 36. A missing id becomes "" rather than null.
        val mediaId = bundle.getString(Integer.toString(0, 36), "")
        val notNullString = checkNotNull(mediaId)
        // Each missing live-settings field takes a default: -9223372036854775807 (one above
        // Long.MIN_VALUE) for the three longs and -3.4028235E38 (negative Float.MAX_VALUE) for the
        // two floats.
        val liveBundle = bundle.getBundle(Integer.toString(1, 36))
        val liveSettings = if (liveBundle == null) {
            MediaEntry.LiveSettings.DEFAULT
        } else {
            MediaEntry.LiveSettings(
                    liveBundle.getLong(Integer.toString(0, 36), -9223372036854775807L),
                    liveBundle.getLong(Integer.toString(1, 36), -9223372036854775807L),
                    liveBundle.getLong(Integer.toString(2, 36), -9223372036854775807L),
                    liveBundle.getFloat(Integer.toString(3, 36), -3.4028235E38f),
                    liveBundle.getFloat(Integer.toString(4, 36), -3.4028235E38f))
        }
        // Metadata, clipping and request info each go through their own CREATOR only when their
        // nested bundle exists; otherwise EMPTY or NONE is used.
        val metadataBundle = bundle.getBundle(Integer.toString(2, 36))
        val metadata =
                if (metadataBundle == null) MediaInfo.EMPTY else MediaInfo.CREATOR.fromBundle(metadataBundle) as MediaInfo
        val clippingBundle = bundle.getBundle(Integer.toString(3, 36))
        val clipping =
                if (clippingBundle == null) {
                    MediaEntry.ClippingInfo.NONE
                } else {
                    MediaEntry.ClippingBase.CREATOR.fromBundle(clippingBundle) as MediaEntry.ClippingInfo
                }
        val requestBundle = bundle.getBundle(Integer.toString(4, 36))
        val requestInfo =
                if (requestBundle == null) {
                    MediaEntry.RequestInfo.EMPTY
                } else {
                    MediaEntry.RequestInfo.CREATOR.fromBundle(requestBundle) as MediaEntry.RequestInfo
                }
        // The third constructor argument is always passed as null.
        return MediaEntry(notNullString, clipping, null, liveSettings, metadata, requestInfo)

    }

    override fun release() {
    }

    companion object {
        @JvmStatic
        fun buildMessage(value: String?, expression: String, prefix: String, item: gi_2,
                         suffix: String): StringBuilder {
            // Throws NullPointerException naming the expression when value is null. The value
            // itself is not part of the result, which joins prefix, item and suffix, e.g. "[" +
            // item + "]".
            if (value == null) {
                throw NullPointerException("$expression must not be null")
            }
            return StringBuilder(prefix).append(item).append(suffix)
        }

        @JvmStatic
        fun addSpace(width: Int, height: Int, weight: Float, layout: sg.bigo.ads.p.a_2, space: Space) {
            layout.addView(space, LinearLayout.LayoutParams(width, height, weight))
        }
    }
}
