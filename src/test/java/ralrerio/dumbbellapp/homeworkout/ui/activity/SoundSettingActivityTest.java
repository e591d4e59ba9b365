package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import app.tts2.SoundEffects;
import app.tts2.TtsManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/** Job 7, in-workout sound panel: switching voice and sound off is kept where the player reads it. */
@RunWith(RobolectricTestRunner.class)
public class SoundSettingActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        app.tts2.SoundEffects.muted = false; // read once per process: another test may have muted it
    }

    @Test
    public void switchingVoiceAndSoundOffMutesThem() {
        SoundSettingActivity activity = Robolectric.buildActivity(SoundSettingActivity.class).setup().get();
        assertFalse(TtsManager.isVoiceMuted());
        activity.getBinding().switchVoice.performClick();
        activity.getBinding().switchVibration.performClick();
        assertTrue(TtsManager.isVoiceMuted());
        assertTrue(SoundEffects.muted);
        assertTrue(activity.getSharedPreferences("tts_sp", 0).getBoolean("sound_mute", false));
    }
}
