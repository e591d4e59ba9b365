// Stand-in for an internal class of an unserved ad SDK (R8-renamed), referenced by a merged runnable; the app never makes one.
package cd;

public class f_2 {
    public void a(c_2 error) {
    }
}
