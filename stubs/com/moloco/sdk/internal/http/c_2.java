// Stand-in for an internal class of the unserved Moloco SDK (the block that fills the default request
// headers from a service and its header values; Ktor's HeadersBuilder.() -> Unit), referenced by the merged
// debug code. No Moloco request is ever built here, so it adds no header.
package com.moloco.sdk.internal.http;

import com.moloco.sdk.internal.services.M_2;
import com.moloco.sdk.internal.services.x_2;

import io.ktor.http.HeadersBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class c_2 implements Function1<HeadersBuilder, Unit> {
    public c_2(x_2 service, M_2 headers) { }

    @Override
    public Unit invoke(HeadersBuilder builder) {
        return Unit.INSTANCE;
    }
}
