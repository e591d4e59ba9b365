package app.tts.notfound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.zj.lib.tts.ui.notts.TTSNotFoundActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/**
 * TTS engine setup (job 19), second step: the engine installed during the guide is saved as the
 * app's engine, and "next" sends the user to that engine's voice-data installer.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsGuideVoiceDataStepTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void nextOnVoiceStepOpensTheInstalledEnginesVoiceData() {
        TTSNotFoundActivity activity = Robolectric.buildActivity(TTSNotFoundActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the user installs a speech engine while the guide is open
        ComponentName engine = new ComponentName("com.google.android.tts", "com.google.android.tts.TtsService");
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(engine);
        IntentFilter filter = new IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForService(engine, filter);
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.google.android.tts")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity) instanceof TtsNotFoundStep1CompleteFragment);

        page(activity).requireView().findViewById(2131363986).performClick(); // on to step 2/2
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity) instanceof TtsNotFoundStep2Fragment);

        page(activity).requireView().findViewById(2131363986).performClick(); // "next": download the voice
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.speech.tts.engine.INSTALL_TTS_DATA", install.getAction());
        assertEquals("com.google.android.tts", install.getPackage());
        assertTrue(page(activity) instanceof TtsNotFoundStep2WaitingFragment);
    }

    private static androidx.fragment.app.Fragment page(TTSNotFoundActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.ly_fragment);
    }
}
