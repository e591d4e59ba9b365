/*
 * Final IOException subtype holding just the caller's message, with no extra fields.
 */
package app.exception;

import java.io.IOException;

public final class ConnectionException extends IOException {

    public ConnectionException(String message) {
        super(message);
    }
}
