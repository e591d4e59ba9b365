/*
 * Final IOException subtype whose sole constructor forwards a message to IOException.
 */
package app.exception;

import java.io.IOException;

public final class NetworkException extends IOException {

    public NetworkException(String message) {
        super(message);
    }
}
