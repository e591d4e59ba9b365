/*
 * Builds static lookup tables for hex encoding and decoding once, at class load. HEX_PAIRS turns a
 * byte value into its lowercase character pair, and HEX_DIGIT_VALUES turns a character code into
 * its digit value.
 */
package util.hex;

import org.jetbrains.annotations.NotNull;

public final class HexTables {
    // each byte value maps to its two lowercase hex characters packed as (high << 8) | low
    @NotNull
    public static final int[] HEX_PAIRS;
    // character code -> hex digit value, or -1 if not a hex digit
    @NotNull
    public static final long[] HEX_DIGIT_VALUES;

    static  {
        HEX_PAIRS = new int[256];
        int i = 0;
        while (i < HEX_PAIRS.length) {
            // Example: for i = 165 (0xA5), i >> 4 is 10, which gives 'a', and i & 15 is 5, which
            // gives '5'.
            HEX_PAIRS[i] = "0123456789abcdef".charAt(i >> 4) << 8 | "0123456789abcdef".charAt(i & 15);
            i++;
        }
        int[] upperPairs = new int[256];
        i = 0;
        while (i < upperPairs.length) {
            upperPairs[i] = "0123456789ABCDEF".charAt(i >> 4) << 8 | "0123456789ABCDEF".charAt(i & 15);
            i++;
        }
        int[] digits = new int[256];
        i = 0;
        while (i < digits.length) {
            digits[i] = -1;
            i++;
        }

        i = 0;
        int value = 0;
        while (i < "0123456789abcdef".length()) {
            digits["0123456789abcdef".charAt(i)] = value;
            i++;
            value++;
        }
        i = 0;
        value = 0;
        while (i < "0123456789ABCDEF".length()) {
            digits["0123456789ABCDEF".charAt(i)] = value;
            i++;
            value++;
        }

        // The table has 256 entries, so it can only be indexed by character codes below 256.
        long[] values = new long[256];
        i = 0;
        while (i < values.length) {
            // Every entry starts at -1, so any character not set below reads as "not a hex digit".
            values[i] = -1;
            i++;
        }

        i = 0;
        value = 0;
        while (i < "0123456789abcdef".length()) {
            // value tracks the index, so '0' maps to 0 and 'f' maps to 15.
            values["0123456789abcdef".charAt(i)] = ((long)value);
            i += 1;
            value += 1;
        }

        i = 0;
        value = 0;
        while (i < "0123456789ABCDEF".length()) {
            // Uppercase letters get the same values as their lowercase forms; for example, both
            // 'b' and 'B' map to 11.
            values["0123456789ABCDEF".charAt(i)] = ((long)value);
            i++;
            value++;
        }

        HEX_DIGIT_VALUES = values;
    }
}
