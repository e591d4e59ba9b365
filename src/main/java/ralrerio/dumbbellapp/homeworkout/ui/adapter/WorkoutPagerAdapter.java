/*
 * A fragment pager with one page per entry in titles, where page 0 is a
 * WorkoutCardsFirstPageFragment and every other index gets a new WorkoutCardsSecondPageFragment.
 */
package ralrerio.dumbbellapp.homeworkout.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import workoutlist.WorkoutCardsFirstPageFragment;
import workoutlist.WorkoutCardsSecondPageFragment;

public final class WorkoutPagerAdapter extends FragmentPagerAdapter {
    public final String[] titles;

    public WorkoutPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return this.titles.length;
    }

    @Override
    public Fragment getItem(int i) {
        // A new fragment instance is built each time this is called; any index other than 0, not
        // just 1, gives the second-page fragment.
        return i != 0 ? new WorkoutCardsSecondPageFragment() : new WorkoutCardsFirstPageFragment();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.titles[i];
    }
}
