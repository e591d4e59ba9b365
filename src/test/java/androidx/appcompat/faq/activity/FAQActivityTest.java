package androidx.appcompat.faq.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/** The FAQ (tabbed): a tab per group and the groups' questions show; tapping a question opens its answer. */
@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void groupsShowAndATapOpensTheAnswer() throws Exception {
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        for (int i = 0; i < 100 && faq.contentList.getChildCount() == 0; i++) idle();
        // the groups the app hands the FAQ module at start: "workout" (8 questions) and "APP" (5)
        assertEquals(2, faq.getTabList().getAdapter().getItemCount());
        assertEquals("workout", faq.getFaqItems().get(0).getEventName());
        assertEquals(2 + 8 + 5, faq.contentList.getAdapter().getItemCount());
        assertEquals("Why do I need dumbbells?", faq.getContentItems().get(1).getAnswer().getLabel());

        View question = faq.contentList.findViewHolderForAdapterPosition(1).itemView;
        View answer = question.findViewById(ralrerio.dumbbellapp.homeworkout.R.id.faq_extra_content);
        assertEquals(View.GONE, answer.getVisibility());
        question.performClick();
        idle();
        answer = faq.contentList.findViewHolderForAdapterPosition(1).itemView
                .findViewById(ralrerio.dumbbellapp.homeworkout.R.id.faq_extra_content);
        assertEquals(View.VISIBLE, answer.getVisibility());
    }

    /** Group titles and answers read from their string resources; the answer and the feedback bar can be seen and tapped. */
    @Test
    public void answersAndFeedbackBarShow() throws Exception {
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        for (int i = 0; i < 100 && faq.contentList.getChildCount() == 0; i++) idle();
        View title = faq.contentList.findViewHolderForAdapterPosition(0).itemView;
        String group = ((TextView) title.findViewById(ralrerio.dumbbellapp.homeworkout.R.id.separate_title)).getText().toString();
        assertTrue(group, !group.isEmpty() && !group.equals("about_workout")); // the group's title, not its key

        faq.contentList.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        TextView answer = faq.contentList.findViewHolderForAdapterPosition(1).itemView
                .findViewById(ralrerio.dumbbellapp.homeworkout.R.id.faq_list_empty);
        assertTrue(answer.getText().toString().contains("dumbbell"));
        assertTrue(answer.getHeight() > 0);

        View root = faq.getWindow().getDecorView();
        int[] at = new int[2];
        faq.feedbackBar.getLocationInWindow(at);
        assertTrue(faq.feedbackBar.getHeight() > 0 && faq.feedbackBar.getWidth() > 0);
        assertTrue(at[1] + faq.feedbackBar.getHeight() <= root.getHeight());
        assertTrue(faq.contentList.getHeight() > 0);
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }
}
