/*
 * Click handler that collapses the search activity's search view and logs a quit event carrying
 * the search text.
 */
package explore;

import util.ExploreTracker;

import android.view.View;

import com.cylalor.explore.ui.DisSearchActivity;

public final class SearchQuitListener implements View.OnClickListener {
    public final DisSearchActivity activity;

    public SearchQuitListener(DisSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        DisSearchActivity tmp = this.activity;
        // The text is read before the view is collapsed, so the logged key is whatever the search
        // held at that moment.
        String curSearchKey = tmp.searchText;
        tmp.searchView.setIconified(true);

        ExploreTracker.logEvent("explore_search_page_search_quit", curSearchKey);
    }
}
