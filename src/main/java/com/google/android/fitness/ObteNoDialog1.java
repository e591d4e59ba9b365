/*
 * Shows a two-button dialog from dialog_fit_permission_1 and reports the user's choice through an
 * optional Callback that the owner assigns after construction. Each button logs an analytics
 * event, dismisses the dialog and then calls onNext or onDontNeed, while the back key maps to
 * onCancel. Outside touches are ignored, so these three paths are how the user can close it.
 */
package com.google.android.fitness;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import ralrerio.dumbbellapp.homeworkout.R;

import analytics.ActivityLogger;

public final class ObteNoDialog1 extends AppCompatDialog {

    /**
     * May stay null, because every invocation is guarded; leaving it unset just means the choices
     * go unreported.
     */
    public Callback callback;

    public interface Callback {
        void onCancel();

        void onDontNeed();

        void onNext();
    }

    @Override
    public void onBackPressed() {
        // The base call cancels the dialog first, so onCancel runs while the dialog is already
        // closing.
        super.onBackPressed();
        Callback callback = this.callback;
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fit_permission_1);
        setCanceledOnTouchOutside(false);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            // The title from the layout is replaced here with the sync-failed message.
            tvTitle.setText(R.string.height_weight_sync_failed);
        }
        // Each view is null-checked, so a layout without it simply skips wiring that button.
        TextView tvNext = (TextView) findViewById(R.id.btnNext);
        if (tvNext != null) {
            tvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ActivityLogger.logEvent(getContext(), "ObteNo next", "");
                    // Dismissing before the callback means the dialog is already closing when
                    // onNext runs.
                    ObteNoDialog1.this.dismiss();
                    Callback callback = ObteNoDialog1.this.callback;
                    if (callback != null) {
                        callback.onNext();
                    }
                }
            });
        }

        TextView tvDontNeed = (TextView) findViewById(R.id.btnDontNeed);
        if (tvDontNeed != null) {
            tvDontNeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ActivityLogger.logEvent(getContext(), "ObteNo don't need", "");
                    ObteNoDialog1.this.dismiss();
                    Callback callback = ObteNoDialog1.this.callback;
                    if (callback != null) {
                        callback.onDontNeed();
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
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

    public ObteNoDialog1(Context context) {
        super(context);
        requestWindowFeature(1);
        supportRequestWindowFeature(1);
    }
}
