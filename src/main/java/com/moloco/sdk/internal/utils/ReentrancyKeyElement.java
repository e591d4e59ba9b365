/*
 * Carries a ReentrancyKey as a single-entry coroutine context element. withReentrantLock installs
 * it through withContext, so a nested call that finds the key in its context runs the block
 * directly.
 */
package com.moloco.sdk.internal.utils;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReentrancyKeyElement implements CoroutineContext.Element {
    @NotNull
    public final ReentrancyKey key;

    public ReentrancyKeyElement(@NotNull ReentrancyKey reentrancyKey) {
        this.key = reentrancyKey;
    }

    /**
     * As a lone element, folding applies the operation once, to this element.
     */
    @Override
    public final <R> R fold(R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }

    @Override
    @Nullable
    public final <E extends CoroutineContext.Element> E get(@NotNull CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    /**
     * The element is looked up under the ReentrancyKey it was built with, which is what
     * withReentrantLock's get call relies on.
     */
    @Override
    public final CoroutineContext.Key getKey() {
        return this.key;
    }

    @Override
    @NotNull
    public final CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    @NotNull
    public final CoroutineContext plus(@NotNull CoroutineContext coroutineContext) {
        return CoroutineContext.Element.DefaultImpls.plus(this, coroutineContext);
    }
}
