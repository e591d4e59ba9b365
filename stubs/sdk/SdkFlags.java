// Stand-in for a feature flag of the Facebook SDK (an internal class whose name the renamer replaced),
// set by a merged feature-check callback when the SDK reports the feature enabled.
package sdk;

public final class SdkFlags {
    public static boolean enabled;

    private SdkFlags() {
    }
}
