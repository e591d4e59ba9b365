// Stand-in for an internal class of the unserved Moloco SDK (request header set-up), referenced by
// the merged dispatch code; it adds nothing.
package com.moloco.sdk.internal;

public class p_2 {
    public static void a(Object request, Object value, Object extra) { }
}
