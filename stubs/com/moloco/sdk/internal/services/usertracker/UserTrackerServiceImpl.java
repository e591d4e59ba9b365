// Stand-in for the user tracker service of the unserved Moloco SDK: nothing is tracked, so there is
// no identifier.
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.Continuation;

public class UserTrackerServiceImpl {

    public Object getIdentifier(Continuation<?> continuation) {
        return null;
    }
}
