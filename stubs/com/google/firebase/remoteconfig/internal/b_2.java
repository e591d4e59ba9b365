// Stand-in for an internal class of the unserved Firebase SDK, referenced by the merged dispatch code; it does nothing.
package com.google.firebase.remoteconfig.internal;

public class b_2 {
    public org.json.JSONArray d;
}
