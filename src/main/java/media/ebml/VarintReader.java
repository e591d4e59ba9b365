/*
 * Reads EBML variable-length integers, where the highest set bit of the first byte gives the total
 * byte count. The first byte and its length are kept across calls: readState is 1 after the first
 * byte is taken and goes back to 0 once a result is returned.
 */
package media.ebml;

import com.google.android.exoplayer2.extractor.ExtractorInput;

public final class VarintReader {
    /**
     * lengthMasks[i] is the marker bit that signals an (i + 1)-byte value.
     */
    public static final long[] lengthMasks = {0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01};
    public int readState;
    public int varintLength;
    public final byte[] varintBytes = new byte[8];

    /**
     * Joins length bytes big-endian; with removeLengthMask the marker bit is cleared, so 0x40 0x02
     * with length 2 gives 2 instead of 0x4002.
     */
    public static long bytesToLong(byte[] bytes, int length, boolean removeLengthMask) {
        long value = bytes[0] & 0xFF;
        if (removeLengthMask) {
            value &= ~lengthMasks[length - 1];
        }
        for (int index = 1; index < length; index++) {
            value = (value << 8) | (bytes[index] & 0xFF);
        }
        return value;
    }

    /**
     * Returns 1 to 8 from the highest set bit, so 0x1A gives 4; a zero byte has no marker and
     * gives -1.
     */
    public static int lengthFromMask(int firstByte) {
        for (int index = 0; index < 8; index++) {
            if ((lengthMasks[index] & firstByte) != 0) {
                return index + 1;
            }
        }
        return -1;
    }

    /**
     * Returns -1 if allowEndOfInput is true and the input ends before the first byte. Returns -2
     * if the encoded length exceeds maximumAllowedLength, in which case the remaining bytes are
     * left unread.
     */
    public final long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean removeLengthMask, int maximumAllowedLength) throws java.io.IOException {
        int state = this.readState;
        byte[] bytes = this.varintBytes;
        if (state == 0) {
            if (!input.readFully(bytes, 0, 1, allowEndOfInput)) {
                return -1L;
            }
            int lengthFromMask = lengthFromMask(bytes[0] & 0xFF);
            this.varintLength = lengthFromMask;
            if (lengthFromMask == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            // If the next readFully throws, readState stays 1, so the following call reuses the
            // stored first byte instead of reading a new one.
            this.readState = 1;
        }
        int length = this.varintLength;
        if (length > maximumAllowedLength) {
            this.readState = 0;
            return -2L;
        }
        if (length != 1) {
            input.readFully(bytes, 1, length - 1, false);
        }
        this.readState = 0;
        return bytesToLong(bytes, this.varintLength, removeLengthMask);
    }
}
