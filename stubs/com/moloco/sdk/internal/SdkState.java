// Stand-in for the state holder of the unserved Moloco SDK; the SDK is never started here, so no
// instance is made.
package com.moloco.sdk.internal;

public class SdkState {
}
