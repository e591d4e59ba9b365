// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.services.encryption;

public class a_2 {
    public a_2() { }
}
