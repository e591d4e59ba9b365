package app.proto;

import com.google.protobuf.m_2;

/**
 * Declares no members of its own; everything comes from m_2.
 */
public final class EmptyMessage extends m_2 {
}
