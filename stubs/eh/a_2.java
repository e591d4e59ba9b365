// Stand-in for an internal class of the unserved Moloco SDK (the HTTP client it bundles, under its
// R8-renamed package), referenced by the merged callback code; no client is ever made, so no event is raised.
package eh;

public class a_2 {
    /** The client's event monitor: raising an event reaches no subscriber. */
    public final Monitor j = new Monitor();

    /** The client's attributes (among them the list of installed plugins). */
    public final io.ktor.util.Attributes i = io.ktor.util.AttributesJvmKt.Attributes(true);

    /** The client's configuration. */
    public final Config k = new Config();

    public static class Monitor {
        public void a(Object event) {
        }
    }

    public static class Config {
        /** The configuration block of each plugin, by plugin key. */
        public final java.util.Map<Object, Object> b = new java.util.LinkedHashMap<>();
    }
}
