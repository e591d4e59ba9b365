/*
 * Wraps an interstitial show listener and lowers the music stream while playback runs. Each
 * play-state change is forwarded to the delegate first. When playing starts, unless a stored
 * preference turns this off, the current volume is saved to VolumeManager.savedVolume and capped
 * by time of day. Because the volume is saved first, VolumeManager.restoreVolume can later put it
 * back.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import app.params.PushMessageUtilsKt;
import prefs.PreferenceStore;
import adapter.InterstitialAdapter;

import java.util.Calendar;

public final class QuietHoursVolumeCallback implements InterstitialAdapter.ShowListener {
    public final InterstitialAdapter.ShowListener delegate;
    public final Activity activity;
    public final VolumeManager volumeController;

    public QuietHoursVolumeCallback(VolumeManager volumeController, InterstitialAdapter.ShowListener delegate, Activity activity) {
        this.volumeController = volumeController;
        this.delegate = delegate;
        this.activity = activity;
    }

    @Override
    public final void onPlayStateChanged(boolean isPlaying) {
        // The delegate is optional. The volume handling runs even when it is null.
        InterstitialAdapter.ShowListener listener = this.delegate;
        if (listener != null) {
            listener.onPlayStateChanged(isPlaying);
        }
        if (isPlaying) {
            Context ctx = this.activity;
            if (ctx == null) {
                return;
            }
            String defaultPref = PushMessageUtilsKt.decode("", "");
            String skipValue = PushMessageUtilsKt.decode("", "");
            String valuePref = PreferenceStore.getString(PushMessageUtilsKt.decode("", ""), defaultPref);
            // Continues unless the stored value equals skipValue and differs from the default. The
            // check uses TextUtils.equals, so it is null-safe.
            if (TextUtils.equals(defaultPref, valuePref) || !TextUtils.equals(skipValue, valuePref)) {
                try {
                    AudioManager am = (AudioManager) ctx.getSystemService(PushMessageUtilsKt.decode("", ""));
                    // Stream 3 is AudioManager.STREAM_MUSIC.
                    int max = am.getStreamMaxVolume(3);
                    int current = am.getStreamVolume(3);
                    // The current volume is saved even when it is not lowered, so a restore always
                    // has a value to compare against.
                    VolumeManager.savedVolume = current;
                    // Field 11 is Calendar.HOUR_OF_DAY, 0 to 23 in local time.
                    int hour = Calendar.getInstance().get(11);
                    // Daytime allows a louder cap than the night hours
                    if (hour >= 9 && hour <= 20) {
                        // Truncating cast: with max 15, the day cap is (int) 4.95 = 4, so a volume
                        // of 10 drops to 4. Flag 0 means no UI is shown.
                        int maxVolume = (int) (max * 0.33d);
                        if (current > maxVolume) {
                            am.setStreamVolume(3, maxVolume, 0);
                            return;
                        }
                        return;
                    }
                    // At night the cap is 10 %: with max 15, (int) 1.5 = 1.
                    int maxVolume2 = (int) (max * 0.1d);
                    if (current > maxVolume2) {
                        am.setStreamVolume(3, maxVolume2, 0);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
