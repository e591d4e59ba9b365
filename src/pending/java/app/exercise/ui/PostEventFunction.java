package app.exercise.ui;

import android.widget.TextView;

import app.state.ActiveFlag;

import Zh.Unit;

import kotlin.reflect.KProperty;

import oi.Function1;

public final class PostEventFunction implements Function1 {
    public final MyDoActionFragment fragment;

    public PostEventFunction(MyDoActionFragment myDoActionFragment) {
        this.fragment = myDoActionFragment;
    }

    @Override
    public final Object invoke(Object value) {
        TextView textView = (TextView) value;
        KProperty<Object>[] properties = MyDoActionFragment.kProperties;
        this.fragment.getClass();
        Aj.c_2.b().e(new ActiveFlag());
        return Unit.INSTANCE;
    }
}
