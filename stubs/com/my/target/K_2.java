// Stand-in for an internal class of the unserved myTarget SDK, referenced by the merged dispatch code; it does nothing.
package com.my.target;

public class K_2 {
    public java.util.Map<String, Object> a = new java.util.HashMap<>();
    public java.util.Map<String, Object> b = new java.util.HashMap<>();
}
