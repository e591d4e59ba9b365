/*
 * ProtoMessage subtype whose constructor passes 0 to its superclass; it nests an empty
 * StatusOrBuilder.
 */
package app.proto;


public final class Status2 extends ProtoMessage {
    public Status2() {
        super(0);
    }

    public interface StatusOrBuilder {
    }
}
