/*
 * LiveData that, on gaining an active observer, emits true once if feedback is pending and then
 * clears that shared flag.
 */
package com.zaldadex.workout.framework.utils;

import androidx.lifecycle.LiveData;

import lib.workout.app.framework.utils.FeedbackState;

public final class FeedbackUtils$getFeedBackLiveData$1 extends LiveData<Boolean> {
  @Override
  public void onActive() {
    if (FeedbackState.feedbackPending) {
      setValue(FeedbackState.feedbackPending);
      FeedbackState.feedbackPending = false;
    }

  }
}
