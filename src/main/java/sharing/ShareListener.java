package sharing;

/** Told when a guide archive could not be fetched; the argument says why. */
public interface ShareListener {
    void onShare(String message);
}
