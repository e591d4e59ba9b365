/*
 * Coroutine body that fetches a download result for one action id and then updates a
 * MuscleHighLightView's loading, failure and playback views. It runs as a state machine. Label 0
 * logs and starts VideoDownloadResultFetcher under a 15 s timeout. Label 1 resumes with that
 * result, and label 2 resumes after a 300 ms pause that only unsuccessful results take. Both paths
 * then stop the loading spinner and show one of three outcomes: timeout (null), success or
 * failure. Exceptions raised in those steps are printed and swallowed, so the coroutine still
 * completes with Unit.
 */
package app.workout.ui3;

import android.view.animation.RotateAnimation;

import codec.StringCodec;
import auth.Logger2;
import result.DownloadResult;
import ralrerio.dumbbellapp.homeworkout.view.MuscleHighLightView;
import app.action.WorkoutCache;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "ralrerio.dumbbellapp.homeworkout.view.MuscleHighLightView$downloadVideo$1", f = "MuscleHighLightView.kt", l = {176, 182}, m = "invokeSuspend", v = 2)
public final class MuscleVideoDownloader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Keeps an unsuccessful result across the 300 ms delay, because local variables do not survive
    // a suspension.
    public DownloadResult result;

    // Resume point: 0 before starting, 1 after the timed fetch, 2 after the failure delay; any
    // other value throws IllegalStateException.
    public int label;

    public final int actionId;

    public final RotateAnimation rotateAnimation;

    public final MuscleHighLightView muscleView;

    public MuscleVideoDownloader(int actionId, RotateAnimation rotateAnimation, MuscleHighLightView muscleView, kotlin.coroutines.Continuation<? super MuscleVideoDownloader> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.actionId = actionId;
        this.rotateAnimation = rotateAnimation;
        this.muscleView = muscleView;
    }

    // Creates a fresh instance with the same captured arguments, so each launch starts from label
    // 0.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new MuscleVideoDownloader(this.actionId, this.rotateAnimation, this.muscleView, (kotlin.coroutines.Continuation) continuation);
    }

    // Entry point when the lambda is started: it builds a new instance through create and runs it
    // with Unit as the initial value.
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MuscleVideoDownloader) (Object) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        DownloadResult result;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int label = this.label;
        int actionId = this.actionId;
        MuscleHighLightView muscleView = this.muscleView;
        if (label == 0) {
            // throwOnFailure rethrows if the resumed value carries an exception, before any state
            // is used.
            kotlin.ResultKt.throwOnFailure(obj);
        } else if (label != 1 && label != 2) {
            throw new IllegalStateException(StringCodec.decode("", ""));
        }
        try {
            // Resuming from the delay: obj now holds only the delay's value, so the saved result
            // is restored from the field.
            if (label == 2) {
                result = this.result;
                kotlin.ResultKt.throwOnFailure(obj);
            } else {
                if (label == 1) {
                    kotlin.ResultKt.throwOnFailure(obj);
                } else {
                    Logger2.tag(StringCodec.decode("", "")).log(StringCodec.decode("", "") + actionId + StringCodec.decode("", ""));
                    VideoDownloadResultFetcher videoDownloadResultFetcher = new VideoDownloadResultFetcher(actionId, muscleView, null);
                    this.label = 1;
                    // withTimeoutOrNull returns null if the fetcher runs longer than 15000 ms (15
                    // s), and that null later selects the failure views.
                    obj = kotlinx.coroutines.TimeoutKt.withTimeoutOrNull(15000L, videoDownloadResultFetcher, this);
                    // On suspension the marker is returned; the coroutine machinery later calls
                    // invokeSuspend again with label 1 and the fetched value in obj.
                    if (obj == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                }
                result = (DownloadResult) obj;
                // An unavailable result waits briefly before the failure views are shown.
                if (result != null && !result.success) {
                    this.result = result;
                    this.label = 2;
                    if (kotlinx.coroutines.DelayKt.delay(300L, this) == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                }
            }
            // Every outcome first cancels the rotation and hides the loading view (8 is GONE).
            this.rotateAnimation.cancel();
            MuscleHighLightView.peekBinding(muscleView).loadingView.clearAnimation();
            MuscleHighLightView.peekBinding(muscleView).loadingView.setVisibility(8);
            // Null means the 15 s timeout elapsed: the cover fades in over 300 ms and the failure
            // view becomes visible.
            if (result == null) {
                Logger2.tag(StringCodec.decode("", "")).log(StringCodec.decode("", "") + actionId);
                MuscleHighLightView.peekBinding(muscleView).coverView.animate().alpha(1.0f).setDuration(300L).start();
                MuscleHighLightView.peekBinding(muscleView).failedView.setVisibility(0);
            } else if (result.success) {
                // Success: the download view is replaced by the play button, actionFrames is
                // rebuilt through WorkoutCache with the view's animated flag and handed to
                // actionPlayer, and the view's state becomes 1.
                Logger2.tag(StringCodec.decode("", "")).log(StringCodec.decode("", "") + actionId);
                MuscleHighLightView.peekBinding(muscleView).downloadView.setVisibility(8);
                MuscleHighLightView.peekBinding(muscleView).playButton.setVisibility(0);
                muscleView.actionFrames = WorkoutCache.buildActionFrames(actionId, 4, muscleView.animated);
                MuscleHighLightView.peekBinding(muscleView).actionPlayer.setFrames(muscleView.actionFrames);
                MuscleHighLightView.peekBinding(muscleView).actionPlayer.setVisibility(0);
                MuscleHighLightView.peekBinding(muscleView).playButton.setImageResource(2131231686);
                muscleView.state = 1;
            } else {
                // An unsuccessful result, reached only after the 300 ms delay, shows the same
                // failure views as a timeout.
                Logger2.tag(StringCodec.decode("", "")).log(StringCodec.decode("", "") + actionId);
                MuscleHighLightView.peekBinding(muscleView).coverView.animate().alpha(1.0f).setDuration(300L).start();
                MuscleHighLightView.peekBinding(muscleView).failedView.setVisibility(0);
            }
        } catch (Exception e) {
            // This catches exceptions rethrown on resuming at label 1 or 2 and exceptions from the
            // view updates; they are printed and do not propagate.
            e.printStackTrace();
        }
        return kotlin.Unit.INSTANCE;
    }
}
