// Stand-in for an internal class of the unserved Moloco SDK (the plugin registry of the HTTP client it
// bundles, under its R8-renamed package), referenced by the merged callback code.
package kh;

public class C_2 {
    /** The attribute key of the installed-plugins list. */
    public static final Object a = new Object();
}
