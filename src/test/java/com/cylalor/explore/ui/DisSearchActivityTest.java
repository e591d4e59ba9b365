package com.cylalor.explore.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import config.SearchConfig;
import data.WorkData;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Job 27, discover search: the search controller lists the config's results; a query with no match shows the empty view. */
@RunWith(RobolectricTestRunner.class)
public class DisSearchActivityTest {

    /** What the explore host passes as "intent_config": it searches the workouts it was handed. */
    public static class Workouts extends SearchConfig {
        public Workouts(DisSearchActivity activity) {
            super(activity);
        }

        @Override
        public List<WorkData> search(Map workoutData, Map workoutListData) {
            return Collections.singletonList(new WorkData(7L, "Abs " + workoutData.get("abs")));
        }
    }

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void searchListsResultsAndQueryShowsEmptyState() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisSearchActivity.class)
                .putExtra("intent_config", Workouts.class)
                .putExtra("intent_workoutdata", new java.util.HashMap<>(Collections.singletonMap("abs", "7 min")))
                .putExtra("intent_searchtext", "abs");
        DisSearchActivity activity = Robolectric.buildActivity(DisSearchActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && activity.resultAdapter.items.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1, activity.resultAdapter.items.size());
        shadowOf(Looper.getMainLooper()).idle();
        View row = activity.resultList.getChildAt(0); // the result row the list binds
        assertEquals("Abs 7 min", ((android.widget.TextView) row.findViewById(ralrerio.dumbbellapp.homeworkout.R.id.title_txt)).getText().toString());
        // a result row is one line tall, not the whole list (several rows fit on a phone screen)
        org.junit.Assert.assertTrue(row.getHeight() > 0 && row.getHeight() * 4 < activity.resultList.getHeight());
        org.junit.Assert.assertTrue(activity.cancelButton.getWidth() > 0 && activity.cancelButton.getText().length() > 0);
        activity.searchView.setQuery("zzz", false); // the user types
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        activity.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.getWindow().getDecorView().layout(0, 0, 1080, 1920);
        org.junit.Assert.assertTrue(activity.emptyView.getHeight() > 0 && activity.emptyView.getText().length() > 0);
        assertEquals(View.VISIBLE, activity.suggestList.getVisibility());
    }

    @Test
    public void openedWithoutExtrasFinishesInsteadOfCrashing() {
        // opened with no extras (no config, no search text), the screen closes instead of crashing
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisSearchActivity.class);
        DisSearchActivity activity = Robolectric.buildActivity(DisSearchActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
    }
}
