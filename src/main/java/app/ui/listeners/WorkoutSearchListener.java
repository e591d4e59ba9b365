/*
 * Search listener for replacing a workout. Both typing and submitting post a ReplaceEvent.Query to
 * the view model. Submitting also hides the keyboard, and a blank submit is ignored.
 */
package app.ui.listeners;

import androidx.appcompat.widget.SearchView;

import actionedit.ReplaceEvent;

import keyboard.KeyboardUtils;

import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutReplaceActivity;

import kotlin.text.StringsKt;

public final class WorkoutSearchListener implements SearchView.OnQueryTextListener {
    public final MyWorkoutReplaceActivity activity;
    public WorkoutSearchListener(MyWorkoutReplaceActivity activity) { this.activity = activity; }
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false for a null or blank query leaves the submit to SearchView's default
        // handling and posts nothing.
        if (query == null || StringsKt.isBlank(query)) return false;
        MyWorkoutReplaceActivity.Companion companion = MyWorkoutReplaceActivity.Companion;
        MyWorkoutReplaceActivity a = activity;
        // The keyboard is hidden before the query is posted.
        KeyboardUtils.hideSoftInput(a.getBinding().searchView);
        a.getViewModel().postValue(new ReplaceEvent.Query(query));
        return true;
    }
    @Override
    public boolean onQueryTextChange(String query) {
        // Unlike submit, an empty string is still posted, so clearing the box sends an empty
        // query.
        if (query == null) return false;
        MyWorkoutReplaceActivity.Companion companion = MyWorkoutReplaceActivity.Companion;
        activity.getViewModel().postValue(new ReplaceEvent.Query(query));
        return true;
    }
}
