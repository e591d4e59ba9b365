/*
 * Shared logger named okio.Okio; SocketAsyncTimeout reports failed socket closes through it.
 */
package app.io;

import java.util.logging.Logger;

public final class Okio {
    public static final Logger logger = Logger.getLogger("okio.Okio");
}
