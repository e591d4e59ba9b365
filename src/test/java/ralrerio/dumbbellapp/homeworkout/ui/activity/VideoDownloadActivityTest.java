package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import app.download.BatchDownloader;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import java.time.Duration;
import ralrerio.dumbbellapp.homeworkout.R;

/** Job 9, exercise resources download: asking for the plan's videos loads the unlocking reward ad; with none, the app shows its network error; once the ad was watched for the day, the download starts at once. */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadActivityTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
        // What MainActivity does at start before any plan screen: set up the workout resources.
        app.util2.AppInitializer.initAppWorkout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void downloadWithoutRewardAdShowsNetworkError() {
        MyWorkoutReplaceActivityTest.plan(-1003L, 1, 2, 3); // a plan of the user's (plan assets are not in the build)
        // As ClickAction2 case 4 opens it: the workout id under the screen's own key (VideoDownloadActivity.TAG).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDownloadActivity.class)
                .putExtra(VideoDownloadActivity.TAG, -1003L);
        VideoDownloadActivity activity = Robolectric.buildActivity(VideoDownloadActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        long key = activity.buildVideoKey(activity.getDay());
        activity.findViewById(R.id.download_button).performClick();
        for (int i = 0; i < 30; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The reward ad that unlocks the download cannot load here: the app says so and starts no batch.
        assertTrue(activity.getDownloadStarted());
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertFalse(BatchDownloader.Companion.getInstance().getRunningBatches().getValue().containsKey(key));
    }

    @Test
    public void rewardWatchedForTheDayDownloadsAtOnce() {
        MyWorkoutReplaceActivityTest.plan(-1004L, 1, 2, 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDownloadActivity.class)
                .putExtra(VideoDownloadActivity.TAG, -1004L);
        VideoDownloadActivity first = Robolectric.buildActivity(VideoDownloadActivity.class, intent).setup().get();
        VideoDownloadActivity.saveWatchedReward(first); // the reward ad was watched: the day is recorded, its batch starts
        // That batch ends (no network) before the screen is opened again, so the new screen finds none running.
        long key = first.buildVideoKey(first.getDay());
        for (int i = 0; i < 300 && BatchDownloader.Companion.getInstance().getRunningBatches().getValue().containsKey(key); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // Opened again, the recorded day skips the ad: the button starts the batch and says it is downloading.
        VideoDownloadActivity activity = Robolectric.buildActivity(VideoDownloadActivity.class, intent).setup().get();
        activity.findViewById(R.id.download_button).performClick();
        assertEquals(activity.getString(R.string.workout_downloading), activity.getBinding().statusText.getText().toString());
        // No network here: the batch (on its own threads) ends and the screen says so.
        String failed = activity.getString(R.string.download_failed);
        for (int i = 0; i < 30 && !failed.equals(activity.getBinding().statusText.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try { Thread.sleep(100); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        assertEquals(failed, activity.getBinding().statusText.getText().toString());
    }
}
