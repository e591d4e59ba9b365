/*
 * Final IOException whose message is assembled from a response code and an offset.
 */
package app.exception;

import java.io.IOException;

public final class ResponseCodeException extends IOException {

    public ResponseCodeException(int responseCode, long offset) {
        // Both numbers are appended in decimal, so code 416 with offset 2048 gives a message
        // ending "internal 416 with current offset 2048".
        super("Response code can't handled on internal " + responseCode + " with current offset " + offset);
    }
}
