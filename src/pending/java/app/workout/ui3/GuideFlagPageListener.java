package app.workout.ui3;

import androidx.viewpager.widget.ViewPager;

import ralrerio.dumbbellapp.homeworkout.view.NewUserGuideFlagView;

public final class GuideFlagPageListener implements ViewPager.i {

    public final NewUserGuideFlagView flagView;

    public GuideFlagPageListener(NewUserGuideFlagView newUserGuideFlagView) {
        this.flagView = newUserGuideFlagView;
    }

    @Override
    public final void a(float offset, int position, int offsetPixels) {
    }

    @Override
    public final void b(int state) {
    }

    @Override
    public final void c(int position) {
        this.flagView.selectPage(position);
    }
}
