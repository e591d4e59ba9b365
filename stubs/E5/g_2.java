// Stand-in for an internal class of the Coil image loader (under its R8-renamed package; Coil is not on the class path),
// referenced by the merged supplier code: a weak-reference cache (nothing is ever put in it here).
package E5;

public class g_2 implements i {
}
