// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.services.events;

public class e_2 {
    public e_2() { }
    public Object a;
}
