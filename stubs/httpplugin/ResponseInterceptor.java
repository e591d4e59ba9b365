// Stand-in for a response interceptor of the HTTP client that the unserved Moloco SDK bundles (R8-renamed),
// referenced by the merged dispatch code; no client is ever made, so it never runs.
package httpplugin;

public final class ResponseInterceptor {
    private ResponseInterceptor() {
    }

    /** The handler the plugin installs on the response hook. */
    public static final class Handler {
        public final Object plugin;

        public Handler(Object plugin, Object completion) {
            this.plugin = plugin;
        }
    }
}
