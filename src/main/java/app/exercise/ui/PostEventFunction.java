/*
 * Kotlin function that takes a TextView, does not use it, posts a new ActiveFlag event on the
 * default EventBus and returns Unit.
 */
package app.exercise.ui;

import android.widget.TextView;

import app.state.ActiveFlag;

import kotlin.Unit;


import kotlin.jvm.functions.Function1;

public final class PostEventFunction implements Function1 {
    public final MyDoActionFragment fragment;

    public PostEventFunction(MyDoActionFragment myDoActionFragment) {
        this.fragment = myDoActionFragment;
    }

    @Override
    public final Object invoke(Object value) {
        TextView textView = (TextView) value;
        this.fragment.getClass();
        // Every subscriber registered for ActiveFlag on the default bus receives each post.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ActiveFlag());
        return Unit.INSTANCE;
    }
}
