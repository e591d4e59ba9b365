package app.exercise.ui;

import android.view.View;

import kotlin.reflect.KProperty;

public final class OwnerLongClickListener implements View.OnLongClickListener {
    public final MyDoActionFragment fragment;

    public OwnerLongClickListener(MyDoActionFragment myDoActionFragment) {
        this.fragment = myDoActionFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        KProperty<Object>[] properties = MyDoActionFragment.kProperties;
        this.fragment.showSpeedDialog();
        return true;
    }
}
