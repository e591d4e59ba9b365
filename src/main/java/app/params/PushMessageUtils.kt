/*
 * Top-level helpers and shared counters. parseItems turns a JSON array of placement strings into
 * typed AccountItem entries chosen by prefix; decodeString turns an encoded string and a key into
 * text, through the native decoder when it is available; toColoredString strips markers from a
 * message and builds an AnnotatedString in which the matched segment is drawn in a fixed teal
 * color.
 */
package app.params

import adconfig.AdConfig2

import adformat.AdProviderNative

import ads.model.AccountArgs
import ads.model.AccountItem

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

import app.lp.decode.Decoder

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

import org.json.JSONArray
import org.json.JSONException

import player.Lists

@JvmField
var pendingCount = 0

/** Which workout timer is counting (sent with every tick of app.speaker.CountdownTimer). */
@JvmField
var timerMode = 0

/**
 * Appends to the receiver, so entries already in the list stay. If the JSON is malformed, the
 * stack trace is printed and items added before the failure are kept.
 */
fun ArrayList<AccountItem>.parseItems(points: String, config: AdConfig2) {
    try {
        val array = JSONArray(points)
        for (i in 0 until array.length()) {
            val placement = array.getString(i)
            // An entry with no known prefix is skipped. "pg-n-" is tested before "pg-nb-" without
            // clashing, since "pg-nb-x" does not start with "pg-n-".
            if (placement.startsWith("pg-b-")) {
                // replace removes every occurrence, not only the prefix: "pg-b-123" gives "123",
                // and "pg-b-pg-b-" gives an empty id, so no item is added.
                val placementId = placement.replace("pg-b-", "")
                if (placementId.isNotEmpty()) {
                    val args = AccountArgs(placementId)
                    args.extras.putString("app_id", "YOUR_APP_ID")
                    // The item keeps the full placement string, prefix included, while the args
                    // carry only the stripped id.
                    add(AccountItem(AdProviderNative.BANNER, placement, args))
                }
            } else if (placement.startsWith("pg-i-")) {
                val placementId = placement.replace("pg-i-", "")
                if (placementId.isNotEmpty()) {
                    val args = AccountArgs(placementId)
                    args.extras.putString("app_id", "YOUR_APP_ID")
                    add(AccountItem(AdProviderNative.INTERSTITIAL, placement, args))
                }
            } else if (placement.startsWith("pg-v-")) {
                val placementId = placement.replace("pg-v-", "")
                if (placementId.isNotEmpty()) {
                    val args = AccountArgs(placementId)
                    args.extras.putString("app_id", "YOUR_APP_ID")
                    add(AccountItem(AdProviderNative.VIDEO, placement, args))
                }
            } else if (placement.startsWith("pg-o-")) {
                val placementId = placement.replace("pg-o-", "")
                if (placementId.isNotEmpty()) {
                    val args = AccountArgs(placementId)
                    args.extras.putString("app_id", "YOUR_APP_ID")
                    add(AccountItem(AdProviderNative.OPEN, placement, args))
                }
            } else if (placement.startsWith("pg-n-")) {
                val placementId = placement.replace("pg-n-", "")
                if (placementId.isNotEmpty()) {
                    val args = AccountArgs(placementId)
                    args.extras.putString("app_id", "YOUR_APP_ID")
                    val layoutId = config.layoutId
                    // A layoutId of 0 adds no "layout_id" extra; only the native and native banner
                    // types ever get one.
                    if (layoutId != 0) {
                        args.extras.putInt("layout_id", layoutId)
                    }
                    add(AccountItem(AdProviderNative.NATIVE, placement, args))
                }
            } else if (placement.startsWith("pg-nb-")) {
                val placementId = placement.replace("pg-nb-", "")
                if (placementId.isNotEmpty()) {
                    val args = AccountArgs(placementId)
                    args.extras.putString("app_id", "YOUR_APP_ID")
                    val layoutId = config.layoutId
                    if (layoutId != 0) {
                        args.extras.putInt("layout_id", layoutId)
                    }
                    add(AccountItem(AdProviderNative.NATIVE_BANNER, placement, args))
                }
            }
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

fun decodeString(
    encoded: String,
    key: String
): String {

    // Falls back to the raw bytes while the native decoder is unavailable
    val bytes = if (!Decoder.nativeAvailable) {
        // Without the native decoder the key is ignored and the text is re-read as UTF-8, which
        // returns it unchanged when the default charset is UTF-8.
        encoded.toByteArray(Charset.defaultCharset())
    } else {
        Decoder.decodeBytesNative(encoded, key)
    }

    return String(bytes, StandardCharsets.UTF_8)
}

/** The same as [decodeString], under the name some callers use. */
fun decode(encoded: String, key: String): String = decodeString(encoded, key)

fun toColoredString(flags: Int, text: String): AnnotatedString {
    val baseColor = Color(0xFF078F98)
    // Flag bit 0x2 turns the bold weight off
    val bold = (flags and 2) == 0
    val msg = text.toString()
    // Takes the first capture group of the first regex match, or "" when nothing matches.
    val tags = Regex(decodeString("", "")).find(msg)?.groupValues?.get(1) ?: ""
    // These are literal text replacements, not regex ones, so they remove exact copies of the
    // decoded strings.
    val processed = msg.replace(decodeString("", ""), "").replace(decodeString("", ""), "")
    val style = SpanStyle(
        color = baseColor,
        fontWeight = if (bold) FontWeight.Bold else null
    )
    // One pair is built for each captured segment, each with the same teal style.
    val pairs: List<Pair<String, SpanStyle>> = listOf(tags).map { it to style }

    return buildAnnotatedString {
        if (pairs.isEmpty()) {
            append(processed)
        } else {
            // The message is rebuilt as: plain text before the first segment, each styled segment
            // with the plain text between it and the next, then the text after the last segment.
            // With processed "Do 10 reps" and segment "10" it gives "Do ", a styled "10", then "
            // reps".
            val sorted = pairs.sortedWith(PositionComparator(processed, 0))
            val firstSegment = sorted[0].first
            val firstIndex = processed.indexOf(firstSegment)
            // A segment that is not found gives index -1, so the whole text is appended here and
            // the styled segment follows it.
            append(if (firstIndex < 0) processed else processed.subSequence(0, firstIndex))
            sorted.forEachIndexed { index, (segment, segmentStyle) ->
                withStyle(segmentStyle) {
                    append(segment)
                }
                // Copy the plain text between this segment and the next one.
                if (index < sorted.size - 1) {
                    val segmentEnd = segment.length + processed.indexOf(segment)
                    val nextIndex = processed.indexOf(sorted[index + 1].first)
                    // The gap is appended only when the next segment is found at a position past
                    // 0.
                    if (nextIndex > 0) {
                        append(processed.subSequence(segmentEnd, nextIndex))
                    }
                }
            }
            // The tail starts after the first occurrence of the segment that Lists.fromEnd(1,
            // sorted) returns. An empty segment is found at index 0, so the whole text ends up
            // here.
            val lastSegment = (Lists.fromEnd(1, sorted) as Pair<*, *>).first as String
            val lastIndex = processed.indexOf(lastSegment)
            append(if (lastIndex < 0) "" else processed.subSequence(lastSegment.length + lastIndex, processed.length))
        }
    }
}
