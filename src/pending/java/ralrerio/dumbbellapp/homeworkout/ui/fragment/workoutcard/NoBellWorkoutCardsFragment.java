/*
 * Workout card list built from six card ids at positions 6 to 11 of a card order list, taken from
 * explore settings or, when those give no list, from the default config. Each id becomes a
 * WorkoutItem holding a title and subtitle from LevelHelper plus the first two entries of its
 * resource array. Views are found by id on demand and cached in a map that onDestroyView empties.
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

public final class NoBellWorkoutCardsFragment extends BaseWorkoutCardsFragment {

    /**
     * Built lazily by _$_findCachedViewById and keyed by view id; onDestroyView clears it so views
     * from a destroyed layout are not returned.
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
        // A miss, including a cached null, searches the root view again; with no root view null is
        // returned and nothing is stored.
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
        return "B";
    }

    @Override
    public List<WorkoutItem> getInitialData() {
        ArrayList cardIds = new ArrayList();
        WorkoutCardOrderConfig config = ExploreSettings.INSTANCE.getWorkoutCardOrderConfig();
        List orderList;
        // When there is no config or it holds no order list, the default config's order is used
        // instead.
        if (config == null || (orderList = config.getOrderList()) == null) {
            orderList = WorkoutCardOrderConfig.Companion.getDefaultConfig().getOrderList();
        }

        // Takes indices 6 to 11 inclusive, six cards, so the order list needs at least twelve
        // entries.
        for (int i = 6; i <= 11; ++i) {
            cardIds.add(orderList.get(i));
        }

        Activity context = getMActivity();
        ArrayList<WorkoutItem> items = new ArrayList<>();
        Iterator iterator = cardIds.iterator();
        while (iterator.hasNext()) {
            // Entries may be any boxed number and are widened to long; each card's resource array
            // must have at least two elements.
            long cardId = ((Number) iterator.next()).longValue();
            LevelHelper helper = LevelHelper.INSTANCE;
            int[] resources = helper.getCardResources(cardId);
            items.add(new WorkoutItem(cardId, helper.getCardTitle(context, cardId), helper.getCardSubtitle(context, cardId), resources[0], resources[1]));
        }
        return items;
    }
}
