package app.video.cache;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Copies the exercise videos bundled in the assets to the app's video folder, off the main thread,
 * and tells the callbacks on the main thread when a folder is done.
 */
public final class VideoCopier {

    public interface Callback {
        void onCopyFinished(String assetDir, boolean success);
    }

    public static VideoCopier instance;

    public Handler handler;
    public Context context;
    private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();

    public Callback getCallback() {
        return callbacks.isEmpty() ? null : callbacks.get(callbacks.size() - 1);
    }

    /** Each callback set is kept: the man and woman copies finish in either order. */
    public void setCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /** Copies every file of the asset folder into destPath; runs on the calling thread. */
    public boolean copy(String assetDir, String destPath) {
        AssetManager assets = context.getAssets();
        boolean success = true;
        try {
            String[] names = assets.list(assetDir);
            File dir = new File(destPath);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            if (names != null) {
                byte[] buffer = new byte[8192];
                for (String name : names) {
                    File target = new File(dir, name);
                    File temp = new File(dir, name + ".tmp");
                    try (InputStream in = assets.open(assetDir + "/" + name);
                         OutputStream out = new FileOutputStream(temp)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        temp.delete();
                        success = false;
                        continue;
                    }
                    if (target.exists()) {
                        target.delete();
                    }
                    if (!temp.renameTo(target)) {
                        success = false;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    void onFinished(String assetDir, boolean success) {
        Handler h = handler;
        if (h != null) {
            h.sendMessage(h.obtainMessage(success ? 1 : 0, assetDir));
        } else {
            dispatch(assetDir, success);
        }
    }

    void dispatch(String assetDir, boolean success) {
        for (Callback callback : callbacks) {
            callback.onCopyFinished(assetDir, success);
        }
    }

    /** Delivers the results of the copy threads on the given looper. */
    public static final class CopyHandler extends Handler {
        private final VideoCopier copier;

        public CopyHandler(VideoCopier copier, Looper looper) {
            super(looper);
            this.copier = copier;
        }

        @Override
        public void handleMessage(Message msg) {
            copier.dispatch((String) msg.obj, msg.what == 1);
        }
    }
}
