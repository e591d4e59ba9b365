/*
 * Runnable that loads one exercise video into an ExercisePlayView. For a cached video that is not
 * already playing, it shows the preview and cover and installs VideoPreparedListener. A background
 * thread then grabs an early frame, only when the memory tier is 2, and posts back to the main
 * thread to show it, set the video path and start at the captured speed. For an uncached video, it
 * shows an asset poster with the loading animation and cover. PlaybackErrorListener posts a new
 * VideoLoader with the same arguments to retry.
 */
package com.zaldadex.exercisevideodownloader;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.io.File;

import com.zaldadex.exercisevideodownloader.ExercisePlayView.SpeedCapture;

import imageloading.ImageLoader;
import app.util2.TextHelper;
import videocache.ActionCandidate;
import app.video.cache.VideoCacheChecks;

public final class VideoLoader implements Runnable {
    public final ExercisePlayView exercisePlayView;
    public final int videoId;
    public final boolean isLocal;
    public final SpeedCapture speedCapture;

    public VideoLoader(ExercisePlayView exercisePlayView, int videoId, boolean isLocal, SpeedCapture speedCapture) {
        this.exercisePlayView = exercisePlayView;
        this.videoId = videoId;
        this.isLocal = isLocal;
        this.speedCapture = speedCapture;
    }

    public final void run() {
        final int videoId = this.videoId;
        final ExercisePlayView exercisePlayView = this.exercisePlayView;
        exercisePlayView.updateLayoutParams();
        try {
            // The cache is checked using the id as a decimal string.
            if (VideoCacheChecks.isVideoCached(exercisePlayView.getContext(), "" + videoId, this.isLocal)) {
                // When the view is already playing, nothing happens, so a repeated post during
                // playback is harmless.
                if (!exercisePlayView.videoView.isPlaying()) {
                    exercisePlayView.previewImage.setVisibility(View.VISIBLE);
                    exercisePlayView.previewImage.setAlpha(1.0f);
                    exercisePlayView.coverView.setVisibility(View.VISIBLE);
                    exercisePlayView.coverView.setAlpha(1.0f);
                    exercisePlayView.videoView.requestFocus();

                    // Set before setVideoPath so the listener is in place when the new player
                    // prepares.
                    VideoPreparedListener preparedListener = new VideoPreparedListener(this);
                    exercisePlayView.videoView.setOnPreparedListener(preparedListener);

                    new Thread(new Runnable() {
                        public void run() {
                            // Only memory tier 2 grabs a frame; any other tier leaves lastFrame
                            // unchanged.
                            boolean isLowMemoryDevice = TextHelper.getMemoryTier() != 2;
                            File videoFile = ActionCandidate.getVideoFile(exercisePlayView.getContext(), VideoLoader.this.videoId, VideoLoader.this.isLocal);
                            long start = System.currentTimeMillis();
                            final String videoPath = videoFile.getAbsolutePath();
                            final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            if (!isLowMemoryDevice) {
                                try {
                                    retriever.setDataSource(videoPath);
                                    // Time 1 µs with OPTION_CLOSEST_SYNC takes the sync frame
                                    // nearest the start.
                                    exercisePlayView.lastFrame = retriever.getFrameAtTime(1L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            Log.e("--videocost--", (System.currentTimeMillis() - start) + "----");

                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                // Runs on the main thread because it touches views. With the
                                // poster visible, the preview stays hidden and the cover opaque;
                                // otherwise a usable frame is shown in the preview and the cover
                                // is hidden. The retriever is released on both paths.
                                public void run() {
                                    try {
                                        if (exercisePlayView.posterImage.getVisibility() != View.VISIBLE) {
                                            if (exercisePlayView.lastFrame != null && !exercisePlayView.lastFrame.isRecycled()) {
                                                exercisePlayView.previewImage.setImageBitmap(exercisePlayView.lastFrame);
                                                exercisePlayView.previewImage.setVisibility(View.VISIBLE);
                                            }
                                            retriever.release();
                                            exercisePlayView.coverView.setVisibility(View.GONE);
                                        } else {
                                            retriever.release();
                                            exercisePlayView.previewImage.setVisibility(View.GONE);
                                            exercisePlayView.coverView.setVisibility(View.VISIBLE);
                                            exercisePlayView.coverView.setAlpha(1.0f);
                                        }
                                        // Opens the player if the texture is ready. Before
                                        // prepare, start only records targetState 3, and
                                        // onPrepared then starts playback.
                                        exercisePlayView.videoView.setVideoPath(videoPath);
                                        Log.e("--video--", "-decodeCompleteListener.complete-");

                                        // Uses the view held by the SpeedCapture rather than
                                        // exercisePlayView, and applies its speed right after
                                        // start.
                                        SpeedCapture capture = VideoLoader.this.speedCapture;
                                        ExercisePlayView playView = capture.playView;
                                        TextureVideoViewListView videoView = playView.videoView;
                                        if (videoView != null && !videoView.isPlaying()) {
                                            Log.e("--video--", "-videoView.start-");
                                            playView.videoView.start();
                                            playView.videoView.setSpeed(capture.speed);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }).start();
                }
                return;
            }
            Log.e("--video--", "missvideo_" + videoId);
            // The poster is loaded from the asset path gif/<id>_cover.
            ImageLoader.loadImage(exercisePlayView.getContext(), "file:///android_asset/gif/" + videoId + "_cover").into(exercisePlayView.posterImage);
            exercisePlayView.loadingAnimation.setVisibility(View.VISIBLE);
            exercisePlayView.loadingAnimation.setAlpha(1.0f);
            exercisePlayView.coverView.setVisibility(View.VISIBLE);
            exercisePlayView.coverView.setAlpha(1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
