// Stand-in for an internal class of the unserved myTarget SDK (its debug logger), referenced by the merged dispatch code; it logs nothing.
package B2;

public class c_2 {
    public static void n(Object tag, String message) {
    }
}
