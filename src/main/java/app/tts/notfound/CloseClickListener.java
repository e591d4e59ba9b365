/*
 * Handles the close button on the TTS-not-found screen: it logs a "click close" event, then hands
 * control to the activity's back handling.
 */
package app.tts.notfound;

import android.view.View;

import app.tts2.TtsManager;

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity;

public final class CloseClickListener implements View.OnClickListener {
    public final TTSNotFoundActivity activity;

    public CloseClickListener(TTSNotFoundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The event is logged before onBackPressed, so it is recorded even if the back handling
        // finishes the activity.
        TtsManager.logEvent("TTSNotFoundActivity", "click close");
        this.activity.onBackPressed();
    }
}
