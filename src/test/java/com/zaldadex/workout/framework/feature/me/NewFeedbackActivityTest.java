package com.zaldadex.workout.framework.feature.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import java.util.HashSet;
import java.util.Set;
import app.params.PushMessageUtilsKt;
import com.google.android.material.chip.Chip;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import ralrerio.dumbbellapp.homeworkout.R;

/** Job 23, the newer feedback form: a picked reason shows, sending opens the app's feedback mail with the text and closes the form. */
@RunWith(RobolectricTestRunner.class)
public class NewFeedbackActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void sendOpensAnEmailWithTheText() {
        NewFeedbackActivity activity = Robolectric.buildActivity(NewFeedbackActivity.class).setup().get();
        assertTrue(!activity.getBinding().submitButton.isEnabled());
        ((Chip) activity.findViewById(R.id.new_feedback_activity_chip_2)).setChecked(true);
        assertEquals(View.VISIBLE, activity.getBinding().selectedTagsText.getVisibility());
        assertTrue(activity.getBinding().submitButton.isEnabled());
        activity.getBinding().contentInput.setText("Please add a stretching plan");
        activity.getBinding().submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertNotNull(mail);
        // the mail's action and extra keys are hidden strings: compared with what the app's decodeString gives
        String hidden = PushMessageUtilsKt.decodeString("", "");
        assertEquals(hidden, mail.getAction());
        // the reasons' number format is a hidden string, so only the text is checked
        assertTrue(mail.getStringExtra(hidden).contains("\n\nPlease add a stretching plan"));
        assertTrue(activity.isFinishing());
    }

    /** Each of the seven reason chips shows its own word on screen, and a picked reason is named above the text box. */
    @Test
    public void reasonChipsAreLabelled() {
        NewFeedbackActivity activity = Robolectric.buildActivity(NewFeedbackActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        int[] chips = {R.id.new_feedback_activity_chip, R.id.new_feedback_activity_chip_2, R.id.new_feedback_activity_chip_3,
                R.id.new_feedback_activity_chip_4, R.id.new_feedback_activity_chip_5, R.id.new_feedback_activity_chip_6,
                R.id.new_feedback_activity_chip_7};
        Set<String> labels = new HashSet<>();
        for (int id : chips) {
            Chip chip = activity.findViewById(id);
            String label = chip.getText().toString();
            assertTrue(!label.isEmpty());
            labels.add(label);
            int[] at = new int[2];
            chip.getLocationInWindow(at);
            assertTrue(chip.getWidth() > 0 && at[0] >= 0 && at[0] + chip.getWidth() <= 1080 && at[1] + chip.getHeight() <= 1920);
        }
        assertEquals(7, labels.size());
        Chip voice = activity.findViewById(R.id.new_feedback_activity_chip_7);
        voice.performClick();
        assertTrue(activity.getBinding().selectedTagsText.getText().toString().contains(voice.getText()));
    }
}
