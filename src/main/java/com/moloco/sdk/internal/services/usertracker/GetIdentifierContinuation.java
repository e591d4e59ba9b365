/*
 * Keeps the suspended state of UserTrackerServiceImpl.getIdentifier between suspension points: a
 * step counter, the resumed result and two saved values. Resuming it calls getIdentifier again
 * with this same object.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.internal.services.usertracker.UserTrackerServiceImpl", f = "UserTrackerService.kt", m = "getIdentifier", l = {48, 33, 36})
public final class GetIdentifierContinuation extends ContinuationImpl {

    public int state;

    public Object result;

    public Object first;

    public final UserTrackerServiceImpl owner;

    public Object second;

    public GetIdentifierContinuation(UserTrackerServiceImpl owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // OR-ing in the sign bit leaves the lower step bits untouched, so the saved step survives
        // next to the flag.
        this.state |= Integer.MIN_VALUE;
        return owner.getIdentifier(this);
    }
}
