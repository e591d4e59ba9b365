/*
 * Stage page at position 2 whose stage id, 100003, comes from Stage3IdProvider through a lazy
 * value on the first getStageId call; it also keeps the per-id view cache used by
 * _$_findCachedViewById, which is emptied in onDestroyView.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment.stage;

import android.view.View;

import app.workout.ui2.StageIndexFragment;
import kotlin.LazyKt;

import java.util.HashMap;

import kotlin.Lazy;

public final class Stage3Fragment extends StageIndexFragment {

    public HashMap _$_findViewCache;
    public final Lazy<java.lang.Long> stageIdLazy;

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
        // A miss searches the root view and caches the result; without a root view the method
        // returns null and caches nothing.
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

    public Stage3Fragment() {
        this.stageIdLazy = LazyKt.lazy(Stage3IdProvider.INSTANCE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here drops views of the destroyed hierarchy, so a recreated view is searched
        // afresh.
        _$_clearFindViewByIdCache();
    }

    @Override
    public int getStageIndex() {
        return 2;
    }

    @Override
    public long getStageId() {
        return ((java.lang.Number)this.stageIdLazy.getValue()).longValue();
    }

    @Override
    public void onStageReady() {
    }
}
