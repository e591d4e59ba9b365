// Stand-in for an internal class of the unserved InMobi SDK, referenced by the merged dispatch code; it does nothing.
package com.inmobi.media;

public class hh_2 {
}
