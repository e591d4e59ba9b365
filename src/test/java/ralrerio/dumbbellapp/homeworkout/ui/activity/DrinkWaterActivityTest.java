package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.zaldadex.workout.waterplan.data.WaterRecordRepository;
import java.time.Duration;
import java.util.Calendar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The "drink a cup" screen: opening it plays the cup animation and records the cup. */
@RunWith(RobolectricTestRunner.class)
public class DrinkWaterActivityTest {

    @Before
    public void host() {
        // What the platform does as the process starts: the manifest's init provider runs, and the
        // data folder has room.
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void openingTheScreenRecordsOneCupToday() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int before = todayCount(context); // the app's water database lives as long as the process
        Robolectric.buildActivity(DrinkWaterActivity.class).setup();
        int count = before;
        for (int i = 0; i < 50 && count == before; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            count = todayCount(context);
        }
        assertEquals(before + 1, count);
    }

    /** Today's cups, read off the main thread as the app reads them. */
    private static int todayCount(Context context) throws Exception {
        java.util.concurrent.FutureTask<Integer> read = new java.util.concurrent.FutureTask<>(() -> readTodayCount(context));
        new Thread(read).start();
        return read.get();
    }

    private static int readTodayCount(Context context) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_YEAR, 1);
        return WaterRecordRepository.Companion.getOrCreate(context).waterRecordDao()
                .getRecordsBetween(start, day.getTimeInMillis()).size();
    }
}
