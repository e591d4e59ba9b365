/*
 * ProtoMessage subtype that adds no fields, methods or nested types.
 */
package app.proto;


public final class EmptyMessage extends ProtoMessage {
}
