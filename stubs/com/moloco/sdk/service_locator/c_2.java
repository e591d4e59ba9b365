// Stand-in for the service locator entry of the unserved Moloco SDK that holds its configuration service.
package com.moloco.sdk.service_locator;

import com.moloco.sdk.internal.services.config.a_2;

public class c_2 {
    /** The configuration service (it answers the defaults it is given). */
    public static final kotlin.Lazy<a_2> a = kotlin.LazyKt.lazyOf(new a_2());
}
