package app.settings;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Reads the system build properties (build.prop under the system root) into {@link #properties}.
 * The constructor throws IOException when the file cannot be read.
 */
public final class SystemPropertyReader {
    public final Properties properties = new Properties();

    public SystemPropertyReader() throws IOException {
        FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        try {
            properties.load(in);
        } finally {
            in.close();
        }
    }
}
