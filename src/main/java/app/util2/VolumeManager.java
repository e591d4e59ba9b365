/*
 * Holds the music volume saved before it is lowered, and puts it back on request. The value -1
 * means nothing is saved.
 */
package app.util2;

import android.content.Context;
import android.media.AudioManager;

import app.params.PushMessageUtilsKt;

public final class VolumeManager {
    public static int savedVolume = -1;

    public static void restoreVolume(Context context) {
        if (context == null) {
            return;
        }
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(PushMessageUtilsKt.decode("", ""));
            int currentVolume = audioManager.getStreamVolume(3);
            // Restores only when a value is saved and it differs from the current volume. Flag 0
            // shows no UI.
            if (savedVolume != -1 && savedVolume != currentVolume) {
                audioManager.setStreamVolume(3, savedVolume, 0);
            }
            // Clears the saved value after a restore attempt. If an exception occurs first, the
            // old value stays.
            savedVolume = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
