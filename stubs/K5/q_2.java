// Stand-in for an internal class of the Coil image loader (under its R8-renamed package; Coil is not on the class path),
// referenced by the merged supplier code: the one disk cache shared by all loaders, made under the lock a.
package K5;

public class q_2 {
    public static final Object a = new Object();
    public static z5.a_2 b;
}
