// Stand-in for an internal class of the Coil image loader (under its R8-renamed package; Coil is not on the class path),
// referenced by the merged supplier code: the disk cache and its builder.
package z5;

public class a_2 {
    public final okio.Path directory;

    public a_2(okio.Path directory) {
        this.directory = directory;
    }

    public static class a_3 {
        /** The cache directory. */
        public okio.Path a;

        public a_2 a() {
            if (a == null) {
                throw new IllegalStateException("directory == null");
            }
            return new a_2(a);
        }
    }
}
