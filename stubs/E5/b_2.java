// Stand-in for an internal class of the Coil image loader (under its R8-renamed package; Coil is not on the class path),
// referenced by the merged supplier code: the weak cache used when weak references are off (it holds nothing).
package E5;

public class b_2 implements i {
}
