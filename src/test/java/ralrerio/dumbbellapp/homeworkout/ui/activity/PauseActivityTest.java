package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import com.zaldadex.workout.framework.feature.me.FeedbackActivity;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/** The pause overlay of a workout: quitting closes it with the "quit" result for the player; once feedback sent from it
 * is submitted (job 23), the overlay thanks the user ("Feedback sent"). */
@RunWith(RobolectricTestRunner.class)
public class PauseActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        lib.workout.app.framework.utils.FeedbackState.feedbackPending = false; // a send of an earlier test in this process
    }

    @Test
    public void quitReturnsTheQuitResult() {
        PauseActivity activity = Robolectric.buildActivity(PauseActivity.class).setup().get();
        activity.findViewById(R.id.quitButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(1002, shadowOf(activity).getResultCode());
    }

    @Test
    public void sentFeedbackIsThankedOnThePauseOverlay() {
        ActivityController<PauseActivity> pause = Robolectric.buildActivity(PauseActivity.class).setup();
        pause.get().findViewById(R.id.feedbackButton).performClick();
        Intent started = shadowOf(pause.get()).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
        pause.pause().stop();

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, started).setup().get();
        feedback.getBinding().editText.setText("The rest timer is too short");
        shadowOf(Looper.getMainLooper()).idle();
        feedback.getBinding().submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(feedback.isFinishing());

        String thanks = pause.get().getString(R.string.feedback_submit);
        assertFalse(shows(pause.get().getWindow().getDecorView(), thanks));
        pause.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(pause.get().getWindow().getDecorView(), thanks));
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }
}
