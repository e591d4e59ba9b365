// Stand-in for an R8-renamed internal class of an outside library (not identified), referenced only by merged
// dispatch code (app.dispatch.LazyValueSupplier kind 1, which no app code creates); the app never makes one.
package F5;

public class b_2 {
    public Object f;
}
