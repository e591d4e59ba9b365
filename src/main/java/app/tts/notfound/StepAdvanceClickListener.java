/*
 * Moves the TTS-not-found activity one step forward and then shows the fragment for the new step.
 */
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
        // Steps 1 to 4 go up by one; for example, 3 becomes 4. Steps 5 and 6 both end at 6, so 6
        // is the last step. Any other value throws NoWhenBranchMatchedException before the
        // fragment switch.
        switch (activity.getStep()) {
            case 1: activity.setStep(2); break;
            case 2: activity.setStep(3); break;
            case 3: activity.setStep(4); break;
            case 4: activity.setStep(5); break;
            case 5:case 6: activity.setStep(6); break;
            default: throw new NoWhenBranchMatchedException();
        }
        activity.switchFragmentByState();
    }
}
