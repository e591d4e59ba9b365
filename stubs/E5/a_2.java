// Stand-in for an internal class of the Coil image loader (under its R8-renamed package; Coil is not on the class path),
// referenced by the merged supplier code: the strong cache used when it is off or has no size (it holds nothing).
package E5;

public class a_2 implements h {
    public final i weakCache;

    public a_2(i weakCache) {
        this.weakCache = weakCache;
    }
}
