/*
 * Final IOException subtype carrying only the message given to its constructor.
 */
package app.exception;

import java.io.IOException;

public final class StorageException extends IOException {

    public StorageException(String message) {
        super(message);
    }
}
