package error;

/** A check of the step counter's input failed. */
public class PedometerException extends Exception {

    public PedometerException(String message, Throwable cause) {
        super(message, cause);
    }

    public static PedometerException create(String message, Throwable cause) {
        return new PedometerException(message, cause);
    }
}
