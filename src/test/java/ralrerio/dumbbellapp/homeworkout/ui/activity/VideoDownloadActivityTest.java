package ralrerio.dumbbellapp.homeworkout.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;

import app.download.BatchDownloader;
import app.download3.ActionDownloader;
import app.video.DownloadItem;
import app.video.VersionedResource;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import result.DownloadResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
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

    /** Runs the app's download of one resource (unzipped when an item is given) on a thread of its own until it
     *  ends, idling the main looper, where the download engine reports, meanwhile. The phone is on a network. */
    static DownloadResult download(DownloadTask task, DownloadItem item) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        AtomicReference<DownloadResult> result = new AtomicReference<>();
        Thread thread = new Thread(() -> {
            try {
                result.set(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, c) -> ActionDownloader.startTask(task, item != null, item, null, (Continuation<? super DownloadResult>) c)));
            } catch (InterruptedException e) { throw new AssertionError(e); }
        });
        thread.setDaemon(true);
        thread.start();
        for (int i = 0; i < 300 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        return result.get();
    }

    /** The same resource asked for again after its first download ended (here failed: nothing listens at the
     *  address) ends again, as failed, with nothing thrown. */
    @Test
    public void downloadingTheSameResourceAgainEndsAgain() {
        DownloadTask task = new DownloadTask.Builder("http://127.0.0.1:9/data.zip",
                RuntimeEnvironment.getApplication().getCacheDir().getPath(), "again.zip").build();
        assertFalse(download(task, null).success);
        // The engine lets the first download go just after it reports its end.
        for (int i = 0; i < 100 && OkDownload.with().downloadDispatcher().isRunning(task); i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        DownloadResult again = download(task, null);
        ActionDownloader.managerLazy.getValue().detachListener(task.getId()); // the shared manager keeps no listener of this test
        assertFalse(again.success);
    }

    /** A downloaded archive that is cut short fails to unzip: the download is reported failed, the archive is
     *  deleted, and nothing reaches the app's crash handler. */
    @Test
    public void cutShortArchiveIsReportedFailedAndDeleted() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        byte[] data = new byte[8192];
        new Random(1).nextBytes(data);
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("data"));
            out.write(data);
        }
        byte[] cut = java.util.Arrays.copyOf(zip.toByteArray(), 1024); // the download ended early
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0); // a local server for it
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, cut.length);
            exchange.getResponseBody().write(cut);
            exchange.close();
        });
        server.start();
        List<Throwable> uncaught = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            VersionedResource item = new VersionedResource(1, 99);
            File archive = item.getLocalFile();
            DownloadTask task = new DownloadTask.Builder("http://127.0.0.1:" + server.getAddress().getPort() + "/data.zip",
                    archive.getParent(), archive.getName()).build();
            DownloadResult result = download(task, item);
            assertFalse(result.success);
            assertFalse(archive.exists());
            assertTrue(uncaught.toString(), uncaught.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
            server.stop(0);
        }
    }
}
