package app.download;

import static org.junit.Assert.assertFalse;

import java.io.IOException;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Batch downloads (videos, voices): a batch whose stream ends in an error can be started again. */
@RunWith(RobolectricTestRunner.class)
public class BatchErrorListenerTest {

    @Test
    public void aFailedBatchIsNoLongerRunning() throws Exception {
        BatchDownloader downloader = BatchDownloader.Companion.getInstance();
        downloader.getRunningBatches().getValue().put(7L, new ArrayList<>());
        new BatchErrorListener(7L, "Video", downloader).accept(new IOException("connection reset"));
        assertFalse(downloader.getRunningBatches().getValue().containsKey(7L));
    }
}
