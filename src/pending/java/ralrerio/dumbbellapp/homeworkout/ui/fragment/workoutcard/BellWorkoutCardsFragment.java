/*
 * Workout card list for one header plus cards taken from positions 1 to 4 of a card order list,
 * using the explore settings order or, when that gives no list, the default config's order. Each
 * card id becomes a WorkoutItem with a title and subtitle from LevelHelper and the first two
 * entries of its resource array. Views are looked up by id and cached on first use, and the cache
 * is emptied in onDestroyView.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment.workoutcard;

import android.app.Activity;
import android.view.View;

import ralrerio.dumbbellapp.homeworkout.data.WorkoutCardOrderConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import workout.app.core.config.ExploreSettings;
import workout.app.core.helper.LevelHelper;
import workout.app.core.model.WorkoutItem;

public final class BellWorkoutCardsFragment extends BaseWorkoutCardsFragment {

    /**
     * Created on first lookup and keyed by view id; cleared, not discarded, when the view is
     * destroyed.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(viewId);
        // A miss, including a cached null, searches the root view again; before the view exists or
        // after it is gone, null is returned and nothing is cached.
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(viewId);
            this._$_findViewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public String getCardPrefix() {
        return "D";
    }

    @Override
    public int getHeaderCount() {
        return 1;
    }

    @Override
    public List<WorkoutItem> getInitialData() {
        ArrayList cardIds = new ArrayList();
        WorkoutCardOrderConfig config = ExploreSettings.INSTANCE.getWorkoutCardOrderConfig();
        List orderList;
        // A missing config and a config without an order list both fall back to the default order.
        if (config == null || (orderList = config.getOrderList()) == null) {
            orderList = WorkoutCardOrderConfig.Companion.getDefaultConfig().getOrderList();
        }

        // Reads indices 1 to 4, four cards in all, so the order list must hold at least five
        // entries; index 0 is not used here.
        for (int i = 1; i <= 4; ++i) {
            cardIds.add(orderList.get(i));
        }

        Activity context = getMActivity();
        ArrayList<WorkoutItem> items = new ArrayList<>();
        Iterator iterator = cardIds.iterator();
        while (iterator.hasNext()) {
            // Entries are read as Number and widened to long; the resource array for each id must
            // have at least two elements.
            long cardId = ((Number) iterator.next()).longValue();
            LevelHelper helper = LevelHelper.INSTANCE;
            int[] resources = helper.getCardResources(cardId);
            items.add(new WorkoutItem(cardId, helper.getCardTitle(context, cardId), helper.getCardSubtitle(context, cardId), resources[0], resources[1]));
        }
        return items;
    }
}
