// Stand-in for an internal class of the Coil image loader (under its R8-renamed package; Coil is not on the class path),
// referenced by the merged supplier code: the memory cache made of a strong and a weak cache.
package E5;

public class e_2 {
    public final h strongCache;
    public final i weakCache;

    public e_2(h strongCache, i weakCache) {
        this.strongCache = strongCache;
        this.weakCache = weakCache;
    }
}
