package com.zaldadex.workout.framework.feature.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** The FAQ that the settings row opens: a tab per group, the groups' questions; tapping a question opens its answer, the feedback row the feedback form. */
@RunWith(RobolectricTestRunner.class)
public class FAQDialogActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void groupsShowAndATapOpensTheAnswer() throws Exception {
        FAQDialogActivity faq = Robolectric.buildActivity(FAQDialogActivity.class).setup().get();
        for (int i = 0; i < 100 && (faq.contentAdapter == null || faq.contentRecycler.getChildCount() == 0); i++) idle();
        // the groups the app hands the FAQ module at start: "workout" (8 questions) and "APP" (5)
        assertEquals(2, faq.tabAdapter.getItemCount());
        assertEquals(2 + 8 + 5, faq.contentAdapter.getItemCount());
        assertEquals(0, faq.groups.get(0).startIndex);
        assertEquals(9, faq.groups.get(1).startIndex);
        assertEquals("Why do I need dumbbells?", faq.contentItems.get(1).faqItem.getLabel());

        FAQDialogActivity.ContentAdapter.ContentViewHolder question =
                (FAQDialogActivity.ContentAdapter.ContentViewHolder) faq.contentRecycler.findViewHolderForAdapterPosition(1);
        assertEquals(View.GONE, question.getContent().getVisibility());
        question.itemView.performClick();
        idle();
        question = (FAQDialogActivity.ContentAdapter.ContentViewHolder) faq.contentRecycler.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, question.getContent().getVisibility());

        faq.containerLayout.performClick(); // the feedback row under the tabs
        assertEquals(com.zaldadex.workout.framework.feature.me.FeedbackActivity.class.getName(),
                shadowOf(faq).getNextStartedActivity().getComponent().getClassName());
        assertTrue(faq.isFinishing());
    }

    /** The close button, the back bar and the feedback row can be seen; tapping close ends the page. */
    @Test
    public void closeAndBackCanBeTapped() throws Exception {
        FAQDialogActivity faq = Robolectric.buildActivity(FAQDialogActivity.class).setup().get();
        for (int i = 0; i < 100 && (faq.contentAdapter == null || faq.contentRecycler.getChildCount() == 0); i++) idle();
        int screen = faq.getWindow().getDecorView().getHeight();
        for (View v : new View[] {faq.closeButton, faq.backButton, faq.containerLayout, faq.contentRecycler}) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(v.getWidth() > 0 && v.getHeight() > 0);
            assertTrue(at[1] >= 0 && at[1] + v.getHeight() <= screen);
        }
        faq.closeButton.performClick();
        assertTrue(faq.isFinishing());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }
}
