/*
 * Final IOException subtype that stores nothing beyond the message passed in.
 */
package app.exception;

import java.io.IOException;

public final class ProtocolException extends IOException {

    public ProtocolException(String message) {
        super(message);
    }
}
