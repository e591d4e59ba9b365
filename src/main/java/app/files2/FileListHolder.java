/*
 * Pairs a file array with an int index in two final fields, so both can be passed around as one
 * value.
 */
package app.files2;

import java.io.File;

public final class FileListHolder {
    public final File[] files;
    public final int index;

    public FileListHolder(File[] files, int index) {
        this.files = files;
        this.index = index;
    }
}
