package lib.workout.app.framework.feature.me;

import com.cytevex.widget.setting.base.BaseItem;

/**
 * A voice settings row (VoiceRowView): its title, whether the voice is on ({@link #enabled}) and
 * its volume ({@link #progress}, 0 to 1). The listener hears of each change the user makes.
 */
public class VoiceSetting extends BaseItem {

    /** Told when the user switches the voice on or off, or lets go of the volume bar. */
    public interface StatusListener {
        void onStatusChanged(boolean enabled);

        void onVolumeChanged(float volume);
    }

    public String title;
    /** Title size in sp; 0 keeps the layout's. */
    public float textSize;
    public float progress;
    public StatusListener statusListener;

    public VoiceSetting() {
    }

    public VoiceSetting(int id) {
        super(id);
    }
}
