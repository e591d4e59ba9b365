package files

import java.io.File

/** Deletes everything inside this directory (files and sub-directories); the directory itself stays. */
fun File.clearDirectory() {
    val children = listFiles() ?: return
    for (child in children) {
        if (child.isDirectory) {
            child.deleteRecursively()
        } else {
            child.delete()
        }
    }
}
