/*
 * Defines what a player of ActionFrames into an ActionPlayView must provide. Subclasses implement
 * play, prepare, release and the frame and view setters, while the timing and speed methods fall
 * back to inert defaults.
 */
package com.cytevex.widget;

import android.content.Context;

import androidx.appcompat.widget.actionplayview.ActionPlayView;
import androidx.lifecycle.data.vo.ActionFrames;
import java.io.IOException;

public abstract class BaseActionPlayer {
    public Boolean enabled;
    public final Context context;

    public BaseActionPlayer(Context context) {
        this.context = context;
    }

    public abstract void play();

    public abstract void prepare();

    public abstract void release();

    public abstract void setFrames(ActionFrames actionFrames);

    public abstract void setPlayView(ActionPlayView actionPlayView);

    /**
     * Subclasses that cannot report timing inherit zero duration and zero position, and setSpeed
     * ignores its argument unless overridden.
     */
    public int getDuration() {
        return 0;
    }

    public long getCurrentPosition() throws IOException {
        return 0;
    }

    public void setSpeed(float f) {
    }
}
