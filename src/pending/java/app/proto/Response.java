package app.proto;

import com.google.protobuf.m_2;

/**
 * Only adds the empty ResponseOrBuilder interface on top of m_2.
 */
public final class Response
        extends m_2 {

    public interface ResponseOrBuilder {
    }

}
