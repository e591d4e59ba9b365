package o0;

import android.util.Log;

import com.google.firebase.storage.UploadTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Logs the progress of a debug backup upload. */
public final class StorageErrorHandler implements Function1<UploadTask.TaskSnapshot, Unit> {
    public static final StorageErrorHandler INSTANCE = new StorageErrorHandler();

    private StorageErrorHandler() {
    }

    @Override
    public Unit invoke(UploadTask.TaskSnapshot snapshot) {
        Log.d("DebugUpload", "upload progress: " + snapshot.getStorage().getPath());
        return Unit.INSTANCE;
    }
}
