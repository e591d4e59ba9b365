/*
 * Page listener for the new-user guide. It hides the close button on the first page, shows it on
 * every other page, and then tells the activity which step to show.
 */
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
    public void onPageScrollStateChanged(int state) {
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
    @Override
    public void onPageSelected(int position) {
        NewUserGuideActivity guide = activity;
        // 0 is View.VISIBLE and 4 is View.INVISIBLE; INVISIBLE hides the button but keeps its
        // layout space.
        if (position != 0) {
            guide.getBinding().closeButton.setVisibility(0);

        } else {
            guide.getBinding().closeButton.setVisibility(4);
        }
        // Called for every page, including 0, after the button visibility is set.
        guide.showStep(position);
    }
}
