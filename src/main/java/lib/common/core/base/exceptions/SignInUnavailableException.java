package lib.common.core.base.exceptions;

/**
 * Signing in cannot be tried here (e.g. no Google Play services); the reason code says why
 * (1: the sign-in services are missing or unusable).
 */
public class SignInUnavailableException extends Exception {

    public final int reason;

    public SignInUnavailableException(String message, int reason) {
        super(message == null ? "sign-in unavailable (reason " + reason + ")" : message);
        this.reason = reason;
    }
}
