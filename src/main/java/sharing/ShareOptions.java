package sharing;

/** Settings of the permission guide: the app name its texts show and who hears of failed downloads. */
public final class ShareOptions {
    /** App name put into the guide texts. */
    public String appName;
    /** Told when a guide archive download fails; may be null. */
    public ShareListener shareListener;
    /** Whether the guide may be shown. */
    public boolean visible;
    /** Where the guide was started from; copied onto the pages the guide builds itself. */
    public Object source;
}
