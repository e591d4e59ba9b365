// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.services.bidtoken;

public class a_2 {
    public static kotlin.Lazy<Object> a;
}
