package app.zip

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Packs backup folders into zip files. */
object ZipUtils {

    /**
     * Writes every file under [zipDir] into [newZipFile] (entry names relative to [zipDir]),
     * replacing what the zip file held. Returns true on success; on failure [onError] gets the
     * message and false is returned.
     */
    /** The same as [zipDir]. */
    fun zip(zipDir: File, newZipFile: File, onError: (String) -> Unit): Boolean = zipDir(zipDir, newZipFile, onError)

    fun zipDir(zipDir: File, newZipFile: File, onError: (String) -> Unit): Boolean {
        return try {
            if (!zipDir.isDirectory) {
                onError("not a directory: " + zipDir.absolutePath)
                return false
            }
            newZipFile.parentFile?.mkdirs()
            ZipOutputStream(FileOutputStream(newZipFile)).use { out ->
                zipDir.walkTopDown().filter { it.isFile && it != newZipFile }.forEach { file ->
                    out.putNextEntry(ZipEntry(file.relativeTo(zipDir).invariantSeparatorsPath))
                    FileInputStream(file).use { it.copyTo(out) }
                    out.closeEntry()
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            onError(e.message ?: e.toString())
            false
        }
    }
}
