/*
 * ProtoMessage subtype that nests an empty Listener interface and an empty Builder class.
 */
package app.proto;


public final class Envelope extends ProtoMessage {

    public interface Listener {
    }

    public static final class Builder {
    }
}
