// Stand-in for an internal class of the unserved Moloco SDK (its metrics database access), referenced by the merged dispatch code; nothing is stored.
package com.moloco.sdk.acm.db;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public class c_2 {
    public static final class a_2 {
        /** Nothing is recorded: the SDK is not present. */
        public static Object a(j_2 holder, Continuation<?> continuation) {
            return Unit.INSTANCE;
        }
    }
}
