/*
 * Toggles one feedback option view on click and records the choice in two places. The activity's
 * selected positions hold it 1-based, and the view model's checked list holds it at the 0-based
 * index. The view model then recomputes whether sending is allowed.
 */
package app.settings;

import android.view.View;

import feedback.FeedbackViewModel;

import com.zaldadex.workout.framework.feature.me.FeedbackActivity;

import java.util.List;

public final class FeedbackOptionClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;
    public final int i;

    public FeedbackOptionClickListener(FeedbackActivity feedbackActivity, int index) {
        this.activity = feedbackActivity;
        this.i = index;
    }

    @Override
    public final void onClick(View view) {
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            // The stored option is the index plus one, so index 0 is kept as option 1.
            int option = this.i + 1;
            this.activity.getSelectedPositions().add(option);
        } else {
            int option = this.i + 1;
            this.activity.getSelectedPositions().remove(option);
        }
        FeedbackViewModel viewModel = this.activity.getViewModel();
        boolean isSelected = view.isSelected();
        int index = this.i;
        List<Boolean> feedbackChecked = (List)viewModel.checkedItems.getValue();
        // set throws if the index lies outside the checked list, and a null list value throws
        // NullPointerException.
        feedbackChecked.set(index, isSelected);
        viewModel.refreshSendState();
    }
}
