package com.zaldadex.workout.framework.feature.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import app.chain.ConsentListeners;
import app.params.PushMessageUtilsKt;
import com.google.android.ump.ConsentInformation;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Job 23, feedback: pick a tag, type a text, send: the app's own feedback mail (app.support's sendFeedback) opens,
 * carrying the text and the device details, also after the consent flow has ended and dropped its manager.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void sendOpensAnEmailWithTheText() {
        // the consent flow has ended (no form needed): it drops the shared consent manager
        ConsentListeners.INSTANCE.onFinished(ConsentInformation.ConsentStatus.NOT_REQUIRED);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getBinding().chipGroup.getChildAt(0).performClick();
        assertTrue(activity.getViewModel().optionChecks.getValue().get(0));
        activity.getBinding().editText.setText("The timer skips the last rest");
        shadowOf(Looper.getMainLooper()).idle();
        activity.getBinding().submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertNotNull(mail);
        // the mail's action and extra keys are hidden strings: compared with what the app's decodeString gives
        String hidden = PushMessageUtilsKt.decodeString("", "");
        assertEquals(hidden, mail.getAction());
        String body = mail.getStringExtra(hidden);
        assertNotNull(body);
        // the tags' number format is a hidden string (IntFormatter), so only the text is checked
        assertTrue(body.contains("\n\nThe timer skips the last rest"));
        // the device details the app adds, with the consent state of a fresh manager (no consent information)
        assertTrue(body.contains(Build.MODEL));
        assertTrue(body.contains(Build.VERSION.RELEASE));
        assertTrue(body.endsWith("false"));
    }
}
