/*
 * Final IOException subtype that carries only the message its constructor receives.
 */
package app.exception;

import java.io.IOException;

public final class ChannelException extends IOException {

    public ChannelException(String message) {
        super(message);
    }
}
