/*
 * Screen with a two-page workout pager, titled from the dumbbell and bodyweight strings, and a
 * TabLayout linked to it. initView fills the tabs, installs WorkoutPagerAdapter with the same
 * titles and links tabs to pager, then styles the tabs in a posted task. The status bar is set
 * again each time the screen becomes visible.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment.stage;

import android.view.View;

import androidx.appcompat.ui.base.BaseMainFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.util2.TabStyler;
import kotlin.LazyKt;

import com.google.android.material.tabs.TabLayout;

import ralrerio.dumbbellapp.homeworkout.R;
import ralrerio.dumbbellapp.homeworkout.ui.adapter.WorkoutPagerAdapter;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import v7.ViewUtils;

public final class WorkoutFragment extends BaseMainFragment {

    public static final int DEFAULT_INDEX;
    public HashMap _$_findViewCache;
    /**
     * Titles are read through getMActivity on first use, so the constructor touches no activity.
     */
    public final Lazy<String[]> tabTitlesLazy;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A miss searches the root view and caches the result; with no root view it returns null
        // and caches nothing.
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    public WorkoutFragment() {
        this.tabTitlesLazy = LazyKt.lazy(new Function0<String[]>() {
            @Override
            public final String[] invoke() {
                return (String[])new String[] { getMActivity().getString(R.string.dumbbell), getMActivity().getString(R.string.bodyweight) };
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing drops views of the destroyed hierarchy before any recreation.
        _$_clearFindViewByIdCache();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_workout;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Placed here rather than in initView, so it repeats whenever the base class reports the
        // screen visible.
        ViewUtils.setStatusBar(getMActivity());
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtils.setVisible((TabLayout)_$_findCachedViewById(R.id.tabLayout), false);
        final String[] array = (String[])this.tabTitlesLazy.getValue();
        for (int length = array.length, i = 0; i < length; ++i) {
            final String s = array[i];
            ((TabLayout)_$_findCachedViewById(R.id.tabLayout)).addTab(((TabLayout)_$_findCachedViewById(R.id.tabLayout)).newTab());
        }
        final ViewPager viewPager = (ViewPager)_$_findCachedViewById(R.id.viewPager);
        final FragmentManager childFragmentManager = getChildFragmentManager();
        // The adapter gets the same lazily built title array the loop read, not a new one.
        viewPager.setAdapter(new WorkoutPagerAdapter(childFragmentManager, (String[])this.tabTitlesLazy.getValue()));
        ((TabLayout)_$_findCachedViewById(R.id.tabLayout)).setupWithViewPager((ViewPager)_$_findCachedViewById(R.id.viewPager));
        ((ViewPager)_$_findCachedViewById(R.id.viewPager)).post((Runnable)new Runnable() {
            @Override
            public final void run() {
                // The task runs later from the pager's message queue, after initView returns, so
                // the fragment may no longer be added; in that case styling is skipped.
                if (!isAdded()) {
                    return;
                }
                TabStyler.applyTabStyles(getMActivity(), (TabLayout)_$_findCachedViewById(R.id.tabLayout), 0);
            }
        });
    }

    static {
        DEFAULT_INDEX = 0;
    }

}
