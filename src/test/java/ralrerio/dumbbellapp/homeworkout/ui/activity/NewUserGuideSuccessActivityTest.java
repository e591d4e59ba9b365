package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/**
 * Onboarding, "plan ready" page (job 3): it shows the plan of the goal picked in the guide, fills its
 * progress ring (its "ready" part shows when the ring is full), and then its start button opens that plan's workout page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserGuideSuccessActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void pickedGoalIsShownAndStartOpensTheWorkout() throws Exception {
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        guide.getFragments().get(2).requireView().findViewById(R.id.option_three_root).performClick(); // third goal

        NewUserGuideSuccessActivity page = Robolectric.buildActivity(NewUserGuideSuccessActivity.class).setup().get();
        assertEquals(page.getText(2131951672).toString(), page.getBinding().titleView.getText().toString());
        assertEquals(View.GONE, page.getBinding().completeLayout.getVisibility()); // shown once the ring is full

        // the ring fills on a timer (about 4 s), then the start button is enabled
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 200 && !page.getBinding().startButton.isEnabled(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(page.getBinding().startButton.isEnabled());
        assertEquals(View.VISIBLE, page.getBinding().completeLayout.getVisibility());

        page.getBinding().startButton.performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(MyWorkoutInstructionActivity.class.getName(), started.getComponent().getClassName());
    }
}
