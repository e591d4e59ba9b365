package shared.app.workout.download.task;

import app.download.DownloadListenerRegistry;

/** The running batch downloads of actions, each known by its batch (workout) id. */
public final class DownloadTasks {

    private DownloadTasks() {
    }

    /** Stops telling anyone about the batch: its listener is dropped. */
    public static void cancel(long batchId) {
        synchronized (DownloadListenerRegistry.INSTANCE) {
            DownloadListenerRegistry.INSTANCE.getBatchListeners().remove(batchId);
        }
    }
}
