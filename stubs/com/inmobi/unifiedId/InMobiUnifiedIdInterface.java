// Stand-in for a class of the unserved InMobi SDK, referenced by the merged dispatch code; it does nothing.
package com.inmobi.unifiedId;

public class InMobiUnifiedIdInterface {
}
