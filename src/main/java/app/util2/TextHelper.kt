/*
 * Bundles unrelated helpers. TextHelper itself is an ExtractorOutput that ignores seek maps and
 * track ends and hands out a DummyTrackOutput for every track, and an ObjectConstructor that
 * yields a new empty TreeSet. Its companion ranks device memory into three tiers from the first
 * line of the system memory file, caching the byte count. It also converts a Compose
 * TextFieldValue into an input-method ExtractedText, escapes protobuf bytes into printable text,
 * and rebuilds HTML into a SpannableString that keeps only selected styles.
 */
package app.util2

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.inputmethod.ExtractedText
import com.google.gson.internal.ObjectConstructor
import com.google.android.exoplayer2.extractor.DummyTrackOutput
import com.google.android.exoplayer2.extractor.ExtractorOutput
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.extractor.TrackOutput
import androidx.core.text.HtmlCompat
import java.io.BufferedReader
import java.io.FileReader
import java.util.TreeSet
import java.util.regex.Pattern
import androidx.compose.ui.text.input.TextFieldValue

class TextHelper :
    ExtractorOutput,
    ObjectConstructor<Any> {
    override fun construct(): Any {
        return TreeSet<Any>()
    }

    override fun seekMap(seekMap: SeekMap) {
    }

    override fun endTracks() {
    }

    override fun track(id: Int, type: Int): TrackOutput {
        // DummyTrackOutput discards sample data, so any extractor writing here produces no output.
        return DummyTrackOutput()
    }

    companion object {
        @JvmStatic
        fun getMemoryTier(): Int {
            // Zero means not yet measured; a failed read stores 0 again, so the file is read anew
            // on the next call and this call yields tier 0.
            if (cachedMemoryBytes == 0L) {
                var totalBytes = 0L
                try {
                    val reader = BufferedReader(FileReader("/proc/meminfo"),8 * 1024)
                    val firstLine = reader.readLine()
                    // Extract digits and convert to bytes
                    val matcher = Pattern.compile("((((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?))").matcher(firstLine)
                    // Takes the first number on the line and multiplies it by 1024, treating it as
                    // kilobytes; for example, 3849216 becomes 3941597184 bytes.
                    totalBytes = (if (matcher.find()) matcher.group() else "0").toInt() * 1024L
                    reader.close()
                } catch (e: Exception) {
                }
                cachedMemoryBytes = totalBytes
            }

            // Integer division truncates: 3941597184 bytes gives 3 and tier 2, 1.5 billion bytes
            // gives 1 and tier 1 through the final branch, and anything under 1 GiB gives 0 and
            // tier 0.
            val memGb = (cachedMemoryBytes / (1024 * 1024 * 1024)).toInt()
            return if (memGb >= 2) {
                2 // High Capability
            } else if (memGb > 1 && memGb < 2) {
                1 // Medium Capability
            } else if (memGb < 1) {
                0 // Low Capability
            } else {
                1 // Medium Capability
            }
        }

        /**
         * Bytes of total memory read by getMemoryTier; 0 until a read succeeds.
         */
        var cachedMemoryBytes = 0L

        fun toExtractedText(s: TextFieldValue): ExtractedText {
            val r = ExtractedText()
            r.text = s.annotatedString.text
            r.startOffset = 0
            r.partialEndOffset = s.annotatedString.text.length
            // A partialStartOffset of -1 marks this as the full text rather than a partial change.
            // For example, "ab\ncd" with selection 1..3 gives offsets 0 to 5, selection 1 and 3,
            // and no single-line flag.
            r.partialStartOffset = -1
            r.selectionStart = s.selection.start
            r.selectionEnd = s.selection.end
            r.flags = if (!s.annotatedString.text.contains('\n')) ExtractedText.FLAG_SINGLE_LINE else 0
            return r
        }

        fun escapeBytes(input: androidx.datastore.preferences.protobuf.ByteString): String {
            val builder = StringBuilder(input.size())
            for (i in 0 until input.size()) {
                // toInt sign-extends bytes above 127 into negatives, which the masks below undo;
                // those bytes always take the octal branch.
                val b = input.byteAt(i).toInt()
                when (b) {
                    92 -> builder.append("\\\\")
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        if (b in 32..126) {
                            builder.append(b.toChar())
                        } else {
                            // Octal escape of the byte
                            builder.append('\\')
                            // Three octal digits from bits 7-6, 5-3 and 2-0: byte 0xE9 (233) gives
                            // \351, and byte 1 gives \001.
                            builder.append((48 + (b ushr 6 and 3)).toChar())
                            builder.append((48 + (b ushr 3 and 7)).toChar())
                            builder.append((48 + (b and 7)).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        /** The same as [fromHtmlWithColor]. */
        @JvmStatic
        fun highlight(color: Int, content: String): SpannableString = fromHtmlWithColor(color, content)

        fun fromHtmlWithColor(color:Int,content:String): SpannableString {
            // Builds a plain copy of the parsed text and re-adds only chosen spans, so any other
            // span HtmlCompat produced, such as a link, is dropped.
            val spann = HtmlCompat.fromHtml(content, 0)
            val sb = SpannableString(spann.toString())
            val list = spann.getSpans(0, spann.length, Object::class.java)
            for (span in list) {
                val start = spann.getSpanStart(span)
                val end = spann.getSpanEnd(span)
                when (span) {
                    is StyleSpan -> when (span.style) {
                        // Style 1 is bold, and bold text also gets the given color, so "<b>Hi</b>
                        // there" with red makes "Hi" bold and red at 0..2.
                        1 -> {
                            sb.setSpan(
                                StyleSpan(Typeface.BOLD),
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            sb.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        // Italic text is forced to black regardless of the color argument.
                        2 -> {
                            sb.setSpan(
                                StyleSpan(Typeface.ITALIC),
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            sb.setSpan(
                                ForegroundColorSpan(Color.BLACK),
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        3 -> sb.setSpan(
                            StyleSpan(Typeface.BOLD_ITALIC),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        else -> {}
                    }
                    is UnderlineSpan -> sb.setSpan(
                        UnderlineSpan(),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    is ForegroundColorSpan -> sb.setSpan(
                        ForegroundColorSpan(span.foregroundColor),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            return sb
        }

    }
}
