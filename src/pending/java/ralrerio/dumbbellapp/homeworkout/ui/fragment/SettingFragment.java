/*
 * Variant of MeFragment that ignores tab selection while the fragment is not added, and adds a
 * navigation toolbar when the explore style setting is 1; everything else is left to MeFragment.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment;

import android.view.View;

import app.base.core.config.ExploreSettings;

import com.zaldadex.workout.framework.feature.me.MeFragment;

import java.util.HashMap;

public final class SettingFragment extends MeFragment {

    public HashMap _$_findViewCache;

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
        // A miss searches the root view and caches the result; with no root view it returns null.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void setSelectedTab(int i) {
        // Returning early skips the base call, which would otherwise run on a fragment that is not
        // added.
        if (!isAdded()) {
            return;
        }
        super.setSelectedTab(i);
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        // Style values other than 1 keep just the base toolbar.
        if (ExploreSettings.settings.getStyle() == 1) {
            initToolbarNav();
        }
    }
}
