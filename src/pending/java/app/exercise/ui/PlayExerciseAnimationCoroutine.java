/*
 * Coroutine that prepares and plays the current action's animation in the action info fragment. It
 * sets the player, speed and gender on the play view, then plays cached frames at once if they
 * exist. Otherwise it shows the still image and suspends while the action is downloaded. On
 * resuming with a successful DownloadResult it rebuilds the frames and plays them. Errors are
 * printed and end the coroutine with Unit.
 */
package app.exercise.ui;

import android.view.View;

import androidx.appcompat.widget.actionplayview.ActionPlayView;
import androidx.lifecycle.data.vo.ActionFrames;

import app.action.WorkoutCache;
import app.download3.ActionDownloader;
import app.image.ImageHolder;
import app.params.PushMessageUtilsKt;
import app.player.ActionPlayer;
import result.DownloadResult;
import app.support.GenderSettings;
import app.util.CommonUtils;

import com.zaldadex.workout.framework.utils.VideoSpeedHelper;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "ralrerio.dumbbellapp.homeworkout.ui.fragment.MyInfoFragment$playExerciseAnimation$1", f = "MyInfoFragment.kt", l = {421}, m = "invokeSuspend", v = 2)
public final class PlayExerciseAnimationCoroutine extends SuspendLambda implements Function2 {
    // Keeps the action id across the suspension, because the locals of invokeSuspend are lost when
    // it returns.
    public int I$0;
    // Resume point: 0 is the first entry and 1 is after the download call.
    public int label;
    public final ActionInfoFragment this$0;

    public PlayExerciseAnimationCoroutine(ActionInfoFragment actionInfoFragment, Continuation<? super PlayExerciseAnimationCoroutine> continuation) {
        // Arity 2 matches Function2, taking the scope and the continuation.
        super(2, (Continuation) continuation);
        this.this$0 = actionInfoFragment;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each launch gets a fresh instance that holds only the fragment, so label and I$0 start
        // at 0.
        return (Continuation<Unit>) (Continuation) new PlayExerciseAnimationCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance and runs its first step with Unit as the incoming result.
        return ((PlayExerciseAnimationCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        ActionInfoFragment actionInfoFragment = this.this$0;
        int actionId;
        // Any label other than 0 or 1 means an invalid resume and throws IllegalStateException.
        if (label != 0) {
            if (label != 1) {
                throw new IllegalStateException(PushMessageUtilsKt.decodeString("", ""));
            }
            actionId = this.I$0;
            try {
                // On resume, a failed download result throws here and is caught, so the coroutine
                // ends quietly without playing.
                ResultKt.throwOnFailure(result);
            } catch (Exception e) {
                e.printStackTrace();
                return Unit.INSTANCE;
            }
        } else {
            // On the first entry, a failure result is not caught in this method.
            ResultKt.throwOnFailure(result);
            try {
                // The player is set before speed and gender, so those settings apply to the new
                // player.
                actionInfoFragment.getActionPlayView().setPlayer(new ActionPlayer(actionInfoFragment.u0()));
                actionId = actionInfoFragment.countdownSettings.currentAction.actionId;
                ActionPlayView actionPlayView = actionInfoFragment.getActionPlayView();
                VideoSpeedHelper.Companion.getClass();
                // The play speed is looked up per action id, so each action can play at its own
                // rate.
                actionPlayView.setPlaySpeed(VideoSpeedHelper.Companion.getSpeedById(actionId));
                actionInfoFragment.getActionPlayView().setPlayGender(CommonUtils.isFlagEnabled(GenderSettings.getInstance()));
                // The same gender flag and value 2 are used here and again after the download, so
                // the cache lookup and the rebuild use the same arguments.
                ActionFrames actionFrames = WorkoutCache.buildActionFrames(actionId, 2, CommonUtils.isFlagEnabled(GenderSettings.getInstance()));
                // Frames that are already built play immediately and finish the coroutine without
                // any download.
                if (actionFrames != null) {
                    actionInfoFragment.getActionPlayView().b(actionFrames);
                    return Unit.INSTANCE;
                }
                ImageHolder imageHolder = actionInfoFragment.getActionPlayView().a;
                if (imageHolder != null) {
                    View view = imageHolder.imageView;
                    if (view != null) {
                        // The still image is made visible while the frames are fetched, provided
                        // the holder and its view exist.
                        view.setVisibility(View.VISIBLE);
                    }
                }
                // The list holds the same 2 that buildActionFrames receives.
                List<Integer> versionList = kotlin.collections.CollectionsKt.listOf(new Integer(2));
                boolean isFlagEnabled = CommonUtils.isFlagEnabled(GenderSettings.getInstance());
                // The id and the next label are stored before the call, because fetchVersions may
                // suspend and come back through invokeSuspend with label 1.
                this.I$0 = actionId;
                this.label = 1;
                Object fetched = ActionDownloader.fetchVersions(actionId, versionList, isFlagEnabled, this);
                // A suspended download returns COROUTINE_SUSPENDED at once, and the coroutine
                // resumes later in the label 1 branch.
                if (fetched == coroutineSuspended) {
                    return coroutineSuspended;
                }
                // If the call finished without suspending, its value is used directly, just as a
                // resumed result is.
                result = fetched;
            } catch (Exception e) {
                e.printStackTrace();
                return Unit.INSTANCE;
            }
        }
        try {
            // The result is treated as a DownloadResult, and only a successful one rebuilds and
            // plays frames; otherwise nothing more is done.
            if (((DownloadResult) result).success) {
                actionInfoFragment.getActionPlayView().b(WorkoutCache.buildActionFrames(actionId, 2, CommonUtils.isFlagEnabled(GenderSettings.getInstance())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
