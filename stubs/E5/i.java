// Stand-in for an internal class of the Coil image loader (under its R8-renamed package; Coil is not on the class path),
// referenced by the merged supplier code: the weak-reference memory cache.
package E5;

public interface i {
}
