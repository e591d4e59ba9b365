package com.moloco.sdk.internal.utils;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.sync.Mutex;

/**
 * Context key of one lock: two keys of the same lock are equal, so a coroutine that already holds
 * the lock finds its element in its context (see CoroutineUtils.withReentrantLock).
 */
public final class ReentrancyKey implements CoroutineContext.Key<ReentrancyKeyElement> {
    public final Mutex lock;

    public ReentrancyKey(Mutex lock) {
        this.lock = lock;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ReentrancyKey && lock.equals(((ReentrancyKey) other).lock));
    }

    @Override
    public int hashCode() {
        return lock.hashCode();
    }

    @Override
    public String toString() {
        return "ReentrancyKey(lock=" + lock + ")";
    }
}
