/*
 * Keeps state for reading nested EBML elements from an ExtractorInput: the current element's type,
 * size and offset, a stack of enclosing elements, a VarintReader for variable-length fields and an
 * EbmlProcessor to receive what is read.
 */
package media.ebml;

import java.util.ArrayDeque;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.mkv.EbmlProcessor;

public final class ElementReader {

    /**
     * Scratch space for fixed-width integers of at most 8 bytes.
     */
    public final byte[] scratchBytes = new byte[8];

    public final ArrayDeque<ElementInfo> elementStack = new ArrayDeque<>();

    public final VarintReader varintReader = new VarintReader();

    public EbmlProcessor listener;

    public int elementType;

    public int elementSize;

    public long elementOffset;

    public static final class ElementInfo {

        public final int elementType;
        public final long offset;

        public ElementInfo(int elementType, long offset) {
            this.elementType = elementType;
            this.offset = offset;
        }
    }

    /**
     * Reads byteLength bytes as a big-endian unsigned value, so 0x01 0x02 gives 258. byteLength
     * must not exceed 8, the scratch size, and an 8-byte value with its top bit set comes out
     * negative as a long.
     */
    public final long readUnsignedInt(ExtractorInput input, int byteLength) throws java.io.IOException {

        input.readFully(scratchBytes, 0, byteLength, false);
        long value = 0;
        for (int i = 0; i < byteLength; i++) {

            value = (value << 8) | (scratchBytes[i] & 0xFF);
        }
        return value;
    }
}
