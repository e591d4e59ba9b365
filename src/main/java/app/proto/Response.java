/*
 * ProtoMessage subtype whose only member is an empty nested ResponseOrBuilder interface.
 */
package app.proto;


public final class Response
        extends ProtoMessage {

    public interface ResponseOrBuilder {
    }

}
