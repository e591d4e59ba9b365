/*
 * Holds seven fixed tables of integer attribute ids as public static final arrays, with no logic
 * of its own. Each table lists its values in ascending order. attrIdsD and attrIdsE hold one value
 * each.
 */
package app.attrs;

public final class AttrIds {

    public static final int[] attrIdsA = new int[]{
            2130968676, 2130968756,
            2130969066, 2130969681,
            2130969907, 2130969908,
    };
    public static final int[] attrIdsB = new int[]{
            2130969827, 2130969828,
            2130969830, 2130969845,
            2130969857, 2130969858,
    };
    /**
     * attrIdsC holds all six attrIdsB values interleaved with eight others, so an index into one
     * table does not carry over to the other.
     */
    public static final int[] attrIdsC = new int[]{
            2130969825, 2130969826,
            2130969827, 2130969828,
            2130969829, 2130969830,
            2130969845, 2130969846,
            2130969847, 2130969850,
            2130969851, 2130969852,
            2130969857, 2130969858,
    };
    public static final int[] attrIdsD = new int[]{2130970225};
    public static final int[] attrIdsE = new int[]{2130970226};
    public static final int[] attrIdsF = new int[]{
            2130968654, 2130969112,
            2130969450, 2130969451,
            2130969452, 2130969538,
            2130969762,
    };
    public static final int[] attrIdsG = new int[]{
            2130968988, 2130969304,
            2130969426, 2130969427,
            2130969789, 2130970024,
    };
}
