/*
 * ProtoMessage subtype whose only member is an empty nested RequestOrBuilder interface.
 */
package app.proto;


public final class Request extends ProtoMessage {

    public interface RequestOrBuilder {
  }
}
