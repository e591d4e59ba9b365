// Stand-in for an internal class of the unserved Moloco SDK (a click callback), referenced by the merged dispatch code; it does nothing.
package com.moloco.sdk.internal.publisher.nativead;

public class b_2$a$a implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    @Override
    public kotlin.Unit invoke() { return kotlin.Unit.INSTANCE; }
}
