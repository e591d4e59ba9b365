package com.zaldadex.exercisevideodownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import app.video.cache.VideoStorePaths;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** Job 9, exercise resources download: a video that was downloaded (or copied at the splash) is the one the exercise player plays. */
@RunWith(RobolectricTestRunner.class)
public class ExercisePlayViewTest {

    @Before
    public void host() {
        Robolectric.setupContentProvider(android.content.initializer.KotprefInitProvider.class,
                "ralrerio.dumbbellapp.homeworkout.kotprefinitprovider");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000);
    }

    @Test
    public void playsTheDownloadedVideo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Where the batch download (VideoDownloadStarter) and the splash copy put the man's video of action 5.
        File video = VideoStorePaths.getVideoDataFile(context, "5", true);
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        android.app.Activity screen = Robolectric.setupActivity(android.app.Activity.class);
        ExercisePlayView view = new ExercisePlayView(screen, Robolectric.buildAttributeSet().build());
        screen.setContentView(view); // the exercise page shows it on screen
        view.loadVideo(5, 1f, true);
        // The loader reads a frame on a worker thread, then hands the file to the video view on the main thread.
        for (int i = 0; i < 50 && view.videoView.getUri() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertEquals(video.getAbsolutePath(), view.videoView.getUri().getPath());
    }
}
