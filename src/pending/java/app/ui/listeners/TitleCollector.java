/*
 * Shows each emitted query string as the replace screen's title bar text. create makes a new
 * instance that holds the string in title. invokeSuspend applies it without suspending and always
 * returns Unit.
 */
package app.ui.listeners;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;
@DebugMetadata(c = "ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity$initData$3$2", f = "MyWorkoutReplaceActivity.kt", l = {}, m = "invokeSuspend", v = 2)
public final class TitleCollector extends SuspendLambda implements Function2<String, Continuation<? super Unit>, Object> {

    public final MyWorkoutReplaceActivity activity;
    // String set by create for this run; it is passed to setTitleText as it is, including null.
    public Object title;

    public TitleCollector(MyWorkoutReplaceActivity activity, Continuation<? super TitleCollector> object) {
        super(2, (Continuation<Object>) object);
        this.activity = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        TitleCollector collector = new TitleCollector(activity, (Continuation<Object>) continuation);
        collector.title = obj;
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invoke(String str, Continuation<? super Unit> completion) {
        return ((TitleCollector) (Object) create(str, (Continuation<Object>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String title = (String) this.title;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MyWorkoutReplaceActivity.Companion companion = MyWorkoutReplaceActivity.Companion;
        MyWorkoutReplaceActivity replaceActivity = activity;
        // Each emitted query replaces the title; for example, the query "curl" makes the title bar
        // read curl.
        replaceActivity.getBinding().titleBar.setTitleText(title);
        return Unit.INSTANCE;
    }
}
