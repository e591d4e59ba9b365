/*
 * When an animation ends, this moves the TTS-not-found activity into back state 3 and then runs
 * its back handling.
 */
package app.tts.notfound;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity;

import org.jetbrains.annotations.Nullable;

public final class ExitAnimatorListener extends AnimatorListenerAdapter {
    public final TTSNotFoundActivity activity;

    public ExitAnimatorListener(TTSNotFoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(@Nullable Animator animator) {
        try {
            // The state is set before onBackPressed so that call sees it. An exception from either
            // call is printed and swallowed, so the animator callback never throws.
            this.activity.setBackState(3);
            this.activity.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
