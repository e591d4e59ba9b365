package com.cylalor.workouthelper.utils;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.webvideo.PlayerWebView;
import app.webvideo.VideoPlayer;

/**
 * Plays the demonstration video of an exercise in a container of the info page through the app's
 * web player ({@link VideoPlayer}: its player page under the domain the App sets), as the older
 * action-play page does (app/ui2/ActionPlayFragment: the same activity, id, address and source, a
 * black {@link PlayerWebView}, ready/failure turned into the page's two states). {@link #load}
 * starts it and tells its {@link LoadListener}; {@link #pause}, {@link #stop} and {@link #release}
 * stop the video and free the view.
 */
public class YoutubeVideoUtil {

    /** Told when the player is up, and when it (or its page) fails. */
    public interface LoadListener {
        void onLoadFailed();

        void onLoadSuccess();
    }

    private final Activity activity;
    private final int videoId;
    private final String videoUrl;
    private final String source;
    private VideoPlayer player;

    public YoutubeVideoUtil(Activity activity, int videoId, String videoUrl, String source) {
        this.activity = activity;
        this.videoId = videoId;
        this.videoUrl = videoUrl;
        this.source = source;
    }

    /** True once the player holds its web view. */
    public boolean isLoaded() {
        return player != null && player.getWebView() != null;
    }

    /**
     * Puts the player into [container] and opens the video. The player fills the container
     * (VideoPlayer lays its view out match_parent), so [width] is not used.
     */
    public void load(ViewGroup container, int width, final LoadListener listener) {
        if (!(activity instanceof FragmentActivity)) {
            if (listener != null) {
                listener.onLoadFailed();
            }
            return;
        }
        release();
        PlayerWebView playerWebView = new PlayerWebView(activity, null);
        playerWebView.setBackgroundColor(-16777216);
        player = new VideoPlayer((FragmentActivity) activity, videoId, videoUrl, source);
        player.attachPlayer(container, playerWebView, listener == null ? null : new VideoPlayer.PlayerCallback() {
            @Override
            public void onReady() {
                listener.onLoadSuccess();
            }

            @Override
            public void onFailure() {
                listener.onLoadFailed();
            }
        });
    }

    /** Pauses the video (the player page's pauseVideo). */
    public void pause() {
        if (player != null) {
            player.pauseVideo();
        }
    }

    /** Goes on after {@link #pause}: the web view runs again. */
    public void resume() {
        WebView view = player == null ? null : player.getWebView();
        if (view != null) {
            view.onResume();
        }
    }

    /** Stops the video (the player page's stopVideo, as VideoPlayer.release calls it). */
    public void stop() {
        WebView view = player == null ? null : player.getWebView();
        if (view != null && view.isAttachedToWindow()) {
            view.loadUrl("javascript:stopVideo()");
        }
    }

    /** Stops the player and frees its web view. */
    public void release() {
        VideoPlayer current = player;
        player = null;
        if (current != null) {
            current.release();
        }
    }
}
