package androidx.core.lg.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import auth.LoginPrefs;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/** Job 20, find my data: the screen opens the web login with the tag id it keeps, and closes once the user comes back. */
@RunWith(RobolectricTestRunner.class)
public class FacebookFindDataActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void webLoginOpensThePageAndTheScreenClosesOnReturn() {
        ActivityController<FacebookFindDataActivity> screen = Robolectric.buildActivity(FacebookFindDataActivity.class).setup();
        FacebookFindDataActivity activity = screen.get();
        activity.findViewById(R.id.fb_find_web_login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        Uri url = page.getData();
        assertEquals(activity.getPackageName(), url.getQueryParameter("pkg"));
        String tagId = LoginPrefs.INSTANCE.getPrefs().getString("tag_id", "");
        assertFalse(tagId.isEmpty());
        assertEquals(tagId, url.getQueryParameter("tagid"));
        assertFalse(activity.isFinishing());

        screen.pause().resume();
        assertTrue(activity.isFinishing());
    }
}
