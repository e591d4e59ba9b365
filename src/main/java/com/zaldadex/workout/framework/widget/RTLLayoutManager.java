package com.zaldadex.workout.framework.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear layout manager for right-to-left pages: it always lays its items out from right to left
 * (the dialogs that use it pick it only when the app's locale is right-to-left).
 */
public class RTLLayoutManager extends LinearLayoutManager {

    public RTLLayoutManager(Context context) {
        super(context);
    }

    @Override
    protected boolean isLayoutRTL() {
        return true;
    }
}
