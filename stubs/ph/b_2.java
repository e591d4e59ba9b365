// Stand-in for an internal class of the unserved Moloco SDK (an event of the HTTP client it bundles,
// under its R8-renamed package), referenced by the merged callback code.
package ph;

public class b_2 {
    public static final b_2 e = new b_2();
}
