package androidx.core.lg;

/** A sign-in that failed: its reason, or the platform's error. */
public class LoginException extends Exception {

    public LoginException(String message) {
        super(message);
    }

    public LoginException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
