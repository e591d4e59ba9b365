/*
 * AsyncTimeout bound to a single socket. When the timeout fires, timedOut closes that socket, and
 * newTimeoutException builds the exception that callers raise.
 */
package app.io;

import okio.AsyncTimeout;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SocketAsyncTimeout
        extends AsyncTimeout {
    @NotNull
    public final Socket socket;

    public SocketAsyncTimeout(@NotNull Socket socket) {
        this.socket = socket;
    }

    /**
     * Closing the socket is the only action taken. Failures are logged as warnings, not
     * propagated, except an AssertionError that Util.isIgnorableError rejects, which is rethrown.
     */
    @Override
    public final void timedOut() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (AssertionError assertionError) {
            if (Util.isIgnorableError(assertionError)) {
                Okio.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, assertionError);
                return;
            }
            throw assertionError;
        } catch (Exception e) {
            Okio.logger.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        }
    }

    @NotNull
    public final IOException newTimeoutException(@Nullable IOException cause) {
        // The message is always "timeout"; a non-null cause is chained through initCause, so its
        // stack trace stays attached.
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if (cause != null) {
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }
}
