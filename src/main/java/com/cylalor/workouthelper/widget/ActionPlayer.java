package com.cylalor.workouthelper.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.lifecycle.data.vo.ActionFrame;
import androidx.lifecycle.data.vo.ActionFrames;

import com.bumptech.glide.Glide;

/**
 * Plays an action's frames in an ImageView: each frame's picture is shown for its rate in
 * milliseconds, then the next, looping. While paused the current frame stays.
 */
public class ActionPlayer {
    private static final int DEFAULT_FRAME_MS = 1000;

    private final Context context;
    private final ImageView imageView;
    private final ActionFrames actionFrames;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int index = 0;
    private boolean playing = false;
    private boolean paused = false;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            int size = frameCount();
            if (size == 0) {
                playing = false;
                return;
            }
            if (paused) {
                handler.postDelayed(this, DEFAULT_FRAME_MS / 4);
                return;
            }
            int shown = index % size;
            showFrame(shown);
            index = (shown + 1) % size;
            ActionFrame frame = actionFrames.getFrame(shown);
            handler.postDelayed(this, frame.rate > 0 ? frame.rate : DEFAULT_FRAME_MS);
        }
    };

    public ActionPlayer(Context context, ImageView imageView, ActionFrames actionFrames) {
        this.context = context;
        this.imageView = imageView;
        this.actionFrames = actionFrames;
    }

    private int frameCount() {
        return actionFrames == null ? 0 : actionFrames.size();
    }

    private void showFrame(int position) {
        if (imageView == null || position >= frameCount()) {
            return;
        }
        String url = actionFrames.getFrame(position).url;
        try {
            Glide.with(context).load(url).dontAnimate().into(imageView);
        } catch (IllegalArgumentException e) {
            // The screen is already destroyed.
            stop();
        }
    }

    /** Starts the loop from the current frame; a running player goes on unchanged. */
    public void play() {
        if (playing || frameCount() == 0) {
            return;
        }
        playing = true;
        handler.removeCallbacks(step);
        handler.post(step);
    }

    /** Ends the loop; the next play() starts again from the first frame. */
    public void stop() {
        playing = false;
        index = 0;
        handler.removeCallbacks(step);
    }

    public boolean getPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /** True while the loop runs and is not paused. */
    public boolean isPlaying() {
        return playing && !paused;
    }
}
