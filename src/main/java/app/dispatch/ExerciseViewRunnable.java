/*
 * Runs one of four deferred tasks picked by kind: calling F4_2.a on the target, invoking a stored
 * Function0, writing the ART profile for a Context, or loading the current exercise video into an
 * ExercisePlayFragment's player. Each case casts target to the type it expects, so whoever builds
 * this object must pair kind and target correctly.
 */
package app.dispatch;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import app.exercise.ui.ExercisePlayFragment;
import app.support.GenderSettings;
import app.util.CommonUtils;

import com.zaldadex.exercisevideodownloader.ExercisePlayView;
import com.zaldadex.workout.framework.utils.VideoSpeedHelper;
import com.inmobi.media.F4_2;

import kotlin.jvm.functions.Function0;

public final class ExerciseViewRunnable implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int kind;
    /**
     * Object the selected task acts on; its runtime type must match kind, or run() throws a
     * ClassCastException.
     */
    public final Object target;

    public ExerciseViewRunnable(Object obj, int id) {
        this.kind = id;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                F4_2.a((F4_2) this.target);
                return;
            case 1:
                ((Function0) this.target).invoke();
                return;
            case 2:
                // runs in place with no diagnostics and without forcing (the library's own overload)
                ProfileInstaller.writeProfile((Context) this.target);
                return;
            default:
                ExercisePlayFragment exercisePlayFragment = (ExercisePlayFragment) this.target;
                // The task can run after the fragment has been removed, so the video loads only
                // while the fragment is still added.
                if (exercisePlayFragment.isAdded()) {
                    ExercisePlayView exercisePlayView = exercisePlayFragment.getExercisePlayView();
                    boolean isFlagEnabled = CommonUtils.isFlagEnabled(GenderSettings.getValue());
                    int actionId = exercisePlayFragment.sharedData.getCurrentAction().actionId;
                    // Speed is looked up by the current action id, and the same id then picks the
                    // video to load.
                    float speedById = VideoSpeedHelper.Companion.getSpeedById(actionId);
                    exercisePlayView.loadVideo(actionId, speedById, isFlagEnabled);
                    return;
                }
                return;
        }
    }
}
