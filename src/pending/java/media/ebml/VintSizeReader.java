package media.ebml;

import ka.x_2;

import z9.e_2;

public final class VintSizeReader {

    public final x_2 scratch = new x_2(8);
    public int bytesRead;

    public final long readVint(e_2 input) {
        input.c(scratch.a, 0, 1, false);

        int i = 0;
        int firstByte = scratch.a[0] & 0xFF;
        if (firstByte == 0) {

            return Long.MIN_VALUE;
        }
        int mask = 0x80;
        int length = 0;
        while ((firstByte & mask) == 0) {

            mask >>= 1;
            length++;
        }

        firstByte &= ~mask;

        input.c(scratch.a, 1, length, false);

        while (i < length) {
            firstByte <<= 8;

            firstByte += scratch.a[i + 1] & 0xFF;
            i++;
        }

        this.bytesRead += (length + 1);

        return firstByte;
    }
}
