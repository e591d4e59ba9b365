package errors

/** Remembers that an I/O error was met while it worked. */
interface IoErrorTracker {
    var hasIoError: Boolean
}
