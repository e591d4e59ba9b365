/*
 * A fragment base that switches one screen between a local exercise player and a container hosting
 * a YouTube player, tracked by watchStatus (0 for the exercise view, 1 for the video). initData
 * binds the views and reads the starting status from the arguments. initView then shows the
 * matching view, and the watch-video button toggles between them. The YouTube helper is created
 * lazily by the first playVideo and reused after, until a load failure or onDestroy releases it.
 * Lifecycle callbacks pause, resume and release both players.
 */
package ralrerio.dumbbellapp.homeworkout.ui.base;

import android.view.View;
import android.view.ViewGroup;

import app.base2.BaseFragment;

import com.zaldadex.exercisevideodownloader.ExercisePlayView;
import com.fitness.common.event.BackPressedEvent;
import com.cylalor.workouthelper.utils.YoutubeVideoUtil;

import ralrerio.dumbbellapp.homeworkout.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseVideoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 0 means the exercise view is shown; the toggle in onClick sets 1 when switching to the
     * video.
     */
    public int watchStatus = 0;
    public ViewGroup webContainer;
    public ExercisePlayView exercisePlayView;
    public YoutubeVideoUtil youtubeUtil;

    /**
     * Subclasses supply the video id and URL, read only when the YouTube helper is first created.
     */
    public abstract int getVideoId();

    public abstract String getVideoUrl();

    /**
     * Needs the fragment attached to an activity. The first call creates and loads the helper and
     * leaves showing the player to onLoadSuccess; later calls reuse it and only show the web
     * container.
     */
    public void playVideo() {
        if (this.isAdded() && getActivity() != null) {
            if (this.youtubeUtil == null) {
                this.youtubeUtil = new YoutubeVideoUtil(getActivity(), getVideoId(), getVideoUrl(), "list");
                // Player width: the screen width scaled down by the display density, less a margin of 32
                int screenWidth = (int) (this.mActivity.getResources().getDisplayMetrics().widthPixels
                        / this.mActivity.getResources().getDisplayMetrics().density + 0.5F);
                // Example: widthPixels 1080 at density 3.0 gives screenWidth 360, and playerWidth
                // 360 − 32 = 328.
                int playerWidth = screenWidth - 32;
                this.youtubeUtil.load(this.webContainer, playerWidth, new YoutubeVideoUtil.LoadListener() {

                    @Override
                    public void onLoadFailed() {
                        // On failure the screen falls back to the exercise view and status 0, and
                        // the helper is stopped, released and cleared so the next playVideo builds
                        // a fresh one.
                        BaseVideoFragment.this.showExerciseView();
                        BaseVideoFragment.this.watchStatus = 0;
                        if (BaseVideoFragment.this.youtubeUtil != null) {
                            BaseVideoFragment.this.youtubeUtil.stop();
                            BaseVideoFragment.this.youtubeUtil.release();
                            BaseVideoFragment.this.youtubeUtil = null;
                        }
                    }

                    @Override
                    public void onLoadSuccess() {
                        // The callback can arrive after the fragment has been detached, so the
                        // view swap is skipped then.
                        if (BaseVideoFragment.this.isAdded()) {
                            BaseVideoFragment.this.showWebView();
                        }
                    }
                });
                // Returning here leaves showing the web view to onLoadSuccess after a load.
                return;
            }
            showWebView();
        }
    }

    @Override
    public void initData() {
        // The view fields must be bound before initView calls showWebView or showExerciseView,
        // which use them.
        bindViews();
        if (getArguments() != null) {
            // With no arguments, or no "info_watch_status" key, the screen starts on the exercise
            // view.
            this.watchStatus = getArguments().getInt("info_watch_status", 0);
        } else {
            this.watchStatus = 0;
        }
    }

    @Override
    public void initView() {
        super.initView();
        if (this.watchStatus == 0) {
            showExerciseView();
            return;
        }
        showWebView();
        playVideo();
    }

    /**
     * Back is not handled here; a BackPressedEvent is posted on the default EventBus for a
     * subscriber to act on.
     */
    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new BackPressedEvent());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.info_btn_back) {
            onBackPressed();
        } else if (id == R.id.info_btn_watch_video) {
            // First press from status 0 switches to video; the next press switches back and only
            // pauses the helper, so a later playVideo reuses it without reloading.
            if (this.watchStatus == 0) {
                this.watchStatus = 1;
                showWebView();
                playVideo();
                return;
            }
            this.watchStatus = 0;
            showExerciseView();
            YoutubeVideoUtil youtubeVideoUtil = this.youtubeUtil;
            if (youtubeVideoUtil != null) {
                youtubeVideoUtil.pause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseYoutubeUtil();
        ExercisePlayView playView = this.exercisePlayView;
        if (playView != null) {
            playView.releaseVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ExercisePlayView playView = this.exercisePlayView;
        if (playView != null) {
            playView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ExercisePlayView playView = this.exercisePlayView;
        if (playView != null) {
            playView.resume();
        }
    }

    @Override
    public void onStop() {
        // Both players are paused on stop, but only the exercise view is resumed in onResume; the
        // YouTube player restarts only through playVideo.
        super.onStop();
        YoutubeVideoUtil youtubeVideoUtil = this.youtubeUtil;
        if (youtubeVideoUtil != null) {
            youtubeVideoUtil.pause();
        }
        ExercisePlayView playView = this.exercisePlayView;
        if (playView != null) {
            playView.pause();
        }
    }

    public void releaseYoutubeUtil() {
        YoutubeVideoUtil youtubeVideoUtil = this.youtubeUtil;
        if (youtubeVideoUtil != null) {
            youtubeVideoUtil.release();
            // Cleared so a later playVideo creates and loads a new helper.
            this.youtubeUtil = null;
        }
    }

    /**
     * Returns null when the fragment has no view yet, so bindViews then leaves both fields null.
     */
    public final View findViewByIdSafe(int i) {
        if (getView() != null) {
            return getView().findViewById(i);
        }
        return null;
    }

    public void bindViews() {
        this.webContainer = (ViewGroup) findViewByIdSafe(R.id.info_webview_container);
        this.exercisePlayView = (ExercisePlayView) findViewByIdSafe(R.id.exercise_video);
    }

    public void showWebView() {
        if (isAdded()) {
            // 8 and 0 are View.GONE and View.VISIBLE; exactly one of the two players is visible at
            // a time.
            this.exercisePlayView.setVisibility(8);
            this.webContainer.setVisibility(0);
        }
    }

    public void showExerciseView() {
        if (isAdded()) {
            this.exercisePlayView.setVisibility(0);
            this.webContainer.setVisibility(8);
        }
    }
}
