/*
 * Handles typing in DisSearchActivity's SearchView. Each change stores the query in the activity,
 * switches between the result and suggestion lists, and refills the suggestion adapter. boldActive
 * records which state is showing, so the typeface and list swaps happen only on the
 * empty/non-empty transition. A submit only logs an event.
 */
package com.cylalor.explore.ui;

import util.ExploreTracker;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final DisSearchActivity activity;
    public final EditText searchInput;
    /**
     * False means the empty-query state with normal text and the result list shown; starting false
     * matches the activity's initial result list.
     */
    public boolean boldActive;

    public SearchQueryListener(DisSearchActivity activity, EditText searchInput, int textColor) {
        super();
        this.activity = activity;
        this.searchInput = searchInput;
        boldActive = false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        var activity = this.activity;
        activity.searchText = newText;
        // Typing "ab" switches state only on "a", and deleting back to empty switches once more;
        // repeated empty updates do nothing beyond hiding emptyView.
        if (TextUtils.isEmpty(newText)) {
            activity.emptyView.setVisibility(8);
            if (boldActive) {
                boldActive = false;
                if (searchInput != null) {
                    searchInput.setTypeface(Typeface.defaultFromStyle(0));
                }

                activity.setResultVisible(true);
            }
        } else {
            if (!boldActive) {
                boldActive = true;
                if (searchInput != null) {
                    searchInput.setTypeface(Typeface.defaultFromStyle(1));
                }

                activity.setResultVisible(false);
            }

            // Suggestions are rebuilt from scratch on every change, and an empty list shows
            // emptyView.
            if (activity.searchConfig != null && activity.suggestAdapter != null) {
                ArrayList suggestList = new ArrayList();

                try {
                    // Flag 2 is CASE_INSENSITIVE; text that is not a valid regex, such as a lone
                    // "(", throws PatternSyntaxException, which is printed and ignored.
                    Pattern.compile(newText, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (suggestList.size() <= 0) {
                    activity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    activity.emptyView.setVisibility(8);
                }

                var adapter = activity.suggestAdapter;
                var items = adapter.items;
                // Replaces the adapter's list in place and then notifies it, so the RecyclerView
                // redraws from the new contents.
                items.clear();
                items.addAll(suggestList);
                adapter.notifyDataSetChanged();
            }
        }

        // Returning false leaves the SearchView free to run its default handling as well.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        ExploreTracker.trackEvent("explore_search_page_search_btn_click", query);
        return false;
    }
}
