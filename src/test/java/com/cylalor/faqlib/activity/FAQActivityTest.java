package com.cylalor.faqlib.activity;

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

/** The FAQ: the list shows the app's groups and their questions; tapping a question opens its answer. */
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
        for (int i = 0; i < 50 && faq.recyclerView.getChildCount() == 0; i++) idle();
        // the groups the app hands the FAQ module at start: "workout" (8 questions) and "APP" (5)
        assertEquals(2, faq.sections.size());
        assertEquals("workout", faq.sections.get(0).contentId);
        assertEquals("APP", faq.sections.get(1).contentId);
        assertEquals(2 + 8 + 5, faq.itemAdapter.getItemCount());
        assertEquals(1, faq.items.get(0).type); // the group's title row, then its questions
        assertEquals("faq_why_need_dumbbells", faq.items.get(1).viewProvider.contentId);

        FAQActivity.FaqItemAdapter.ItemViewHolder question =
                (FAQActivity.FaqItemAdapter.ItemViewHolder) faq.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals(View.GONE, question.itemContentLayout.getVisibility());
        question.itemView.performClick();
        idle();
        question = (FAQActivity.FaqItemAdapter.ItemViewHolder) faq.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, question.itemContentLayout.getVisibility());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }
}
