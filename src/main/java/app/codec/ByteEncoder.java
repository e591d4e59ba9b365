/*
 * Helpers for hex encoding. encodeWords writes chosen bytes of a long into a byte array as two hex
 * characters each, taking each pair from HexTables.HEX_PAIRS. throwUnexpectedChar always throws,
 * with a message naming the index and the expected and actual characters.
 */
package app.codec;

import text.StringBuilders;

import org.jetbrains.annotations.NotNull;

import util.hex.HexTables;

public class ByteEncoder {

    @NotNull
    public static final void throwUnexpectedChar(int index, @NotNull String hex, @NotNull String expectedChar) {
        throw new IllegalArgumentException(StringBuilders.build(index, "Expected ", expectedChar, " at index ", ", but was '").append(hex.charAt(index)).append('\'').toString());
    }

    /**
     * Bytes are counted from the most significant end, from encodeFromByte up to but not including
     * encodeToByte. With from 2 and to 4, byteIndex runs from 5 down to 4, so two bytes become
     * four characters. The array needs 2*(to-from) free slots from arrayIndex.
     */
    public static final void encodeWords(long encodedValue, @NotNull byte[] array2, int arrayIndex, int encodeFromByte, int encodeToByte) {
        for (int byteIndex = 7 - encodeFromByte; 8 - encodeToByte <= byteIndex; byteIndex--) {
            int byteValue = (int) ((encodedValue >> (byteIndex << 3)) & 0xFF);
            // Each HEX_PAIRS entry holds the first character in bits 8 to 15 and the second in the
            // low 8 bits, and they are written in that order.
            int hexPair = HexTables.HEX_PAIRS[byteValue];
            int nextIndex = arrayIndex + 1;
            array2[arrayIndex] = (byte) (hexPair >> 8);
            arrayIndex = nextIndex + 1;
            array2[nextIndex] = (byte) hexPair;
        }
    }
}
