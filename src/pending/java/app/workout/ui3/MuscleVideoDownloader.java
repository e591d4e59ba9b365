package app.workout.ui3;

import android.view.animation.RotateAnimation;

import codec.StringCodec;
import debuglog.Logger2;
import download.DownloadResult;
import ralrerio.dumbbellapp.homeworkout.view.MuscleHighLightView;
import app.action.WorkoutCache;

@gi.f_2(c = "ralrerio.dumbbellapp.homeworkout.view.MuscleHighLightView$downloadVideo$1", f = "MuscleHighLightView.kt", l = {176, 182}, m = "invokeSuspend", v = 2)
public final class MuscleVideoDownloader extends gi.j_2 implements oi.p_2 {
    public DownloadResult result;

    public int label;

    public final int actionId;

    public final RotateAnimation rotateAnimation;

    public final MuscleHighLightView muscleView;

    public MuscleVideoDownloader(int actionId, RotateAnimation rotateAnimation, MuscleHighLightView muscleView, ei.f_2<? super MuscleVideoDownloader> continuation) {
        super(2, (ei.f_2) continuation);
        this.actionId = actionId;
        this.rotateAnimation = rotateAnimation;
        this.muscleView = muscleView;
    }

    @Override
    public final ei.f_2<Zh.I_2> create(Object obj, ei.f_2<?> continuation) {
        return (ei.f_2<Zh.I_2>) (ei.f_2) new MuscleVideoDownloader(this.actionId, this.rotateAnimation, this.muscleView, (ei.f_2) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((MuscleVideoDownloader) create((zi.I_2) coroutineScope, (ei.f_2) continuation)).invokeSuspend(Zh.I_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        DownloadResult result;
        fi.a_2 coroutineSingletons = fi.a_2.COROUTINE_SUSPENDED;
        int label = this.label;
        int actionId = this.actionId;
        MuscleHighLightView muscleView = this.muscleView;
        if (label == 0) {
            Zh.s_2.b(obj);
        } else if (label != 1 && label != 2) {
            throw new IllegalStateException(StringCodec.decode("", ""));
        }
        try {
            if (label == 2) {
                result = this.result;
                Zh.s_2.b(obj);
            } else {
                if (label == 1) {
                    Zh.s_2.b(obj);
                } else {
                    Logger2.tag(StringCodec.decode("", "")).log(StringCodec.decode("", "") + actionId + StringCodec.decode("", ""));
                    VideoDownloadResultFetcher videoDownloadResultFetcher = new VideoDownloadResultFetcher(actionId, muscleView, null);
                    this.label = 1;
                    obj = zi.X0_2.c(15000L, videoDownloadResultFetcher, this);
                    if (obj == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                }
                result = (DownloadResult) obj;
                // An unavailable result waits briefly before the failure views are shown.
                if (result != null && !result.available) {
                    this.result = result;
                    this.label = 2;
                    if (zi.T_2.a(300L, this) == coroutineSingletons) {
                        return coroutineSingletons;
                    }
                }
            }
            this.rotateAnimation.cancel();
            MuscleHighLightView.peekBinding(muscleView).loadingView.clearAnimation();
            MuscleHighLightView.peekBinding(muscleView).loadingView.setVisibility(8);
            if (result == null) {
                Logger2.tag(StringCodec.decode("", "")).log(StringCodec.decode("", "") + actionId);
                MuscleHighLightView.peekBinding(muscleView).coverView.animate().alpha(1.0f).setDuration(300L).start();
                MuscleHighLightView.peekBinding(muscleView).failedView.setVisibility(0);
            } else if (result.available) {
                Logger2.tag(StringCodec.decode("", "")).log(StringCodec.decode("", "") + actionId);
                MuscleHighLightView.peekBinding(muscleView).downloadView.setVisibility(8);
                MuscleHighLightView.peekBinding(muscleView).playButton.setVisibility(0);
                muscleView.actionFrames = WorkoutCache.buildActionFrames(actionId, 4, muscleView.animated);
                MuscleHighLightView.peekBinding(muscleView).actionPlayer.setFrames(muscleView.actionFrames);
                MuscleHighLightView.peekBinding(muscleView).actionPlayer.setVisibility(0);
                MuscleHighLightView.peekBinding(muscleView).playButton.setImageResource(2131231686);
                muscleView.state = 1;
            } else {
                Logger2.tag(StringCodec.decode("", "")).log(StringCodec.decode("", "") + actionId);
                MuscleHighLightView.peekBinding(muscleView).coverView.animate().alpha(1.0f).setDuration(300L).start();
                MuscleHighLightView.peekBinding(muscleView).failedView.setVisibility(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Zh.I_2.a;
    }
}
