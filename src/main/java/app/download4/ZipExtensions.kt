/*
 * Extracts a downloaded ZIP into a target directory on the IO dispatcher, unless the stored
 * version already matches the item's version. Entries are read in order: each one's directory is
 * created, its canonical path is checked by ensureInsideDirectory, and file bytes are copied
 * through one shared 8 KB buffer. On success the item's version is saved; any failure is rethrown
 * as UnzipException.
 */
package app.download4

import app.download.db.ActionDownloadDb
import app.video.DownloadItem
import exception.UnzipException
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 确保文件路径在指定目录内，防止目录遍历攻击。
 * @param file 要检查的文件
 * @param destDir 目标目录
 * @throws Exception 如果文件路径在目标目录之外
 */
fun ensureInsideDirectory(file: File, destDir: String) {
    val canonicalDestDir = File(destDir).canonicalPath
    val canonicalFile = file.canonicalPath
    // 以分隔符结尾比较，避免同名前缀的兄弟目录通过检查
    val destPrefix = if (canonicalDestDir.endsWith(File.separator)) canonicalDestDir else canonicalDestDir + File.separator
    // A path equal to the destination itself passes. For example, with destination /data/out, an
    // entry ../evil resolves to /data/evil and throws.
    if (canonicalFile != canonicalDestDir && !canonicalFile.startsWith(destPrefix)) {
        throw Exception(
            String.format(
                "Found Zip Path Traversal Vulnerability with %s",
                canonicalDestDir,
            )
        )
    }
}

/**
 * 异步解压 ZIP 文件到指定目录。
 * @receiver CoroutineScope 协程作用域
 * @param sourceFile ZIP 文件
 * @param targetDirPath 解压目标目录
 * @param resource 下载项信息
 * @return Job 解压任务的协程 Job
 */
fun CoroutineScope.unzipInBackground(
    sourceFile: File,
    targetDirPath: String,
    resource: DownloadItem
) = launch(Dispatchers.IO + SupervisorJob()) {
    // Passing a fresh SupervisorJob makes it this coroutine's parent, so a thrown UnzipException
    // does not cancel the caller's scope.
    try {
        // 查询下载记录
        val downloadDb = ActionDownloadDb.getActionDownload(resource.id)

        // 检查版本信息
        val lastSavedVersion: Int? = downloadDb?.getVersion(resource.getKey())
        // Extraction is skipped only when a saved version exists, is non-negative and equals
        // resource.version. Saved 3 with item 3 returns at once; saved -1 or no record unzips
        // again.
        if (lastSavedVersion != null && lastSavedVersion >= 0 && lastSavedVersion == resource.version) return@launch

        // 确保目录存在
        val destinationDir = File(targetDirPath)
        if (!destinationDir.exists()) destinationDir.mkdirs()

        var unzippedSize = 0L

        // 自动关闭 ZipInputStream
        ZipInputStream(BufferedInputStream(FileInputStream(sourceFile))).use { zipInputStream ->
            val buffer = ByteArray(8192)
            var zipEntry: ZipEntry?

            while (zipInputStream.nextEntry.also { zipEntry = it } != null) {
                val entry = zipEntry ?: break
                val outputFile = File(targetDirPath, entry.name)
                // For a file entry a/b.txt the parent is targetDir/a; a top-level file's parent is
                // targetDir.
                val parentDir: File = if (entry.isDirectory) outputFile else outputFile.parentFile

                // 确保目录存在
                if (!parentDir.isDirectory) {
                    if (!parentDir.mkdirs()) {
                        throw FileNotFoundException("Failed to ensure directory: ${parentDir.absolutePath}")
                    }
                }

                // 检查路径安全性
                ensureInsideDirectory(outputFile, targetDirPath)

                if (!entry.isDirectory) {
                    // 自动关闭 FileOutputStream
                    FileOutputStream(outputFile).use { fileOutputStream ->
                        var bytesRead: Int
                        // Each read stops at the end of the current entry with -1, so exactly one
                        // entry is copied before nextEntry advances.
                        while (zipInputStream.read(buffer).also { bytesRead = it } != -1) {
                            unzippedSize += bytesRead
                            fileOutputStream.write(buffer, 0, bytesRead)
                            fileOutputStream.flush()
                        }
                    }
                }
            }
        }

        // 更新版本信息
        resource.saveVersion()
        LogUtils.logInfo("${resource.id} [${resource.getKey()}] unzip success")

        sourceFile.absolutePath
    } catch (e: Exception) {
        e.message
        // Every failure, including path-check and directory errors, is wrapped with the source
        // file named.
        throw UnzipException("zip error, file = $sourceFile", e)
    }
}
