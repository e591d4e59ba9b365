package app.exception;

import java.io.IOException;

/**
 * Thrown when the file is still busy after a run.
 */
public class FileBusyException extends IOException {

    public static final FileBusyException fileBusy = new FileBusyException("File busy after run") {
    };

    public FileBusyException(String message) {
        super(message);
    }

}
