package app.media;

import com.google.android.exoplayer2.util.ParsableByteArray;

import com.google.android.exoplayer2.extractor.ExtractorInput;

public final class Disclaimer {
    /** 0 for a disclaimer holding text, 1 for a reader of variable-length integers. */
    public final int variant;
    /** The disclaimer text, or the scratch buffer when used as a reader. */
    public final Object text;
    /** The disclaimer type, or the number of bytes read so far when used as a reader. */
    public int disclaimerType;

    public Disclaimer() {
        variant = 1;
        text = new ParsableByteArray(8);
    }

    public Disclaimer(int disclaimerType, String text) {
        variant = 0;
        this.disclaimerType = disclaimerType;
        this.text = text;
    }

    /**
     * Reads an integer whose length is given by the position of the highest set bit in its first byte.
     * Returns Long.MIN_VALUE when the first byte is zero.
     */
    public long readVarInt(ExtractorInput source) throws java.io.IOException {
        ParsableByteArray buffer = (ParsableByteArray) this.text;
        byte[] data = buffer.getData();
        int index = 0;
        source.readFully(data, 0, 1, false);
        int firstByte = buffer.getData()[0] & 0xff;
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        long value = firstByte & ~mask;
        source.readFully(buffer.getData(), 1, extraBytes, false);
        while (index < extraBytes) {
            byte[] bytes = buffer.getData();
            index++;
            value = (bytes[index] & 0xff) + (value << 8);
        }
        this.disclaimerType = extraBytes + 1 + this.disclaimerType;
        return value;
    }

    @Override
    public String toString() {
        switch (variant) {
            case 0:
                return "Disclaimer{disclaimerType=" + this.disclaimerType + ", text='" + (String) this.text + "'}";
            default:
                return super.toString();
        }
    }
}
