// Stand-in for an R8-renamed internal lambda class of an outside library, referenced only by merged dispatch code
// (app.dispatch.ActionRunnable kind 1); the app never creates one.
package D1;

public class b_2$o implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    @Override
    public kotlin.Unit invoke() { return kotlin.Unit.INSTANCE; }
}
