// Stand-in for an internal class of the unserved Moloco SDK that follows the process lifecycle for one
// of its services (referenced by the merged debug code); it does nothing.
package com.moloco.sdk.internal.services;

import androidx.lifecycle.Lifecycle;

public class v_2 {
    public v_2(Lifecycle lifecycle, l_2 service) { }
}
