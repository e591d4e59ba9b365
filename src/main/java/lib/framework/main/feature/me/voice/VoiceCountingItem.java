package lib.framework.main.feature.me.voice;

import com.cytevex.widget.setting.base.BaseItem;

/**
 * The voice guide row with its counting option (VoiceCountingRowView): the voice on or off, its
 * volume (0 to 1) and whether the repetitions are counted aloud. The listener hears of each change
 * the user makes.
 */
public class VoiceCountingItem extends BaseItem {

    /** Told of the user's changes of the row. */
    public interface Listener {
        void onStatusChanged(boolean voiceEnabled);

        void onVolumeChanged(float volume);

        void onCountingChanged(boolean countingEnabled);
    }

    public String title;
    public String countingTitle;
    public float volume;
    public boolean voiceEnabled;
    public boolean countingEnabled;
    public Listener listener;

    public VoiceCountingItem() {
    }

    public VoiceCountingItem(int id) {
        super(id);
    }
}
