package app.consent;

/** Receives the outcome of the user-consent flow: an error message, or the consent status. */
public interface ConsentCallback {
    void onFailure(String message);

    void onFinished(int consentStatus);
}
