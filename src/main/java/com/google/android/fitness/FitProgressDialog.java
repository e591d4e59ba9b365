/*
 * Shows a modal progress dialog from the dialog_fit_progress layout, with a window feature
 * requested at construction and the window restyled each time the dialog starts.
 */
package com.google.android.fitness;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

import ralrerio.dumbbellapp.homeworkout.R;

public final class FitProgressDialog extends AppCompatDialog {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fit_progress);
        // Outside touches do not dismiss it, but the back key still can, since cancelability keeps
        // its default.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window styling errors are caught and printed, so onStart completes even if the window
        // cannot be adjusted.
        try {
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(17170445);
            }
            Window window2 = getWindow();
            if (window2 != null) {
                window2.setLayout(-1, -2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FitProgressDialog(Context context) {
        super(context);
        // The feature is requested in the constructor because Android requires window features
        // before content is added, and content is only set later in onCreate.
        requestWindowFeature(1);
        supportRequestWindowFeature(1);
    }

    public FitProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(1);
        supportRequestWindowFeature(1);
    }
}
