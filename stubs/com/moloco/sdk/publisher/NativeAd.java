// Stand-in for a class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.publisher;

public class NativeAd {
}
