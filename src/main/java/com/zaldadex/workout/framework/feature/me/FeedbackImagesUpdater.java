/*
 * Coroutine body that keeps the feedback screen's image list in step with its view model. When
 * started, it collects the view model's images flow with collectLatest. For each list the flow
 * emits, the nested ImageListUpdater passes that list to the activity's imageAdapter through
 * setNewData. The outer step field records whether collection has begun, so a resumed call only
 * rethrows a failure or finishes and never starts a second collection.
 */
package com.zaldadex.workout.framework.feature.me;

import kotlin.ResultKt;
import kotlin.Unit;

import app.params.PushMessageUtilsKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "com.zaldadex.workout.framework.feature.me.FeedbackActivity$updateImages$1", f = "FeedbackActivity.kt", l = {187}, m = "invokeSuspend", v = 2)
public final class FeedbackImagesUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    // State label: 0 before collection starts and 1 once collectLatest has been entered. Any other
    // value makes invokeSuspend throw IllegalStateException.
    public int step;
    public final FeedbackActivity activity;

    public FeedbackImagesUpdater(FeedbackActivity feedbackActivity, Continuation<? super FeedbackImagesUpdater> continuation2) {
        super(2, (Continuation) continuation2);
        this.activity = feedbackActivity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        // Builds a fresh instance for each start and ignores the receiver argument, because the
        // body only needs the activity.
        return (Continuation) new FeedbackImagesUpdater(activity, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Entry point for the coroutine machinery: it creates a new instance bound to the given
        // continuation, then runs it from step 0.
        return ((FeedbackImagesUpdater) (Continuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int i = this.step;
        if (i == 0) {
            ResultKt.throwOnFailure(obj);

            Flow images = this.activity.getViewModel().images;

            ImageListUpdater imageListUpdater = new ImageListUpdater(activity, null);
            // Set before suspending so that when collectLatest completes and resumes this
            // continuation, execution takes the step-1 branch.
            this.step = 1;
            // collectLatest suspends for as long as the flow keeps running. Returning
            // COROUTINE_SUSPENDED passes that suspension up to the caller.
            if (FlowKt.collectLatest(images, imageListUpdater, this) == coroutine_suspended) {
                return coroutine_suspended;
            }
        } else if (i != 1) {
            throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
        } else {
            // Resumed after collection ended: a failure carried in the result is rethrown here,
            // otherwise the coroutine completes with Unit.
            ResultKt.throwOnFailure(obj);
        }
        return Unit.INSTANCE;
    }

    @DebugMetadata(c = "com.zaldadex.workout.framework.feature.me.FeedbackActivity$updateImages$1$1", f = "FeedbackActivity.kt", l = {}, m = "invokeSuspend", v = 2)
    public static final class ImageListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
        // The list emitted by the flow, stored by create before invokeSuspend reads it.
        public Object items;
        public final FeedbackActivity activity;

        public ImageListUpdater(FeedbackActivity feedbackActivity, Continuation<? super ImageListUpdater> continuation2) {
            super(2, (Continuation) continuation2);
            this.activity = feedbackActivity;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
            ImageListUpdater imageListUpdater = new ImageListUpdater(activity, (Continuation) continuation2);
            // Each emission gets its own instance carrying that emission's value.
            imageListUpdater.items = obj;
            return (Continuation) imageListUpdater;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            return ((ImageListUpdater) (Continuation) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            List list = (List) this.items;
            Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            // Runs without any suspension point, so this inner body needs no step field and
            // finishes in a single call.
            activity.imageAdapter.setNewData(list);
            return Unit.INSTANCE;
        }
    }
}
