package app.media;

import buffers.ScratchBuffer;

import sources.ByteSource;

public final class Disclaimer {
    /** 0 for a disclaimer holding text, 1 for a reader of variable-length integers. */
    public final int variant;
    /** The disclaimer text, or the scratch buffer when used as a reader. */
    public final Object text;
    /** The disclaimer type, or the number of bytes read so far when used as a reader. */
    public int disclaimerType;

    public Disclaimer() {
        variant = 1;
        text = new ScratchBuffer(8);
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
    public long readVarInt(ByteSource source) {
        ScratchBuffer buffer = (ScratchBuffer) this.text;
        byte[] data = buffer.data;
        int index = 0;
        source.readFully(data, 0, 1, false);
        int firstByte = buffer.data[0] & 0xff;
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        int value = firstByte & ~mask;
        source.readFully(buffer.data, 1, extraBytes, false);
        while (index < extraBytes) {
            byte[] bytes = buffer.data;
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
