/*
 * Hosts four tab fragments under a bottom bar and switches which one is visible. initView either
 * creates the four children and loads them into the tab container, or, when a TrainingFragment
 * child is already attached, collects the existing children instead. It then adds four bar tabs
 * and a selection listener that swaps the visible fragment and records currentTab, which onResume
 * reads to pick the activity styling. An optional "page" argument chooses the starting tab;
 * without arguments the training tab is used.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.ui.base.BaseMainFragment;

import app.core.base.helper.TabSwitchHandler;

import com.zaldadex.workout.framework.widget.BottomBar;

import ralrerio.dumbbellapp.homeworkout.R;
import ralrerio.dumbbellapp.homeworkout.ui.fragment.stage.TrainingFragment;
import ralrerio.dumbbellapp.homeworkout.ui.fragment.stage.WorkoutFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import lib.common.framework.base.view.FragmentViewFinder;
import lib.common.framework.widget.tab.BottomBarTab;
import v7.ViewUtils;

import java.util.HashMap;
import java.util.Objects;

public final class MainBFragment extends BaseMainFragment {
    /**
     * Indexed by bar position: 0 is the daily tab, then tabTraining, tabWorkout and tabSetting.
     * The listener indexes this array with the bar's positions, so it must follow the order of the
     * addItem calls in initView.
     */
    public final BaseMainFragment[] fragments = new BaseMainFragment[4];
    /**
     * Written only by the tab listener; it stays 0 until a selection arrives.
     */
    public int currentTab;

    public static final KProperty[] $$delegatedProperties = new KProperty[]{
            new PropertyReference1Impl(MainBFragment.class, "mBottomBar", "getMBottomBar()Lcom/zaldadex/workout/framework/widget/BottomBar;", 0)
    };

    /**
     * Resolves R.id.bottomBar through the fragment view finder; getMBottomBar reads it using
     * $$delegatedProperties[0].
     */
    public final ReadOnlyProperty mBottomBar$delegate = ViewUtils.requiredView(R.id.bottomBar, FragmentViewFinder.INSTANCE);

    public final BottomBar getMBottomBar() {
        return (BottomBar) this.mBottomBar$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Bar positions; the daily tab sits at 0 and has no constant.
     */
    public static final int tabTraining = 1;
    public static final int tabWorkout = 2;
    public static final int tabSetting = 3;

    public HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * On a cache miss, looks the id up in the root view and caches the result, even a null one.
     * Returns null without caching while no view exists.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_main_b;
    }

    @Override
    public void initView() {
        super.initView();
        Integer page;
        Bundle arguments = getArguments();
        if (arguments != null) {
            page = Integer.valueOf(arguments.getInt("page"));
        } else {
            page = null;
        }
        TrainingFragment trainingFragment = (TrainingFragment) findChildFragment(TrainingFragment.class);
        // Whether a TrainingFragment child already exists decides between creating new children
        // and reusing the attached ones.
        if (trainingFragment == null) {
            this.fragments[0] = new MyDailyFragment();
            this.fragments[tabTraining] = new TrainingFragment();
            this.fragments[tabWorkout] = new WorkoutFragment();
            this.fragments[tabSetting] = new SettingFragment();
            // With no arguments, page is null and the start index is 1 (training). With arguments
            // that lack "page", Bundle.getInt returns 0, so the daily tab is chosen.
            int intValue = page != null ? page.intValue() : tabTraining;
            BaseMainFragment[] tabFragments = this.fragments;
            BaseMainFragment baseMainFragment = tabFragments[0];
            Objects.requireNonNull(baseMainFragment);
            BaseMainFragment baseMainFragment2 = tabFragments[tabTraining];
            Objects.requireNonNull(baseMainFragment2);
            BaseMainFragment baseMainFragment3 = tabFragments[tabWorkout];
            Objects.requireNonNull(baseMainFragment3);
            BaseMainFragment baseMainFragment4 = tabFragments[tabSetting];
            Objects.requireNonNull(baseMainFragment4);
            // Passes the start index and the four children in array order, so the index refers to
            // the same slot the listener uses.
            loadMultipleRootFragment(R.id.fl_tab_container, intValue, baseMainFragment, baseMainFragment2, baseMainFragment3, baseMainFragment4);
        } else {
            // No null checks here, so any child that is not found stays null; the listener's
            // requireNonNull would throw when that tab is involved.
            BaseMainFragment dayFragment = findChildFragment(MyDailyFragment.class);
            BaseMainFragment[] tabFragments2 = this.fragments;
            tabFragments2[0] = dayFragment;
            tabFragments2[tabTraining] = trainingFragment;
            tabFragments2[tabWorkout] = findChildFragment(WorkoutFragment.class);
            BaseMainFragment discoverFragment = findChildFragment(SettingFragment.class);
            this.fragments[tabSetting] = discoverFragment;
        }
        BottomBar mBottomBar = getMBottomBar();
        // The order of these four tabs (daily, plan, workout, mine) must match the fragments array
        // indices.
        mBottomBar.addItem(new BottomBarTab(getMActivity(), R.drawable.ic_icon_botbar_daily, R.drawable.ic_icon_botbar_daily_checked,
            R.color.gray_888, R.color.colorAccentDark, R.font.lato_regular, getString(R.string.daily)));
        mBottomBar.addItem(
                new BottomBarTab(getMActivity(), R.drawable.ic_icon_botbar_30, R.drawable.ic_icon_botbar_30_checked, R.color.gray_888,
                    R.color.colorAccentDark, R.font.lato_regular, getString(R.string.plan)));
        mBottomBar.addItem(
            new BottomBarTab(getMActivity(), R.drawable.ic_icon_botbar_workout, R.drawable.ic_icon_botbar_workout_checked,
                R.color.gray_888, R.color.colorAccentDark, R.font.lato_regular, getString(R.string.workout)));
        mBottomBar.addItem(new BottomBarTab(getMActivity(), R.drawable.ic_icon_botbar_me, R.drawable.ic_icon_botbar_me_checked,
            R.color.gray_888, R.color.colorAccentDark, R.font.lato_regular, getString(R.string.mine)));
        final Integer initialPage = page;
        getMBottomBar().setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabReselected(int i) {
            }

            @Override
            public void onTabUnselected(int i) {
            }

            @Override
            public void onTabSelected(int i, int i2) {
                // Ignores selections that arrive while the fragment is not added, before any
                // fragment transaction is attempted.
                if (!MainBFragment.this.isAdded()) {
                    return;
                }
                // Only switching away from the initially requested page is reported
                if (!(TabSwitchHandler.getInstance().suppressed || (initialPage != null && i == initialPage.intValue()))) {
                    // For example, with page 2 given, selecting tab 2 is not reported while
                    // selecting tab 1 is; nothing is reported while the handler is suppressed.
                    TabSwitchHandler.getInstance().onTabSwitch(MainBFragment.this.getActivity(), null);
                }
                // i is the newly selected position and i2 the previous one; both slots must be
                // filled or requireNonNull throws.
                BaseMainFragment fragment = MainBFragment.this.fragments[i];
                Objects.requireNonNull(fragment);
                BaseMainFragment from = MainBFragment.this.fragments[i2];
                Objects.requireNonNull(from);
                MainBFragment.this.showHideFragment(fragment, from);
                // Recorded so that onResume can restyle for the tab that was last shown.
                MainBFragment.this.currentTab = i;
            }
        });
        // Uses the same default as the loaded start index, so the highlighted tab and the shown
        // fragment agree.
        int currentItem;
        if (page != null) {
            currentItem = page.intValue();
        } else {
            currentItem = tabTraining;
        }
        getMBottomBar().setCurrentItem(currentItem);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views that belong to the destroyed view hierarchy, so a later lookup
        // searches the new view.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onFragmentResult(int i, int i2, Bundle bundle) {
        super.onFragmentResult(i, i2, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before any selection currentTab is 0, so the default styling is applied.
        if (currentTab == tabTraining) {
            ViewUtils.styleForTrainingTab(getMActivity());
        } else {
            ViewUtils.styleForDefaultTab(getMActivity());
        }
    }

}
