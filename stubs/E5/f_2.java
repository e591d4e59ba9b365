// Stand-in for an internal class of the Coil image loader (under its R8-renamed package; Coil is not on the class path),
// referenced by the merged supplier code: a strong cache of maxSize bytes.
package E5;

public class f_2 implements h {
    public final int maxSize;
    public final i weakCache;

    public f_2(int maxSize, i weakCache) {
        this.maxSize = maxSize;
        this.weakCache = weakCache;
    }
}
