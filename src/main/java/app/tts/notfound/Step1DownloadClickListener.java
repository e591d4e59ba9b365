/*
 * Handles the download button on the step-1 fragment: it asks the hosting activity to open the
 * store and logs "click download".
 */
package app.tts.notfound;

import android.view.View;

import app.tts2.TtsManager;

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity;

public final class Step1DownloadClickListener implements View.OnClickListener {
    public final TtsNotFoundStep1Fragment fragment;

    public Step1DownloadClickListener(TtsNotFoundStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TTSNotFoundActivity activity = this.fragment.getNotFoundActivity();
        // A null activity skips opening the store, but the event below is logged either way.
        if (activity != null) {
            activity.openPlayStore();
        }
        TtsManager.logEvent("TTSNotFoundStep1Fragment", "click download");
    }
}
