package adconfig;

/**
 * Options for showing a full-screen ad. The app always shows with the defaults.
 */
public final class ShowConfig {
    public static final ShowConfig DEFAULT = new ShowConfig();

    private ShowConfig() {
    }
}
