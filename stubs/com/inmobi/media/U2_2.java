// Stand-in for an internal class of the unserved InMobi SDK, referenced by the merged dispatch code; it does nothing.
package com.inmobi.media;

public class U2_2 {
    public U2_2 a;
    public Object H() { return null; }
}
