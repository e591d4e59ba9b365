package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import ralrerio.dumbbellapp.homeworkout.ui.activity.NewUserGuideActivity;

import kotlin.reflect.KProperty;

public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    public final NewUserGuideActivity activity;
    public GuidePageChangeListener(NewUserGuideActivity activity) {
        this.activity = activity;
    }
    @Override
    public void b(int state) {
    }
    @Override
    public void a(float positionOffset, int position, int positionOffsetPixels) {
    }
    @Override
    public void c(int position) {
        NewUserGuideActivity guide = activity;
        if (position != 0) {
            KProperty<Object>[] props = NewUserGuideActivity.delegatedProperties;
            guide.getBinding().backButton.setVisibility(0);

        } else {
            KProperty<Object>[] props = NewUserGuideActivity.delegatedProperties;
            guide.getBinding().backButton.setVisibility(4);
        }
        guide.showStep(position);
    }
}
