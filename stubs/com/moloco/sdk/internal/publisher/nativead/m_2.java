// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.publisher.nativead;

public class m_2 {
    public m_2 b;
    public Object c;
}
