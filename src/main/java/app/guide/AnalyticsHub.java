package app.guide;

/**
 * The guide screens' event hub. Its only use left in the code is the shared instance, fetched
 * where a guide step was opened or failed to open.
 */
public final class AnalyticsHub {

    private static volatile AnalyticsHub instance;

    private AnalyticsHub() {
    }

    public static AnalyticsHub getInstance() {
        AnalyticsHub hub = instance;
        if (hub == null) {
            synchronized (AnalyticsHub.class) {
                hub = instance;
                if (hub == null) {
                    hub = new AnalyticsHub();
                    instance = hub;
                }
            }
        }
        return hub;
    }
}
