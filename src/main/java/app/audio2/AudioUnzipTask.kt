/*
 * Extracts a ZIP archive into an output folder as an RxJava source, emitting true once every entry
 * is written. Entries are streamed through one 8192-byte buffer, and missing folders are created
 * as they are needed. An entry whose canonical path falls outside the output folder stops
 * extraction with an exception. Whether extraction succeeds or fails, the ZIP file is deleted and
 * the outcome is logged through AudioLogger. The source emits a single onNext with no onComplete,
 * or onError.
 */
package app.audio2

import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableEmitter
import android.util.Log
import app.audio.TtsConfig
import app.audio3.AudioLogger
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * 音频解压任务
 */
class AudioUnzipTask(
    private val fileName: String,
    private val zipPath: String,
    private val outPath: String,
) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        AudioLogger.report(
            "audio_file_unzip",
            "start,${TtsConfig.languageCode}, $fileName"
        )
        Log.i("unzip", "UnZipMain:zipFileString:$zipPath:::outPathString:$outPath")
        try {
            val zipInputStream = ZipInputStream(BufferedInputStream(FileInputStream(zipPath)))
            try {
                val buffer = ByteArray(8192)
                var zipEntry: ZipEntry?
                while (zipInputStream.nextEntry.also { zipEntry = it } != null) {
                    // The entry name is resolved relative to outPath and may contain subfolders.
                    val outFile = File(outPath, zipEntry!!.name)
                    // For a directory entry the entry itself is the folder to create; for a file
                    // entry, its parent folder is.
                    val parent = if (zipEntry!!.isDirectory) outFile else outFile.parentFile
                    if (!parent.isDirectory && !parent.mkdirs()) {
                        throw FileNotFoundException("Failed to ensure directory: ${parent.absolutePath}")
                    }
                    // 防止路径遍历攻击
                    val canonicalPath = File(outPath).canonicalPath
                    val entryPath = outFile.canonicalPath
                    // The check accepts the output folder itself or anything beneath it. The added
                    // separator keeps a sibling such as "/data/out2" from passing as inside
                    // "/data/out".
                    if (entryPath != canonicalPath && !entryPath.startsWith(canonicalPath + File.separator)) {
                        throw Exception("Found Zip Path Traversal Vulnerability with $canonicalPath")
                    }
                    // The folder was already created above, so a directory entry has nothing to
                    // copy.
                    if (zipEntry!!.isDirectory) continue
                    val fileOutputStream = FileOutputStream(outFile)
                    try {
                        var count: Int
                        // read returns bytes of the current entry only and -1 at that entry's end,
                        // so each loop copies exactly one entry.
                        while (zipInputStream.read(buffer).also { count = it } != -1) {
                            fileOutputStream.write(buffer, 0, count)
                            fileOutputStream.flush()
                        }
                    } finally {
                        fileOutputStream.close()
                    }
                }
            } finally {
                zipInputStream.close()
            }

            // 删除 zip 文件
            File(zipPath).let { if (it.exists()) it.delete() }
            AudioLogger.report("audio_file_unzip", "success,${TtsConfig.languageCode}, $fileName")
            emitter.onNext(true)
        } catch (e: Exception) {
            // On failure only the ZIP is deleted, and files already extracted stay in outPath.
            AudioLogger.report(
                "audio_file_unzip",
                "error,${TtsConfig.languageCode}, $fileName，${e.javaClass}  ${e.message}"
            )
            // 清理异常文件
            File(zipPath).let { if (it.exists()) it.delete() }
            emitter.onError(e)
        }
    }
}
