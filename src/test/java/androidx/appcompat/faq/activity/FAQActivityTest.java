package androidx.appcompat.faq.activity;

import static org.junit.Assert.assertEquals;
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
        for (int i = 0; i < 50 && faq.contentList.getChildCount() == 0; i++) idle();
        // the groups the app hands the FAQ module at start: "workout" (8 questions) and "APP" (5)
        assertEquals(2, faq.getTabList().getAdapter().getItemCount());
        assertEquals("workout", faq.getFaqItems().get(0).getEventName());
        assertEquals(2 + 8 + 5, faq.contentList.getAdapter().getItemCount());
        assertEquals("faq_why_need_dumbbells", faq.getContentItems().get(1).getAnswer().getLabel());

        View question = faq.contentList.findViewHolderForAdapterPosition(1).itemView;
        View answer = question.findViewById(ralrerio.dumbbellapp.homeworkout.R.id.faq_extra_content);
        assertEquals(View.GONE, answer.getVisibility());
        question.performClick();
        idle();
        answer = faq.contentList.findViewHolderForAdapterPosition(1).itemView
                .findViewById(ralrerio.dumbbellapp.homeworkout.R.id.faq_extra_content);
        assertEquals(View.VISIBLE, answer.getVisibility());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }
}
