/*
 * Screen with a stage pager and three text tabs above it, tvStage1 to tvStage3, kept in step in
 * both directions. Tab taps go through TabClickListener to selectPage, which sets the pager item,
 * and pager changes go through a page listener that restyles the tabs, so the highlight follows
 * swipes as well as taps. Tab texts come from level labels built lazily from the level_x string.
 * initView ends by choosing the starting page from WorkoutSp, and setToolbar makes stageNavLayout
 * visible.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment.stage;

import android.view.View;

import androidx.appcompat.ui.base.BaseMainFragment;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import kotlin.LazyKt;

import ralrerio.dumbbellapp.homeworkout.R;
import ralrerio.dumbbellapp.homeworkout.ui.adapter.StagePagerAdapter;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import com.zaldadex.workout.framework.data.WorkoutSp;
import v7.ViewUtils;

public final class TrainingFragment extends BaseMainFragment {
    public static final int DEFAULT_INDEX;
    public HashMap _$_findViewCache;
    /**
     * Labels for the three tabs, level_x formatted with 1, 2 and 3 in that order.
     */
    public final Lazy<String[]> levelLabelsLazy;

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

    public TrainingFragment() {
        // Built lazily because Fragment.getString needs an attached context, which the constructor
        // does not yet have.
        this.levelLabelsLazy = LazyKt.lazy(new Function0<String[]>() {
            @Override
            public final String[] invoke() {
                final String string = TrainingFragment.this.getString(R.string.level_x, new Object[]{"1"});
                final String string2 = TrainingFragment.this.getString(R.string.level_x, new Object[]{"2"});
                final String string3 = TrainingFragment.this.getString(R.string.level_x, new Object[]{"3"});
                return (String[])new String[] { string, string2, string3 };
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_training;
    }

    @Override
    public void initView() {
        super.initView();
        final ViewPager viewPager = (ViewPager)this.getRootView().findViewById(R.id.viewPager);
        // A limit of 2 keeps pages up to two positions from the current one created, so with three
        // stages none is torn down when switching.
        viewPager.setOffscreenPageLimit(2);
        final ViewPager viewPager2 = (ViewPager)getRootView().findViewById(R.id.viewPager);
        final FragmentManager childFragmentManager = getChildFragmentManager();
        viewPager2.setAdapter(new StagePagerAdapter(childFragmentManager));
        // Highlights the tab of the selected stage page
        ((ViewPager)getRootView().findViewById(R.id.viewPager)).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int n) {
                // All three tabs are first reset to no background and white_70 text, then only the
                // selected one gets its level drawable and check colour; for example, n = 1 leaves
                // tvStage2 with bg_level2_checked. Positions outside 0 to 2 leave every tab reset.
                super.onPageSelected(n);
                ((AppCompatTextView)_$_findCachedViewById(R.id.tvStage1)).setBackgroundResource(0);
                ((AppCompatTextView)_$_findCachedViewById(R.id.tvStage2)).setBackgroundResource(0);
                ((AppCompatTextView)_$_findCachedViewById(R.id.tvStage3)).setBackgroundResource(0);
                ((AppCompatTextView)_$_findCachedViewById(R.id.tvStage1)).setTextColor(ContextCompat.getColor(getMActivity(), R.color.white_70));
                ((AppCompatTextView)_$_findCachedViewById(R.id.tvStage2)).setTextColor(ContextCompat.getColor(getMActivity(), R.color.white_70));
                ((AppCompatTextView)_$_findCachedViewById(R.id.tvStage3)).setTextColor(ContextCompat.getColor(getMActivity(), R.color.white_70));
                if (n != 0) {
                    if (n != 1) {
                        if (n == 2) {
                            ((AppCompatTextView)_$_findCachedViewById(R.id.tvStage3)).setBackgroundResource(R.drawable.bg_level3_checked);
                            ((AppCompatTextView)_$_findCachedViewById(R.id.tvStage3)).setTextColor(ContextCompat.getColor(getMActivity(), R.color.stage_tab_check_text_color));
                        }
                    }
                    else {
                        ((AppCompatTextView)_$_findCachedViewById(R.id.tvStage2)).setBackgroundResource(R.drawable.bg_level2_checked);
                        ((AppCompatTextView)_$_findCachedViewById(R.id.tvStage2)).setTextColor(ContextCompat.getColor(getMActivity(), R.color.stage_tab_check_text_color));
                    }
                }
                else {
                    ((AppCompatTextView)_$_findCachedViewById(R.id.tvStage1)).setBackgroundResource(R.drawable.bg_level1_checked);
                    ((AppCompatTextView)_$_findCachedViewById(R.id.tvStage1)).setTextColor(ContextCompat.getColor(getMActivity(), R.color.stage_tab_check_text_color));
                }
            }
        });
        ((AppCompatTextView)this.getRootView().findViewById(R.id.tvStage1)).setOnClickListener((View.OnClickListener)new TabClickListener(0, this));
        ((AppCompatTextView)this.getRootView().findViewById(R.id.tvStage2)).setOnClickListener((View.OnClickListener)new TabClickListener(1, this));
        ((AppCompatTextView)this.getRootView().findViewById(R.id.tvStage3)).setOnClickListener((View.OnClickListener)new TabClickListener(2, this));
        // Label indexes 0, 1 and 2 go to tvStage1 to tvStage3, and getLevelLabels builds the array
        // only on its first call here.
        final AppCompatTextView tvStage1 = (AppCompatTextView)this._$_findCachedViewById(R.id.tvStage1);
        tvStage1.setText((CharSequence)this.getLevelLabels()[0]);
        final AppCompatTextView tvStage2 = (AppCompatTextView)this._$_findCachedViewById(R.id.tvStage2);
        tvStage2.setText((CharSequence)this.getLevelLabels()[1]);
        final AppCompatTextView tvStage3 = (AppCompatTextView)this._$_findCachedViewById(R.id.tvStage3);
        tvStage3.setText((CharSequence)this.getLevelLabels()[2]);
        // The page comes from WorkoutSp's stored value, and ViewPager.setCurrentItem clamps it to
        // the adapter's range.
        this.selectPage(WorkoutSp.INSTANCE.getCountdownSeconds());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache after the view is destroyed stops later lookups from returning views
        // of the old hierarchy.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        ViewUtils.setVisible((ConstraintLayout)_$_findCachedViewById(R.id.stageNavLayout), true);
    }

    public final String[] getLevelLabels() {
        return this.levelLabelsLazy.getValue();
    }

    public final void selectPage(final int currentItem) {
        // The pager is looked up on each call rather than cached, and when the item changes
        // setCurrentItem also fires the page listener, which restyles the tabs.
        final ViewPager viewPager = (ViewPager)getRootView().findViewById(R.id.viewPager);
        viewPager.setCurrentItem(currentItem);
    }

    static {
        DEFAULT_INDEX = 0;
    }
}
