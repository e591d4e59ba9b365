package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provides the identifier used to track the current user.
 */
public interface UserTrackerService {
    /**
     * Returns the tracking identifier, suspending through the given continuation.
     */
    @Nullable
    Object getIdentifier(@NotNull ContinuationImpl continuation);
}
