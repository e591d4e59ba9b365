// Stand-in for an internal class of the unserved Moloco SDK (its metrics database holder), referenced by the merged dispatch code; it holds nothing.
package com.moloco.sdk.acm.db;

public class j_2 {
    public j_2() { }
}
