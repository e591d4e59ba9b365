/*
 * Bundles index and argument precondition checks that throw with formatted messages, a DiskCache
 * whose operations store nothing, and handling for two text logs, crash.log and data.log, kept in
 * a "crash" folder under the device-protected cache directory. Writing a crash entry gets the file
 * through getCrashLogFile. That call first lets prepareCrashLog create the file, or empty it once
 * it passes about 1000 KB. The entry then appends a "\r\n", a timestamp from getDateString, "-->"
 * and the message. writeCrashLog is synchronized on the instance, so entries written through the
 * same object do not interleave.
 */
package app.steps;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.google.common.base.Strings;
import format.BuilderUtils;
import text.TimeAppender;
import util.FormatUtils;

import android.content.Context;
import android.text.format.Time;

import com.zaldadex.pedometer.provider.MyFileProvider;
import com.zaldadex.pedometer.service.CounterService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public final class CrashLogger implements DiskCache {
    public static CrashLogger sharedInstance;
    public static CrashLogger instance;
    
    /**
     * Builds the message for an index already known to be out of range. A negative index is
     * reported first; otherwise the index is said to exceed size. A negative size gets an
     * IllegalArgumentException instead of a message.
     */
    public static String badPositionIndex(int index, int size, String desc) {
        if (index < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", desc, index);
        }
        if (size >= 0) {
            return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
        throw new IllegalArgumentException(FormatUtils.concat(size, "negative size: "));
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Valid indexes are 0 to size-1, so index 5 with size 5 fails with "index (5) must be less
     * than size (5)". A negative size is only checked once a non-negative index is out of range.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String message;
            if (index < 0) {
                message = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
            } else {
                if (size < 0) {
                    throw new IllegalArgumentException(FormatUtils.concat(size, "negative size: "));
                }
                message = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Unlike checkElementIndex, an index equal to size is accepted, as a position after the last
     * element.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
        }
    }

    /**
     * A failing range reports the first problem found: start outside 0..size, then end outside
     * 0..size, and only then end before start. For example, start 4, end 2, size 10 yields "end
     * index (2) must not be less than start index (4)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start < 0 || start > size ? badPositionIndex(start, size, "start index") : (end < 0 || end > size) ? badPositionIndex(end, size, "end index") : Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start));
        }
    }

    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * The long is boxed so lenientFormat can put it in place of the template's %s.
     */
    public static void checkArgument(String template, long value, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(Strings.lenientFormat(template, Long.valueOf(value)));
        }
    }

    public static ArrayList<byte[]> buildFrameHeaders(byte[] array) {
        // Reads bytes 10 and 11 as a little-endian unsigned 16-bit count and scales it by
        // 1e9/48000 into nanoseconds. For bytes 0x38 and 0x01 the count is 312, giving 6,500,000.
        // The long literal makes the multiplication 64-bit. The input must hold at least 12 bytes.
        long delayNanos = ((array[11] & 0xFF) << 8 | (array[10] & 0xFF)) * 1000000000L / 48000L;
        ArrayList<byte[]> list = new ArrayList<byte[]>(3);
        list.add(array);
        // Both values are written in the platform's native byte order, not fixed big-endian. The
        // list holds the input array itself followed by these two 8-byte buffers.
        list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(delayNanos).array());
        list.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array());
        return list;
    }

    @Override
    public void put(Key key, DiskCache.Writer writer) {
    }

    @Override
    public File get(Key key) {
        return null;
    }

    @Override
    public void delete(Key key) {
    }

    @Override
    public void clear() {
    }

    public synchronized void writeCrashLog(Context context, String str) {
        try {
            final File crashLogFile = getCrashLogFile(context);
            // Each entry starts on a new line with a CRLF pair, then the timestamp and "-->"
            // before the message text.
            String string = "\r\n" + getDateString() + "-->";
            try (final FileOutputStream fileOutputStream = new FileOutputStream(crashLogFile, true)) {
                fileOutputStream.write(string.getBytes());
                // getBytes uses the platform default charset. A null message throws inside the try
                // and is only printed, like any other failure here.
                fileOutputStream.write(str.getBytes());
                fileOutputStream.flush();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void prepareCrashLog(Context context) throws IOException {
        final File file = new File(getCrashDirectory(context) + "/crash.log");
        if (file.exists()) {
            final FileInputStream fileInputStream = new FileInputStream(file);
            // available() on a freshly opened stream serves as the file size. Files above 1000 KB,
            // that is more than 1,024,000 bytes, are deleted and recreated empty rather than
            // trimmed.
            final int available = fileInputStream.available();
            fileInputStream.close();
            if (available / 1024.0 > 1000.0) {
                file.delete();
                file.createNewFile();
            }
        }
        else {
            file.createNewFile();
        }
    }

    public static void prepareDataLog(CounterService counterService) throws IOException {
        final File file = new File(getCrashDirectory(counterService) + "/data.log");
        if (file.exists()) {
            final FileInputStream fileInputStream = new FileInputStream(file);
            final int available = fileInputStream.available();
            fileInputStream.close();
            if (available / 1024.0 > 1000.0) {
                file.delete();
                file.createNewFile();
            }
        }
        else {
            file.createNewFile();
        }
    }

    public static String getTimeString() {
        // The millisecond part is appended unpadded, so 7 ms gives a suffix of ".7", not ".007".
        return getDateString() + "." + System.currentTimeMillis() % 1000L;
    }

    public static String getDateString() {
        final Time time = new Time();
        time.setToNow();
        final int year = time.year;
        // Time.month counts from 0, so 1 is added to print January as 1.
        final int month = time.month + 1;
        final int monthDay = time.monthDay;
        final int hour = time.hour;
        final int minute = time.minute;
        final int second = time.second;
        StringBuilder builder = new StringBuilder();
        builder.append(year);
        builder.append("-");
        builder.append(month);
        builder.append("-");
        builder.append(monthDay);
        // Hour and minute go through TimeAppender with " " and ":" as separators. The seconds
        // follow after ":" via BuilderUtils, which also returns the finished string.
        TimeAppender.appendPair(hour, minute, " ", ":", builder);
        return BuilderUtils.appendAndBuild(second, ":", builder);
    }

    public static File getCrashLogFile(Context context) {
        try {
            prepareCrashLog(context);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        // The path is returned even when preparing the file failed; writeCrashLog then catches any
        // failure to open it.
        return new File(getCrashDirectory(context) + "/crash.log");
    }

    public static File getLogFile(CounterService counterService) {
        try {
            prepareDataLog(counterService);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        return new File(getCrashDirectory(counterService) + "/data.log");
    }

    /**
     * Lazily creates one shared logger. The method is static synchronized, so concurrent first
     * calls still create only one.
     */
    public static synchronized CrashLogger getInstance() {
        if (CrashLogger.instance == null) {
            CrashLogger.instance = new CrashLogger();
        }
        return CrashLogger.instance;
    }

    public static String getCrashDirectory(Context context) {
        int providerState = MyFileProvider.state;
        // Device-protected storage is readable before the user unlocks the device, so logs can be
        // written during direct boot too.
        if (!context.isDeviceProtectedStorage()) {
            context = context.createDeviceProtectedStorageContext();
        }
        final File file = new File(context.getCacheDir().getAbsolutePath() + "/crash/");
        if (!file.exists()) {
            file.mkdirs();
            if (!file.isDirectory()) {
                file.mkdirs();
            }
        }
        // getAbsolutePath drops the trailing slash, which is why callers append "/crash.log" or
        // "/data.log".
        return file.getAbsolutePath();
    }

    public static final double unsignedToDouble(long value) {
        // Converts a long read as unsigned. The top 53 bits, scaled by 2048, and the low 11 bits
        // are added separately so the large part fits a double's mantissa exactly. -1L becomes
        // 2^64 - 1, about 1.8447e19.
        return (double)(value >>> 11) * 2048 + (value & 0x7FFL);
    }

    public static void checkNotNull(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }

}
