package com.zaldadex.workout.framework.feature.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/** Job 23, feedback: pick a tag, type a text, send: the e-mail it opens carries the text. */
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
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // the tags' number format is a hidden string (IntFormatter), so only the text is checked
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n\nThe timer skips the last rest"));
    }
}
