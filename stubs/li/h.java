// Stand-in for an internal class of the Coil image loader (under its R8-renamed package; Coil is not on the class path),
// referenced by the merged supplier code: file helpers.
package li;

import java.io.File;

public class h {
    /** The image cache folder inside dir. */
    public static File f(File dir) {
        return new File(dir, "image_cache");
    }
}
