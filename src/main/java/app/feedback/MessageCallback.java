package app.feedback;

/** Told a message to show to the user (e.g. the outcome of a debug or feedback action). */
public interface MessageCallback {
    void showMessage(String message);
}
