package app.exception;

import java.io.IOException;

/**
 * Signals an interruption.
 * <p>
 * The shared instance throws from printStackTrace, as the stack is ignored for this signal.
 */
public class SignalInterruptedException extends IOException {

    public static final SignalInterruptedException interrupted = new SignalInterruptedException("Interrupted") {
        @Override
        public final void printStackTrace() {
            throw new IllegalAccessError("Stack is ignored for signal");
        }
    };

    public SignalInterruptedException(String message) {
        super(message);
    }

}
