// Stand-in for an R8-renamed internal class of an outside library (not identified), referenced only by merged
// dispatch code (app.dispatch.LazyValueSupplier kind 1, which no app code creates); it does nothing.
package kj;

public class d_2 {
    public static final d_2 n = new d_2();

    public static class b_2 {
        public static Object a(Object p0) { return null; }
    }
}
