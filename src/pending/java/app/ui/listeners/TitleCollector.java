package app.ui.listeners;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity;

import coroutines.Continuation2;

import intrinsics.CoroutineSingletons;

import suspend.DebugMetadata;

import suspend.SuspendLambda;

import functions.Function2;

import base.ResultUtils;

import base.UnitValue;

@DebugMetadata(c = "ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity$initData$3$2", f = "MyWorkoutReplaceActivity.kt", l = {}, m = "invokeSuspend", v = 2)
public final class TitleCollector extends SuspendLambda implements Function2<String, Continuation2<? super UnitValue>, Object> {

    public final MyWorkoutReplaceActivity activity;
    public Object title;

    public TitleCollector(MyWorkoutReplaceActivity activity, Continuation2<? super TitleCollector> object) {
        super(2, (Continuation2<Object>) object);
        this.activity = activity;
    }

    @Override
    public final Continuation2<UnitValue> create(Object obj, Continuation2<?> continuation) {
        TitleCollector collector = new TitleCollector(activity, (Continuation2<Object>) continuation);
        collector.title = obj;
        return (Continuation2<UnitValue>) (Continuation2) collector;
    }

    @Override
    public final Object invoke(String str, Continuation2<? super UnitValue> completion) {
        return ((TitleCollector) (Object) create(str, (Continuation2<Object>) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String title = (String) this.title;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        MyWorkoutReplaceActivity.Companion companion = MyWorkoutReplaceActivity.companion;
        MyWorkoutReplaceActivity replaceActivity = activity;
        replaceActivity.getBinding().titleBar.setTitleText(title);
        return UnitValue.INSTANCE;
    }
}
