/*
 * The first new-user guide screen, with a male circle and a female circle, each given a
 * GenderClickListener carrying 0 or 1 and this fragment. updateGenderViews resets both options to
 * the same unselected look: dark circles, hidden check marks, gray regular-weight labels and gray
 * flags. Views are found through a per-view id cache that is emptied in onDestroyView, and each
 * time the screen becomes visible an analytics event is logged.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import ralrerio.dumbbellapp.homeworkout.R;

import java.util.HashMap;

import unnamed.GenderClickListener;

import analytics.ActivityLogger;

public final class Guide0Fragment extends NewUserGuideBaseFragment {
    /**
     * Fixed at 0 by the static initializer.
     */
    public static final int INITIAL_INDEX;
    /**
     * Maps a view id to its looked-up View for the current fragment view; cleared in onDestroyView
     * so views from a destroyed layout are not reused.
     */
    public HashMap _$_findViewCache;

    static {
        INITIAL_INDEX = 0;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // The cache map is created on first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A cached null counts as a miss, so an id absent from the layout is looked up again on
        // each call.
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                // With no fragment view there is nothing to search, and nothing is cached.
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_guide_0;
    }

    @Override
    public void initView() {
        // Both options are reset before the click listeners are set.
        updateGenderViews();
        ((ImageView) _$_findCachedViewById(R.id.ivMaleCircle)).setOnClickListener(new GenderClickListener(0, this));
        ((ImageView) _$_findCachedViewById(R.id.ivFemaleCircle)).setOnClickListener(new GenderClickListener(1, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Logged on every visibility, not once per fragment, so repeat visits log repeatedly.
        ActivityLogger.logEvent(this, "guide_s1_show");
    }

    public final void updateGenderViews() {
        // Skipped when the fragment is not attached, since the color and font lookups below need
        // its context and activity.
        if (!isAdded()) {
            return;
        }
        ((ImageView) _$_findCachedViewById(R.id.ivMaleCircle)).setImageResource(R.drawable.bg_do_action_circle_dark);
        ((ImageView) _$_findCachedViewById(R.id.ivFemaleCircle)).setImageResource(R.drawable.bg_do_action_circle_dark);
        // Both check marks are hidden; this method sets no option as chosen.
        ImageView imageView5 = (ImageView) _$_findCachedViewById(R.id.ivMaleChecked);
        imageView5.setVisibility(8);
        ImageView imageView6 = (ImageView) _$_findCachedViewById(R.id.ivFemaleChecked);
        imageView6.setVisibility(8);
        TextView textView = (TextView) _$_findCachedViewById(R.id.tvMale);
        Context context = getContext();
        // Both labels get the same gray color and regular font, so neither reads as selected.
        textView.setTextColor(ContextCompat.getColor(context, R.color.gray_888));
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.tvMale);
        FragmentActivity activity = getActivity();
        textView2.setTypeface(ResourcesCompat.getFont(activity, R.font.lato_regular));
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.tvFemale);
        Context context2 = getContext();
        textView3.setTextColor(ContextCompat.getColor(context2, R.color.gray_888));
        TextView textView4 = (TextView) _$_findCachedViewById(R.id.tvFemale);
        FragmentActivity activity2 = getActivity();
        textView4.setTypeface(ResourcesCompat.getFont(activity2, R.font.lato_regular));
        ((ImageView) _$_findCachedViewById(R.id.ivFemaleFlag)).setColorFilter(ContextCompat.getColor(getMActivity(), R.color.gray_888));
        ((ImageView) _$_findCachedViewById(R.id.ivMaleFlag)).setColorFilter(ContextCompat.getColor(getMActivity(), R.color.gray_888));
    }
}
