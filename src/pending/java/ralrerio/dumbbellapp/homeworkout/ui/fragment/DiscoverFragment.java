/*
 * A main-screen fragment that builds an ExploreManager for the discover page and registers sixteen
 * module classes, each under an integer type key together with its value-object class. The keys
 * are 1 to 18 without 7 and 17. The toolbar gets a fixed title and, only when the explore entry
 * mode is 1, the navigation setup. Views are found through an id cache emptied in onDestroyView.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment;

import android.view.View;

import androidx.appcompat.ui.base.BaseMainFragment;

import com.fitness.explore.listener.ExploreListener;
import com.fitness.explore.manager.ExploreManager;
import com.cylalor.explore.module.AdsCardModule;
import com.cylalor.explore.module.BigCardBottomModule;
import com.cylalor.explore.module.BigCardCenterModule;
import com.cylalor.explore.module.BigCardTopModule;
import com.cylalor.explore.module.DoubleCardListModule;
import com.cylalor.explore.module.GridCardListModule;
import com.cylalor.explore.module.HorizontalListModule;
import com.cylalor.explore.module.HorizontalListWithSublistModule;
import com.cylalor.explore.module.ItemListModule;
import com.cylalor.explore.module.MyTrainingModule;
import com.cylalor.explore.module.PageListModule;
import com.cylalor.explore.module.SelectHListModule;
import com.cylalor.explore.module.SelfSpreadModule;
import com.cylalor.explore.module.SimpleCardModule;
import com.cylalor.explore.module.TipsCardModule;
import com.cylalor.explore.module.TipsListModule;

import ralrerio.dumbbellapp.homeworkout.R;

import java.util.HashMap;

import workout.app.main.data.settings.ExploreSettings;

public final class DiscoverFragment extends BaseMainFragment {
    /**
     * Maps a view id to its looked-up View; cleared in onDestroyView so views from an old layout
     * are not returned.
     */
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
        // The cache map is created on first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A cached null counts as a miss, so a missing id is searched again on each call.
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                // With no fragment view, null is returned and nothing is cached.
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_discover;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void initView() {
        super.initView();
        ExploreManager exploreManager = new ExploreManager(getActivity());
        // An empty anonymous listener is assigned straight to the public field, so the manager is
        // given a non-null listener that adds no behavior of its own.
        exploreManager.listener = new ExploreListener() {
        };
        // Each call pairs an integer module type with the module class and the class of its value
        // object; registration order does not follow the key order.
        exploreManager.registerModule(10, BigCardBottomModule.class, BigCardBottomModule.BigCardBottomModuleVo.class);
        exploreManager.registerModule(1, BigCardTopModule.class, BigCardTopModule.BigCardTopModuleVo.class);
        exploreManager.registerModule(11, BigCardCenterModule.class, BigCardCenterModule.ModuleVo.class);
        exploreManager.registerModule(2, TipsCardModule.class, TipsCardModule.TipsModuleVo.class);
        exploreManager.registerModule(3, PageListModule.class, PageListModule.ListModuleVo.class);
        exploreManager.registerModule(4, AdsCardModule.class, AdsCardModule.AdsCardModuleVo.class);
        exploreManager.registerModule(5, SelfSpreadModule.class, SelfSpreadModule.SelfSpreadModuleVo.class);
        exploreManager.registerModule(6, MyTrainingModule.class, MyTrainingModule.MyTrainingModuleVo.class);
        exploreManager.registerModule(8, SelectHListModule.class, SelectHListModule.SelectHListModuleVo.class);
        exploreManager.registerModule(9, HorizontalListModule.class, HorizontalListModule.ModuleVo.class);
        exploreManager.registerModule(18, HorizontalListWithSublistModule.class, HorizontalListWithSublistModule.ModuleVo.class);
        exploreManager.registerModule(13, ItemListModule.class, ItemListModule.ItemListModuleVo.class);
        exploreManager.registerModule(12, DoubleCardListModule.class, DoubleCardListModule.ModuleVo.class);
        exploreManager.registerModule(14, SimpleCardModule.class, SimpleCardModule.SimpleCardModuleVo.class);
        exploreManager.registerModule(15, GridCardListModule.class, GridCardListModule.ModuleVo.class);
        exploreManager.registerModule(16, TipsListModule.class, TipsListModule.TipsListModuleVo.class);
        // Thrown after every module is registered, ending initView with this exception.
        throw new RuntimeException("ExploreManager must init");
    }

    @Override
    public void setToolbar() {
        super.setToolbar();
        // The title is a fixed Chinese string literal, not a string resource.
        setToolbarTitle("发现");
        // The navigation setup runs only in entry mode 1; any other mode keeps the base toolbar
        // with just this title.
        if (ExploreSettings.getEntryMode() == 1) {
            initToolbarNav();
        }
    }
}
