/*
 * Serves as a listener action and as a factory that rebuilds objects from a Bundle, with kind
 * choosing the branch. Both secondary constructors ignore their arguments and only fix kind, at 1
 * or 7. fromBundle looks up keys made by Integer.toString in radix 36, which for 0 to 4 are simply
 * "0" to "4". Kind 4 yields a FormatInfo, and every other kind yields a MediaEntry.ClipProperties.
 */
package app.dispatch

import analytics.AnalyticsCallback
import android.os.Bundle
import checks.Arguments
import com.inmobi.media.gi_2
import events.EventListeners
import format.FormatInfo
import listeners.ListenerQueue
import media.MediaEntry
import media.Restorable
import playback.PlaybackCallback

class ParamsFactory(val kind: Int) : EventListeners.Action<Any?>, Restorable.Factory<Restorable>,
    ListenerQueue.Action<Any?> {

    constructor(outer: AnalyticsCallback.Event) : this(1)

    constructor(extra: PlaybackCallback.Event, option: Boolean) : this(7)

    override fun invoke(obj: Any?) {
        // The listener is only type-checked; nothing is called on it
        when (kind) {
            // Any kind other than 1, including 7, expects a PlaybackCallback, and an object of
            // another type throws ClassCastException.
            1 -> obj as AnalyticsCallback
            else -> obj as PlaybackCallback
        }
    }

    override fun fromBundle(bundle: Bundle): Restorable {
        when (kind) {
            // Keys 0, 1 and 2 are ints that default to -1 when absent. Key 3 is a byte array,
            // which Bundle returns as null when absent. The constructor takes these values in the
            // order 0, 3, 1, 2.
            4 -> return FormatInfo(
                bundle.getInt(
                    Integer.toString(
                        0,
                        Character.MAX_RADIX
                    ), -1
                ), bundle.getByteArray(
                    Integer.toString(
                        3,
                        Character.MAX_RADIX
                    )
                ), bundle.getInt(
                    Integer.toString(
                        1,
                        Character.MAX_RADIX
                    ), -1
                ), bundle.getInt(
                    Integer.toString(
                        2,
                        Character.MAX_RADIX
                    ), -1
                )
            )
        }
        // Every kind other than 4 falls through to here.
        val builder = MediaEntry.ClipConfig.Builder()
        val startMs = bundle.getLong(Integer.toString(0, Character.MAX_RADIX), 0L)
        // A missing start key yields 0, which passes. A stored negative start is handed to
        // Arguments.check as false.
        Arguments.check(startMs >= 0L)
        builder.startMs = startMs
        // Long.MIN_VALUE marks an end position that is not set
        val endMs = bundle.getLong(Integer.toString(1, Character.MAX_RADIX), Long.MIN_VALUE)
        // For example, an end of 5000 passes, as does the unset marker, but -1 is handed to the
        // check as false.
        Arguments.check(endMs == Long.MIN_VALUE || endMs >= 0L)
        builder.endMs = endMs
        // The three flags default to false when their keys are absent.
        builder.firstOption = bundle.getBoolean(Integer.toString(2, Character.MAX_RADIX), false)
        builder.secondOption = bundle.getBoolean(Integer.toString(3, Character.MAX_RADIX), false)
        builder.thirdOption = bundle.getBoolean(Integer.toString(4, Character.MAX_RADIX), false)
        return MediaEntry.ClipProperties(builder)
    }

    companion object {

        /** Fails with [expression] in the message when [value] is null, else returns [prefix] followed by [item]. */
        @JvmStatic
        fun combine(
            value: String?,
            expression: String?,
            prefix: String,
            item: gi_2?,
        ): String {
            if (value == null) {
                throw NullPointerException("$expression must not be null")
            }
            // A null item is appended as the text null, so the prefix "id=" with a null item gives
            // "id=null". The value is only checked and is not part of the result.
            return StringBuilder(prefix).append(item).toString()
        }

    }
}
