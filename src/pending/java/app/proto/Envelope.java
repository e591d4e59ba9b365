package app.proto;

import com.google.protobuf.m_2;

/**
 * Listener and Builder are nested types that declare no members.
 */
public final class Envelope extends m_2 {

    public interface Listener {
    }

    public static final class Builder {
    }
}
