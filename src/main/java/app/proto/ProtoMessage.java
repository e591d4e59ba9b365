package app.proto;

/**
 * Base of the app's message classes (Request, Response, Envelope, Status2, EmptyMessage). The
 * messages carry no fields of their own; the base keeps the flags a message was made with.
 */
public abstract class ProtoMessage {
    public final int flags;

    protected ProtoMessage() {
        this(0);
    }

    protected ProtoMessage(int flags) {
        this.flags = flags;
    }
}
