package app.guide;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import sharing.ShareListener;

/**
 * Fetches and unpacks the picture guides (zip archives of html pages) that show how to allow the
 * app in a phone maker's battery and auto-start settings.
 */
public final class GuideApi {
    /** Result of {@link #installGuide}: the archive is already on the device. */
    public static final int INSTALLED = 0;
    /** Result of {@link #installGuide}: a download was started. */
    public static final int DOWNLOADING = 1;
    /** Result of {@link #installGuide}: no address to download from is set. */
    public static final int NO_SOURCE = -1;
    /** Result of {@link #installGuide}: the same archive is already being downloaded. */
    public static final int BUSY = -2;
    /** Result of {@link #installGuide}: the device is offline. */
    public static final int NO_NETWORK = -3;

    /** Address the archives are downloaded from ({@code <address>/<type>/<file name>}); none when empty. */
    public static String overrideDir;

    private static GuideApi instance;

    private final Set<String> running = new HashSet<>();

    public static synchronized GuideApi getInstance() {
        if (instance == null) {
            instance = new GuideApi();
        }
        return instance;
    }

    /**
     * Makes sure {@code dir/zipName} exists: returns {@link #INSTALLED} when it does, else starts a
     * background download of the archive for guide {@code type} and returns {@link #DOWNLOADING},
     * or {@link #NO_SOURCE}, {@link #BUSY} or {@link #NO_NETWORK}. A failed download is reported
     * to {@code listener}.
     */
    public int installGuide(Context context, String dir, String zipName, String type, final ShareListener listener) {
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(zipName)) {
            return NO_SOURCE;
        }
        final File target = new File(dir, zipName);
        if (target.exists()) {
            return INSTALLED;
        }
        final String base = overrideDir;
        if (TextUtils.isEmpty(base)) {
            return NO_SOURCE;
        }
        if (!isOnline(context)) {
            return NO_NETWORK;
        }
        final String key = target.getAbsolutePath();
        synchronized (running) {
            if (!running.add(key)) {
                return BUSY;
            }
        }
        final String address = base + (base.endsWith("/") ? "" : "/") + (TextUtils.isEmpty(type) ? "" : type + "/") + zipName;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(address, target);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onShare(String.valueOf(e.getMessage()));
                    }
                } finally {
                    synchronized (running) {
                        running.remove(key);
                    }
                }
            }
        }, "guide-download");
        thread.start();
        return DOWNLOADING;
    }

    private static boolean isOnline(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void download(String address, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        File temp = new File(target.getPath() + ".tmp");
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("http " + code);
            }
            try (InputStream in = new BufferedInputStream(connection.getInputStream());
                 OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move " + temp);
            }
        } finally {
            connection.disconnect();
            if (temp.exists()) {
                temp.delete();
            }
        }
    }

    /** Unpacks {@code zip} into {@code dir}; deletes the archive afterwards when {@code deleteZip}. */
    public static void extractZip(File zip, File dir, boolean deleteZip) throws IOException {
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(new java.io.FileInputStream(zip)))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // Entries that would land outside dir are skipped.
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
        if (deleteZip) {
            zip.delete();
        }
    }
}
