package com.zaldadex.workout.debuglab;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class DebugAllExerciseTabPagerAdapter extends FragmentPagerAdapter {
    public final String[] titles;
    public final DebugBaseActionsFragment[] fragments;

    /**
     * fragmentList must hold at least as many entries as titles. getCount uses titles.length, and
     * a shorter array makes getItem throw.
     */
    public DebugAllExerciseTabPagerAdapter(FragmentManager supportFragmentManager,
                                           String[] titles,
                                           DebugBaseActionsFragment[] fragmentList) {
        super(supportFragmentManager);
        Intrinsics.checkNotNullParameter(supportFragmentManager, "fm");
        Intrinsics.checkNotNullParameter(titles, "titles");
        Intrinsics.checkNotNullParameter(fragmentList, "fragmentList");
        this.titles = titles;
        fragments = fragmentList;
    }

    @Override
    public int getCount() {
        // The page count follows titles alone, so extra fragments are never shown.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
