package app.proto;

import com.google.protobuf.m_2;

/**
 * Only adds the empty RequestOrBuilder interface on top of m_2.
 */
public final class Request extends m_2 {

    public interface RequestOrBuilder {
  }
}
