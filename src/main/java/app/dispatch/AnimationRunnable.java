/*
 * Deferred UI work: a Runnable holding a receiver and a selector, where the branches either call a
 * static helper, style a fragment's tabs, or reveal an info panel. The fragment branches check
 * whether the fragment is attached before touching its views, since run() may fire after the
 * fragment has gone.
 */
package app.dispatch;

import android.animation.ValueAnimator;

import app.exercise.ui.ActionInfoFragment;
import app.ui.events.RunnableDispatcher;
import app.exercise.ui.AltColorUpdater;
import app.exercise.ui.ExerciseInfoFragment;
import app.util2.TabStyler;

import com.inmobi.media.xa_2;

import app.display.DimenUtils;
/**
 * Runnable whose body is picked by a small integer constant bound per call site.
 */
public final class AnimationRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public AnimationRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: xa_2.a((xa_2) target); break;
            case 1: {
                ExerciseInfoFragment frag = (ExerciseInfoFragment) target;
                // Both checks come before requireContext(), which throws when the fragment has no
                // context; a fragment that is not attached skips the styling and nothing else
                // happens.
                if (frag.getContext() != null && frag.isAdded()) {
                    TabStyler.applyTabStyles(frag.requireContext(), frag.tabLayout, 0);
                }
                break;
            }
            default: {
                ActionInfoFragment frag = (ActionInfoFragment) target;
                boolean ready = frag.isAdded();
                // A fragment that is not added only has pageSelected set to true; its views are
                // left alone.
                if (!ready) {
                    frag.pageSelected = true;
                } else {
                    frag.pageSelected = false;
                    // Runs 0 to 127 over 300 ms, the same length as the slide below, so the colour
                    // change and the movement finish together; each step is handed to
                    // AltColorUpdater.
                    ValueAnimator anim = ValueAnimator.ofInt(0, 127);
                    anim.setDuration(300L);
                    anim.addUpdateListener(new AltColorUpdater(frag));
                    anim.start();
                    // start off screen, then slide up into place
                    frag.getInfoLayout().setY(DimenUtils.screenHeight(frag.getContext()));
                    frag.getInfoLayout().setVisibility(0);
                    // When the slide ends, a RunnableDispatcher with kind 1 on this fragment runs
                    // as the end action.
                    frag.getInfoLayout().animate()
                            .translationY(0.0F)
                            .setDuration(300L)
                            .withEndAction(new RunnableDispatcher(frag, 1))
                            .start();
                }
                break;
            }
        }
    }
}
