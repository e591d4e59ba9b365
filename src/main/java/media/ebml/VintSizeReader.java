/*
 * Peeks an EBML-style variable-length integer through peekFully, returns it with the marker bit
 * cleared, and adds its byte count to a running bytesRead total.
 */
package media.ebml;

import com.google.android.exoplayer2.util.ParsableByteArray;

import com.google.android.exoplayer2.extractor.ExtractorInput;

public final class VintSizeReader {

    public final ParsableByteArray scratch = new ParsableByteArray(8);
    public int bytesRead;

    public final long readVint(ExtractorInput input) throws java.io.IOException {
        input.peekFully(scratch.getData(), 0, 1, false);

        int i = 0;
        long firstByte = scratch.getData()[0] & 0xFF;
        // A zero first byte has no marker bit, so Long.MIN_VALUE is returned and bytesRead is left
        // unchanged.
        if (firstByte == 0) {

            return Long.MIN_VALUE;
        }
        int mask = 0x80;
        int length = 0;
        // length counts the bytes after the first: 0x40 gives length 1, so two bytes are read in
        // total.
        while ((firstByte & mask) == 0) {

            mask >>= 1;
            length++;
        }

        // Clearing the marker bit leaves only the value bits, so 0x41 0x05 decodes to 0x0105 =
        // 261.
        firstByte &= ~mask;

        input.peekFully(scratch.getData(), 1, length, false);

        while (i < length) {
            firstByte <<= 8;

            firstByte += scratch.getData()[i + 1] & 0xFF;
            i++;
        }

        this.bytesRead += (length + 1);

        return firstByte;
    }
}
