/*
 * Fragment that shows either an action animation or an embedded web video in the same area, with
 * subclasses supplying the video's id and URL. The starting mode comes from the arguments. The
 * toggle button flips between the two views, creating the video player lazily and keeping it while
 * paused. If the player fails while video is showing, the fragment falls back to the animation,
 * opens the video externally and sets pendingResume, so startAction runs again in m0. That flag
 * survives state saving through STATE_KEY.
 */
package app.ui2;

import ralrerio.dumbbellapp.homeworkout.R;
import app.base2.BaseFragment;
import app.image.ActionPlayer;
import app.params.Settings2;
import app.webvideo.PlayerWebView;
import app.webvideo.VideoPlayer;

import navigation.ActivityHelper;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.actionplayview.ActionPlayView;
import androidx.fragment.app.FragmentActivity;

import java.util.LinkedHashMap;

public abstract class ActionPlayFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Key shared by k0, which saves pendingResume, and X, which restores it.
     */
    public static final String STATE_KEY = Settings2.decodeString("", "");
    public ActionPlayView actionPlayView;
    public ViewGroup videoContainer;
    public VideoPlayer playerController;
    /** 0 shows the action animation, 2 shows the video. */
    public int mode = 0;
    public boolean pendingResume = false;

    @Override
    public void onInitView() {
        bindViews();
        BaseBundle arguments = this.g_4;
        // Missing arguments and a missing entry under the key both leave mode at 0.
        if (arguments != null) {
            this.mode = arguments.getInt(Settings2.decodeString("", ""), 0);
        } else {
            this.mode = 0;
        }
    }

    @Override
    public void onInitData() {
        // Any nonzero mode takes the video path, not only 2.
        if (this.mode == 0) {
            showActionPlay();
        } else {
            showVideo();
            startAction();
        }
    }

    @Override
    public final void onBackPressed() {
        ActivityHelper.finishActivity();
    }

    /**
     * Nulling the field lets startAction build a new player next time and makes repeated calls
     * harmless.
     */
    public final void releasePlayerController() {
        VideoPlayer videoPlayer = this.playerController;
        if (videoPlayer != null) {
            videoPlayer.release();
            this.playerController = null;
        }
    }

    public final View findView(int id) {
        View view = this.H;
        if (view != null) {
            return view.findViewById(id);
        }
        return null;
    }

    public void bindViews() {
        this.videoContainer = (ViewGroup) findView(R.id.videoContainer);
        this.actionPlayView = (ActionPlayView) findView(R.id.actionPlayView);
    }

    public abstract int getVideoId();

    public abstract String getVideoUrl();

    public void showActionPlay() {
        // Each show method makes exactly one of the two views visible (0 visible, 8 gone) and does
        // nothing while O() is false.
        if (O()) {
            this.actionPlayView.setVisibility(0);
            this.videoContainer.setVisibility(8);
        }
    }

    public final void startAction() {
        if (O() && B() != null) {
            // An existing player is reused, so toggling back to video after a pause only reveals
            // the container.
            if (this.playerController != null) {
                showVideo();
                return;
            }
            Context context = u0();
            new LinkedHashMap<>();
            PlayerWebView playerWebView = new PlayerWebView(context, null);
            // Opaque black background for the web view.
            playerWebView.setBackgroundColor(-16777216);
            FragmentActivity activity = getActivity();
            int videoId = getVideoId();
            String videoUrl = getVideoUrl();
            String playerKey = Settings2.decodeString("", "");
            VideoPlayer videoPlayer = new VideoPlayer(activity, videoId, videoUrl, playerKey);
            this.playerController = videoPlayer;
            videoPlayer.attachPlayer(this.videoContainer, playerWebView, new VideoPlayer.PlayerCallback() {
                @Override
                public final void onFailure() {
                    // Outside video mode a failure just discards the player. In video mode the
                    // fragment reverts to the animation, hands the video to the external opener,
                    // releases the player and marks a retry.
                    if (ActionPlayFragment.this.mode != 2) {
                        ActionPlayFragment.this.releasePlayerController();
                        return;
                    }
                    ActionPlayFragment.this.showActionPlay();
                    ActionPlayFragment.this.mode = 0;
                    if (ActionPlayFragment.this.playerController != null) {
                        ActionPlayFragment.this.playerController.openInYoutube();
                        ActionPlayFragment.this.playerController.release();
                        ActionPlayFragment.this.playerController = null;
                    }
                    ActionPlayFragment.this.pendingResume = true;
                }

                @Override
                public final void onReady() {
                    // The callback can arrive after the fragment has changed state, so the video
                    // is shown only while O() holds.
                    if (ActionPlayFragment.this.O()) {
                        ActionPlayFragment.this.showVideo();
                    }
                }
            });
        }
    }

    public void showVideo() {
        if (O()) {
            this.actionPlayView.setVisibility(8);
            this.videoContainer.setVisibility(0);
        }
    }

    @Override
    public void X(Bundle bundle) {
        super.X(bundle);
        // A null bundle keeps the default of false.
        if (bundle != null) {
            this.pendingResume = bundle.getBoolean(STATE_KEY, false);
        }
    }

    @Override
    public void a0() {
        super.a0();
        // Both players are released here: the web video player and the animation view's player, if
        // present.
        releasePlayerController();
        ActionPlayView actionPlayView = this.actionPlayView;
        if (actionPlayView != null) {
            ActionPlayer player = actionPlayView.a;
            if (player != null) {
                player.release();
            }
        }
    }

    @Override
    public final void h0() {
        super.h0();
        ActionPlayView actionPlayView = this.actionPlayView;
        if (actionPlayView != null) {
            actionPlayView.a();
        }
        VideoPlayer videoPlayer = this.playerController;
        if (videoPlayer != null) {
            // Pauses without releasing, so startAction can reuse the same player.
            videoPlayer.pauseVideo2();
        }
    }

    @Override
    public void j0() {
        super.j0();
        ActionPlayView actionPlayView = this.actionPlayView;
        if (actionPlayView != null) {
            actionPlayView.c();
        }
    }

    @Override
    public final void k0(Bundle bundle) {
        bundle.putBoolean(STATE_KEY, this.pendingResume);
    }

    @Override
    public final void m0() {
        this.F = true;
        // The retry runs once: the flag is cleared after startAction reopens the video path
        // following a failure.
        if (this.pendingResume) {
            startAction();
            this.pendingResume = false;
        }
    }

    @Override
    public final void n0() {
        super.n0();
        VideoPlayer videoPlayer = this.playerController;
        if (videoPlayer != null) {
            videoPlayer.pauseVideo2();
        }
        ActionPlayView actionPlayView = this.actionPlayView;
        if (actionPlayView != null) {
            actionPlayView.c();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.exitButton) {
            ActivityHelper.finishActivity();
        } else if (id == R.id.toggleButton) {
            // Switching to video sets mode 2 before startAction, so a later failure takes the
            // fallback path. Switching back only pauses the player.
            if (this.mode == 0) {
                this.mode = 2;
                showVideo();
                startAction();
            } else {
                this.mode = 0;
                showActionPlay();
                VideoPlayer videoPlayer = this.playerController;
                if (videoPlayer != null) {
                    videoPlayer.pauseVideo2();
                }
            }
        }
    }
}
