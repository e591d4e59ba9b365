package com.zj.lib.tts.ui.notts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import app.tts.notfound.TtsNotFoundStep1CompleteFragment;
import app.tts.notfound.TtsNotFoundStep1Fragment;
import app.tts.notfound.TtsNotFoundStep1WaitingFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/** TTS engine setup (job 19): with no engine, install opens the store, and an installed engine moves the guide on. */
@RunWith(RobolectricTestRunner.class)
public class TTSNotFoundActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void installThenEngineAddedMovesThroughThePages() {
        TTSNotFoundActivity activity = Robolectric.buildActivity(TTSNotFoundActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity) instanceof TtsNotFoundStep1Fragment);

        page(activity).requireView().findViewById(2131363985).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(page(activity) instanceof TtsNotFoundStep1WaitingFragment);

        // the user installs a speech engine: the system lists its service and announces the package
        ComponentName engine = new ComponentName("com.google.android.tts", "com.google.android.tts.TtsService");
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(engine);
        shadowOf(activity.getPackageManager()).addIntentFilterForService(engine,
                new IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE));
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.google.android.tts")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity) instanceof TtsNotFoundStep1CompleteFragment);
        // its button has a word
        android.widget.TextView next = page(activity).requireView().findViewById(R.id.tts_not_found_step1_complete_text_view);
        assertTrue(next.getText().length() > 0);
    }

    private static androidx.fragment.app.Fragment page(TTSNotFoundActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.ly_fragment);
    }
}
