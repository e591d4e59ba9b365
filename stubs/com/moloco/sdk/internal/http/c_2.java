// Stand-in for an internal class of the unserved Moloco SDK (the block that fills the default request
// headers from a service and its header values), referenced by the merged debug code; it does nothing.
package com.moloco.sdk.internal.http;

import com.moloco.sdk.internal.services.M_2;
import com.moloco.sdk.internal.services.x_2;

public class c_2 {
    public c_2(x_2 service, M_2 headers) { }
}
