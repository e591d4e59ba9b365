package com.moloco.sdk.internal.utils;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.BuildersKt;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.sync.Mutex;

/**
 * Runs the block directly when the current context already carries this lock's
 * reentrancy key; otherwise runs it in a context that carries the key.
 */
public final class CoroutineUtils {
    @Nullable
    public static final Object withReentrantLock(@NotNull Mutex lock, @NotNull Function1 block, @NotNull ContinuationImpl continuation) {
        ReentrancyKey reentrancyKey = new ReentrancyKey(lock);
        // A key already in the context means this coroutine is running inside an outer call for
        // the same lock, so the block runs directly.
        if (continuation.getContext().get(reentrancyKey) != null) {
            return block.invoke(continuation);
        }
        return BuildersKt.withContext(new ReentrancyKeyElement(reentrancyKey), new ReentrantBlockContinuation(lock, block, null), continuation);
    }
}
