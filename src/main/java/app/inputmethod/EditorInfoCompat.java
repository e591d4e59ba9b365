/*
 * Stores the text around the cursor in an EditorInfo so an input method can read it. On API 30 and
 * up this goes to the platform setter. On older versions the text goes into extras under androidx
 * keys, together with selection offsets relative to the stored text. Input types that hide their
 * text store null. Text longer than 2048 characters is cut down to a window around the selection.
 */
package app.inputmethod;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

@SuppressLint({"PrivateConstructorForUtilityClass"})
public final class EditorInfoCompat {

    public static void setSurroundingText(EditorInfo info, CharSequence sequence) {
        if (Build.VERSION.SDK_INT >= 30) {
            Api30Impl.setSurroundingSubText(info, sequence);
            return;
        }
        // Throws NullPointerException when sequence is null.
        sequence.getClass();
        if (Build.VERSION.SDK_INT >= 30) {
            Api30Impl.setSurroundingSubText(info, sequence);
            return;
        }
        int initialSelStart = info.initialSelStart;
        int initialSelEnd = info.initialSelEnd;
        // Orders the two ends, since initialSelStart may be after initialSelEnd when the selection
        // was made backwards.
        int selectionStart = initialSelStart > initialSelEnd ? initialSelEnd : initialSelStart;
        int selectionEnd = initialSelStart > initialSelEnd ? initialSelStart : initialSelEnd;
        int sourceLength = sequence.length();
        if (selectionStart < 0 || selectionEnd > sourceLength) {
            // A selection that falls outside the text clears the stored surrounding text instead
            // of storing wrong offsets.
            putSurroundingText(info, (CharSequence) null, 0, 0);
            return;
        }
        // Password-like input types must not expose their text
        int inputType = info.inputType & 4095;
        if (inputType != 129 && inputType != 225 && inputType != 18) {
            if (sourceLength <= 2048) {
                putSurroundingText(info, sequence, selectionStart, selectionEnd);
                return;
            }
            int selectionLength = selectionEnd - selectionStart;
            // A selection longer than 1024 characters is left out, and only the text around it is
            // kept.
            int lengthWithoutSelection = selectionLength > 1024 ? 0 : selectionLength;
            int beforeLength = selectionStart;
            int afterLength = sequence.length() - selectionEnd;
            int availableLength = 2048 - lengthWithoutSelection;
            // About 80% of the budget goes before the selection and the rest after. For text of
            // 5000 with selection 3000..3010: budget 2038, after 408, before 1630. This stores
            // 1370..3418 with selection 1630..1640.
            int lengthFromAfter = Math.min(afterLength, availableLength - Math.min(selectionStart, (int) (availableLength * 0.8d)));
            int remainingLength = availableLength - lengthFromAfter;
            int lengthFromBefore = Math.min(selectionStart, remainingLength);
            CharSequence client = sequence;
            int start = beforeLength - lengthFromBefore;
            // Shifts the cut edges inward when they would fall between the two halves of a
            // surrogate pair.
            if (Character.isLowSurrogate(client.charAt(start))) {
                start++;
                lengthFromBefore--;
            }
            if (Character.isHighSurrogate(client.charAt((selectionEnd + lengthFromAfter) - 1))) {
                lengthFromAfter--;
            }
            if (lengthWithoutSelection != selectionLength) {
                // When the selection is left out, the before and after parts are joined, and head
                // and end both equal lengthFromBefore, so the selection collapses to one point.
                client = TextUtils.concat(client.subSequence(start, start + lengthFromBefore), client.subSequence(selectionEnd, selectionEnd + lengthFromAfter));
            } else {
                client = client.subSequence(start, start + lengthWithoutSelection + lengthFromBefore + lengthFromAfter);
            }
            putSurroundingText(info, client, lengthFromBefore, lengthWithoutSelection + lengthFromBefore);
            return;
        }
        putSurroundingText(info, (CharSequence) null, 0, 0);
    }

    public static void putSurroundingText(EditorInfo editorInfo, CharSequence charSequence, int i, int i2) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        // Stores a SpannableStringBuilder copy, so later changes to the caller's sequence do not
        // affect the extras.
        SpannableStringBuilder spannableStringBuilder = charSequence != null ? new SpannableStringBuilder(charSequence) : null;
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", spannableStringBuilder);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", i);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", i2);
    }

    public static final class Api30Impl {

        public static void setSurroundingSubText(EditorInfo editorInfo, CharSequence charSequence) {
            // The offset is 0 because the whole sequence passed in is the surrounding text.
            editorInfo.setInitialSurroundingSubText(charSequence, 0);
        }
    }
}
