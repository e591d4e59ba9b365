package app.tts.notfound;

import android.view.View;

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity;

import kotlin.NoWhenBranchMatchedException;

public final class StepAdvanceClickListener implements View.OnClickListener {
    public final TTSNotFoundActivity activity;

    public StepAdvanceClickListener(TTSNotFoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final TTSNotFoundActivity activity = this.activity;
        switch (activity.step.ordinal()) {
            case 0: activity.step = TTSNotFoundActivity.Step.STEP1_WAITING; break;
            case 1: activity.step = TTSNotFoundActivity.Step.STEP1_COMPLETE; break;
            case 2: activity.step = TTSNotFoundActivity.Step.STEP2; break;
            case 3: activity.step = TTSNotFoundActivity.Step.STEP2_WAITING; break;
            case 4:case 5: activity.step = TTSNotFoundActivity.Step.STEP2_COMPLETE; break;
            default: throw new NoWhenBranchMatchedException();
        }
        activity.showStep();
    }
}
