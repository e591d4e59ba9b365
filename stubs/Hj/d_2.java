// Stand-in for an internal class of the unserved Moloco SDK (the HTTP client it bundles, under its R8-renamed package), referenced by the merged dispatch code; it does nothing.
package Hj;

public class d_2 {
    public static Object b(String p0) { return null; }
}
