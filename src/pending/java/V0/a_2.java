package V0;

import org.jetbrains.annotations.NotNull;

@ni.b_2
public final class a_2 {
    /**
     * Always 0.
     */
    public static final int n;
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
     * The wrapped value. Equality, hashing and toString depend only on it.
     */
    public final long a;

    static {
        // Runs once at class load. Call results not assigned to a field are discarded, so only b
        // through m keep values.
        n = 0;
        g_2.a(0);
        g_2.a(1);
        g_2.a(2);
        g_2.a(3);
        b = g_2.a(4);
        E3.h.e(259, 260, 261, 262, 263);
        E3.h.e(280, 281, 282, 283, 5);
        g_2.a(6);
        c = g_2.a(19);
        d = g_2.a(20);
        e = g_2.a(21);
        f = g_2.a(22);
        g = g_2.a(23);
        E3.h.e(268, 269, 270, 271, 24);
        E3.h.e(25, 26, 27, 28, 7);
        E3.h.e(8, 9, 10, 11, 12);
        E3.h.e(13, 14, 15, 16, 81);
        E3.h.e(69, 17, 70, 18, 29);
        E3.h.e(30, 31, 32, 33, 34);
        E3.h.e(35, 36, 37, 38, 39);
        E3.h.e(40, 41, 42, 43, 44);
        E3.h.e(45, 46, 47, 48, 49);
        E3.h.e(50, 51, 52, 53, 54);
        E3.h.e(55, 56, 57, 58, 59);
        g_2.a(60);
        h_3 = g_2.a(61);
        g_2.a(62);
        g_2.a(63);
        g_2.a(64);
        g_2.a(65);
        i = g_2.a(66);
        g_2.a(67);
        g_2.a(112);
        j = g_2.a(111);
        E3.h.e(113, 114, 115, 116, 117);
        E3.h.e(118, 119, 120, 121, 122);
        E3.h.e(123, 124, 277, 278, 279);
        E3.h.e(68, 71, 72, 76, 73);
        E3.h.e(74, 75, 77, 78, 79);
        g_2.a(80);
        g_2.a(82);
        g_2.a(83);
        g_2.a(84);
        k = g_2.a(92);
        l = g_2.a(93);
        E3.h.e(94, 95, 96, 97, 98);
        E3.h.e(99, 100, 101, 102, 103);
        E3.h.e(104, 105, 106, 107, 108);
        E3.h.e(109, 110, 188, 189, 190);
        E3.h.e(191, 192, 193, 194, 195);
        E3.h.e(196, 197, 198, 199, 200);
        E3.h.e(201, 202, 203, 125, 131);
        E3.h.e(132, 133, 134, 135, 136);
        E3.h.e(137, 138, 139, 140, 141);
        E3.h.e(142, 143, 144, 145, 146);
        E3.h.e(147, 148, 149, 150, 151);
        E3.h.e(152, 153, 154, 155, 156);
        g_2.a(157);
        g_2.a(158);
        g_2.a(159);
        m = g_2.a(160);
        E3.h.e(161, 162, 163, 126, 127);
        E3.h.e(85, 86, 130, 87, 88);
        E3.h.e(89, 90, 128, 222, 129);
        E3.h.e(226, 272, 273, 274, 275);
        E3.h.e(91, 164, 165, 166, 167);
        E3.h.e(168, 169, 170, 171, 172);
        E3.h.e(173, 174, 175, 176, 177);
        E3.h.e(178, 179, 180, 181, 182);
        E3.h.e(183, 184, 185, 186, 187);
        E3.h.e(204, 205, 206, 207, 208);
        E3.h.e(209, 210, 211, 212, 213);
        E3.h.e(214, 215, 216, 217, 218);
        E3.h.e(219, 220, 221, 223, 224);
        E3.h.e(276, 225, 229, 230, 231);
        E3.h.e(232, 233, 234, 235, 236);
        E3.h.e(237, 238, 239, 240, 241);
        E3.h.e(242, 243, 244, 245, 246);
        E3.h.e(247, 248, 249, 250, 251);
        E3.h.e(252, 253, 254, 255, 256);
        E3.h.e(257, 258, 264, 265, 266);
        E3.h.e(267, 284, 285, 286, 287);
        g_2.a(288);
    }

    /**
     * Compares two raw long values without creating instances.
     */
    public static final boolean a(long j, long j2) {
        return j == j2;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof a_2) && this.a == ((a_2) obj).a;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: equal values give equal hashes.
        return Long.hashCode(this.a);
    }

    @Override
    @NotNull
    public final String toString() {
        // A value of 5 gives "Key code: 5".
        return "Key code: " + this.a;
    }

    public a_2(long j) {
        this.a = j;
    }
}
