// Stand-in for an internal class of the unserved Moloco SDK, referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.ilrd.provider;

public class b_2 {
    public kotlinx.coroutines.flow.MutableStateFlow e;
    public kotlinx.coroutines.flow.MutableSharedFlow f;
}
