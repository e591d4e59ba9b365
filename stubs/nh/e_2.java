// Stand-in for an internal class of the unserved Moloco SDK (a request helper of the HTTP client it bundles,
// under its R8-renamed package), referenced by the merged debug code; no request is ever sent, so it
// applies nothing.
package nh;

public class e_2 {
    public static void a(kh.g_2.a_2 builder, Object block) { }
}
