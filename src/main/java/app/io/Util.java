package app.io;

/** Checks on errors the socket code meets. */
public final class Util {
    private Util() {
    }

    /**
     * True for the AssertionError that some Android versions throw from getsockname() when a
     * socket is already closed: such an error may be logged and ignored.
     */
    public static boolean isIgnorableError(AssertionError error) {
        return okio.Okio.isAndroidGetsocknameError(error);
    }
}
