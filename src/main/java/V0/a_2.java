/*
 * Wraps one long key value. When the class loads, it also runs a long series of native Android key
 * codes through Key_androidKt.Key. Only twelve of those results are kept, in the static fields b
 * to m (h_3 among them); every other result is computed and dropped. Equality, hashing and the
 * static a(long, long) all look only at the wrapped long, so two instances built from the same
 * value are interchangeable. The static fields are assigned once in the initializer and never
 * change afterwards.
 */
package V0;

import androidx.compose.ui.input.key.Key_androidKt;

import org.jetbrains.annotations.NotNull;

@kotlin.jvm.JvmInline
public final class a_2 {
    /**
     * Always 0; it is assigned first in the static initializer and is not derived from any key
     * code.
     */
    public static final int n;
    /**
     * Each of b to m stores the Key_androidKt.Key result for the code in its own assignment below;
     * for example, b comes from 4, and c to g come from the consecutive codes 19 to 23.
     */
    public static final long b;
    public static final long c;
    public static final long d;
    public static final long e;
    public static final long f;
    public static final long g;
    public static final long h_3;
    public static final long i;
    public static final long j;
    public static final long k;
    public static final long l;
    public static final long m;

    /**
     * The only instance state; it is final, so equals and hashCode stay stable for the object's
     * whole life.
     */
    public final long a;

    static {
        n = 0;
        // Standalone calls like this one keep nothing; their return value is dropped.
        Key_androidKt.Key(0);
        Key_androidKt.Key(1);
        Key_androidKt.Key(2);
        Key_androidKt.Key(3);
        b = Key_androidKt.Key(4);
        // Each keys call converts its five codes in the order given and keeps none of the results.
        keys(259, 260, 261, 262, 263);
        keys(280, 281, 282, 283, 5);
        Key_androidKt.Key(6);
        c = Key_androidKt.Key(19);
        d = Key_androidKt.Key(20);
        e = Key_androidKt.Key(21);
        f = Key_androidKt.Key(22);
        g = Key_androidKt.Key(23);
        keys(268, 269, 270, 271, 24);
        keys(25, 26, 27, 28, 7);
        keys(8, 9, 10, 11, 12);
        keys(13, 14, 15, 16, 81);
        keys(69, 17, 70, 18, 29);
        keys(30, 31, 32, 33, 34);
        keys(35, 36, 37, 38, 39);
        keys(40, 41, 42, 43, 44);
        keys(45, 46, 47, 48, 49);
        keys(50, 51, 52, 53, 54);
        keys(55, 56, 57, 58, 59);
        Key_androidKt.Key(60);
        // h_3 keeps the result for 61, and i below keeps the one for 66.
        h_3 = Key_androidKt.Key(61);
        Key_androidKt.Key(62);
        Key_androidKt.Key(63);
        Key_androidKt.Key(64);
        Key_androidKt.Key(65);
        i = Key_androidKt.Key(66);
        Key_androidKt.Key(67);
        Key_androidKt.Key(112);
        // j keeps the result for 111; the 112 just above is converted but not stored.
        j = Key_androidKt.Key(111);
        keys(113, 114, 115, 116, 117);
        keys(118, 119, 120, 121, 122);
        keys(123, 124, 277, 278, 279);
        keys(68, 71, 72, 76, 73);
        keys(74, 75, 77, 78, 79);
        Key_androidKt.Key(80);
        Key_androidKt.Key(82);
        Key_androidKt.Key(83);
        Key_androidKt.Key(84);
        // k and l keep the results for the adjacent codes 92 and 93.
        k = Key_androidKt.Key(92);
        l = Key_androidKt.Key(93);
        keys(94, 95, 96, 97, 98);
        keys(99, 100, 101, 102, 103);
        keys(104, 105, 106, 107, 108);
        keys(109, 110, 188, 189, 190);
        keys(191, 192, 193, 194, 195);
        keys(196, 197, 198, 199, 200);
        keys(201, 202, 203, 125, 131);
        keys(132, 133, 134, 135, 136);
        keys(137, 138, 139, 140, 141);
        keys(142, 143, 144, 145, 146);
        keys(147, 148, 149, 150, 151);
        keys(152, 153, 154, 155, 156);
        Key_androidKt.Key(157);
        Key_androidKt.Key(158);
        Key_androidKt.Key(159);
        // m keeps the result for 160 and is the last stored field; every later call is discarded.
        m = Key_androidKt.Key(160);
        keys(161, 162, 163, 126, 127);
        keys(85, 86, 130, 87, 88);
        keys(89, 90, 128, 222, 129);
        keys(226, 272, 273, 274, 275);
        keys(91, 164, 165, 166, 167);
        keys(168, 169, 170, 171, 172);
        keys(173, 174, 175, 176, 177);
        keys(178, 179, 180, 181, 182);
        keys(183, 184, 185, 186, 187);
        keys(204, 205, 206, 207, 208);
        keys(209, 210, 211, 212, 213);
        keys(214, 215, 216, 217, 218);
        keys(219, 220, 221, 223, 224);
        keys(276, 225, 229, 230, 231);
        keys(232, 233, 234, 235, 236);
        keys(237, 238, 239, 240, 241);
        keys(242, 243, 244, 245, 246);
        keys(247, 248, 249, 250, 251);
        keys(252, 253, 254, 255, 256);
        keys(257, 258, 264, 265, 266);
        keys(267, 284, 285, 286, 287);
        Key_androidKt.Key(288);
    }

    /**
     * Compares two raw key longs directly, without wrapping them; for instances holding x and y it
     * gives the same answer as equals.
     */
    public static final boolean a(long j, long j2) {
        return j == j2;
    }

    @Override
    public final boolean equals(Object obj) {
        // Null or any other type fails the instanceof check and gives false; two a_2 instances are
        // equal exactly when their longs match.
        return (obj instanceof a_2) && this.a == ((a_2) obj).a;
    }

    @Override
    public final int hashCode() {
        // Derived from the same long that equals compares, so equal instances always hash alike.
        return Long.hashCode(this.a);
    }

    @Override
    @NotNull
    public final String toString() {
        // For a wrapped value of 5 this returns "Key code: 5".
        return "Key code: " + this.a;
    }

    public a_2(long j) {
        this.a = j;
    }

    /** Builds the keys of the given native key codes; the results are not kept. */
    private static void keys(int... nativeKeyCodes) {
        // With no arguments the loop does nothing; otherwise each code is converted in argument
        // order.
        for (int code : nativeKeyCodes) {
            Key_androidKt.Key(code);
        }
    }
}
