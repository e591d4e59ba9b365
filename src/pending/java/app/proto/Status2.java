package app.proto;

import com.google.protobuf.m_2;

public final class Status2 extends m_2 {
    /**
     * Always passes 0 to the m_2 constructor.
     */
    public Status2() {
        super(0);
    }

    public interface StatusOrBuilder {
    }
}
