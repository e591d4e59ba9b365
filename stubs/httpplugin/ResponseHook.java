// Stand-in for the response hook of the HTTP client that the unserved Moloco SDK bundles (R8-renamed),
// referenced by the merged dispatch code.
package httpplugin;

public final class ResponseHook {
    public static final ResponseHook INSTANCE = new ResponseHook();

    private ResponseHook() {
    }
}
