// Stand-in for an internal class of an unserved SDK (a holder of a lazily made component; the package and
// name come from the renamer), referenced by the merged supplier code; the app never makes one.
package host;

import kotlin.Lazy;

public class ComponentHost {
    public final Lazy<Object> component;

    public ComponentHost(Lazy<Object> component) {
        this.component = component;
    }
}
