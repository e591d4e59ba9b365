/*
 * Page-change listener that keeps a NewUserGuideFlagView in step with a ViewPager by passing each
 * selected page index to selectPage. Scroll progress and scroll-state changes are ignored.
 */
package app.workout.ui3;

import androidx.viewpager.widget.ViewPager;

import ralrerio.dumbbellapp.homeworkout.view.NewUserGuideFlagView;

public final class GuideFlagPageListener implements ViewPager.OnPageChangeListener {

    public final NewUserGuideFlagView flagView;

    public GuideFlagPageListener(NewUserGuideFlagView newUserGuideFlagView) {
        this.flagView = newUserGuideFlagView;
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        this.flagView.selectPage(position);
    }
}
