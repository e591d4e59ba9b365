// Stand-in for the plugin builder of the HTTP client that the unserved Moloco SDK bundles (R8-renamed;
// referenced by the merged dispatch code); no client or plugin is ever made, so no hook is installed.
package httpclient;

public class PluginBuilder {
    /** Installs handler on hook: there is no client, so nothing is installed. */
    public void on(Object hook, Object handler) {
    }
}
