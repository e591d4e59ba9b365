/*
 * Shows a second two-button dialog from dialog_fit_permission_2 and reports the result through an
 * optional Callback set by the owner after construction. The confirm and still-need buttons log
 * analytics events under distinct labels, dismiss the dialog, then call onConfirm or onStillNeed,
 * and the back key calls onCancel. onCreate also builds the description text from a string
 * resource that carries HTML markup.
 */
package com.google.android.fitness;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import ralrerio.dumbbellapp.homeworkout.R;

import analytics.ActivityLogger;

public final class ObteNoDialog2 extends AppCompatDialog {

    public Callback callback;

    public interface Callback {
        void onCancel();

        void onConfirm();

        void onStillNeed();
    }

    @Override
    public void onBackPressed() {
        // onCancel is reported only after the base back handling has cancelled the dialog.
        super.onBackPressed();
        Callback callback = this.callback;
        if (callback != null) {
            callback.onCancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fit_permission_2);
        setCanceledOnTouchOutside(false);
        TextView tvConfirm = (TextView) findViewById(R.id.btnConfirm);
        TextView tvStillNeed = (TextView) findViewById(R.id.btnStillNeed);
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ActivityLogger.logEvent(getContext(), "ObteNo", "confirm");
                    ObteNoDialog2.this.dismiss();
                    Callback callback = ObteNoDialog2.this.callback;
                    if (callback != null) {
                        callback.onConfirm();
                    }
                }
            });
        }
        if (tvStillNeed != null) {
            tvStillNeed.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ActivityLogger.logEvent(getContext(), "ObteNo", "still need");
                    ObteNoDialog2.this.dismiss();
                    Callback callback = ObteNoDialog2.this.callback;
                    if (callback != null) {
                        callback.onStillNeed();
                    }
                }
            });
        }
        TextView tvDes = (TextView) findViewById(R.id.tvDes);
        // The string is built before tvDes is checked, so the resource lookup runs even when the
        // layout lacks that view.
        String string = getContext().getString(R.string.dont_need_synchronization_confirm);
        // Show the bold parts of the text in red
        String html = string.replace("<b>", "<font color=\"#FF0000\">").replace("</b>", "</font>");
        if (tvDes != null) {
            // For example, Tap <b>Confirm</b> becomes Tap <font color="#FF0000">Confirm</font>,
            // and Html.fromHtml turns that font tag into a colored span.
            tvDes.setText(Html.fromHtml(html));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Styling failures are printed and otherwise ignored, so the dialog still appears.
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

    public ObteNoDialog2(Context context) {
        super(context);
        // Features must be requested before onCreate sets the content view, which is why this
        // happens in the constructor.
        requestWindowFeature(1);
        supportRequestWindowFeature(1);
    }
}
