package purchase;

/** Purchase acknowledgement with the app's server (see app.billing2.PurchaseAckThread). */
public final class PurchaseHelper {
    private PurchaseHelper() {
    }

    /** Told the server's answer: its code and data, or the HTTP status / 12 and a message on failure. */
    public interface AckCallback {
        void onResult(int code, String data);
    }
}
