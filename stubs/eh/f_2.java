// Stand-in for an internal class of the unserved Moloco SDK (the HTTP-client factory it bundles, under its R8-renamed package), referenced by the merged dispatch code; it does nothing.
package eh;

public class f_2 {
    public static Object a(Object p0) { return null; }
}
