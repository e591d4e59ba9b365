// Stand-in for an internal class of the unserved Moloco SDK (the default-request plugin of the HTTP client
// it bundles, under its R8-renamed package), referenced by the merged debug code; no request is ever built.
package kh;

public class g_2 {
    /** The settings block of the plugin. */
    public static class a_2 {
    }
}
