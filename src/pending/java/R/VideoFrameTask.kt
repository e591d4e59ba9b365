/*
 * Runs as a background job that, depending on kind, either copies an exercise video into a local
 * file and may pull one frame from it, or starts EmojiCompat metadata loading on a supplied
 * executor. For kind 0 the untyped constructor fields are cast to a preview holder, action frames
 * and a completion listener. The copied path and any frame go to ThumbnailUpdater, which is posted
 * to the main looper because it touches views. Any other kind casts the fields to an emoji
 * background loader, a loader callback and a thread pool. Copy and extraction errors are printed
 * and swallowed, so the UI step is still posted.
 */
package R

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.EmojiCompatInitializer
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.lifecycle.data.vo.ActionFrames
import com.google.android.decode.AoeUtils
import counting.CountingInputStream
import counting.CountingOutputStream
import imagestream.WrappedInputStream
import app.util2.TextHelper
import files.FileUtils
import frame.FrameRetriever
import app.media.compat.MapPutAdapter
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.ThreadPoolExecutor

class VideoFrameTask(
    val target: Any?,
    val data: Any?,
    val callback: Any?,
    val kind: Int
) : Runnable {

    /**
     * Builds a directory path from filesDir, the separator and folder with
     * MapPutAdapter.appendPair and creates the directory if it is missing. It returns the absolute
     * path of name followed by "_video.mp4" inside it, so name "12" gives a file named
     * 12_video.mp4. FileUtils.ensureFile is called on the file before the path is returned.
     */
    private fun cacheVideoPath(context: Context, name: String, folder: String): String {
        val rootDir = File(MapPutAdapter.appendPair(StringBuilder().append(context.filesDir), File.separator, folder))
        if (!rootDir.exists()) {
            rootDir.mkdirs()
        }
        val rootDirPath = rootDir.absolutePath
        val rootDirPath2 = File(rootDirPath)
        if (!rootDirPath2.exists()) {
            rootDirPath2.mkdirs()
        }
        val rootDirPath3 = rootDirPath2.absolutePath
        val rootDirPath4 = File(rootDirPath3)
        FileUtils.ensureDirectory(rootDirPath4)
        val rootDirPath5 = rootDirPath4
        val videoPath = StringBuilder()
        val videoFile = File(videoPath.append(rootDirPath5).append('/').append(name).append("_video.mp4").toString())
        FileUtils.ensureFile(videoFile)
        return videoFile.absolutePath
    }

    /**
     * 复制流，结束后关闭两端
     * @param inputStream InputStream
     * @param outputStream OutputStream
     */
    private fun copyStream(inputStream: InputStream, outputStream: OutputStream) {
        // Both streams are closed by use, the output first, even when read or write throws. Read
        // returns -1 at end of stream, and each pass writes only the bytes just read into the 5 KB
        // buffer.
        inputStream.use { input ->
            outputStream.use { output ->
                val buffer = ByteArray(5 * 1024)
                var read: Int
                while (input.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as VideoPreviewHolder
                val actionFrames = data as ActionFrames
                val mCurMemoryTier = TextHelper.getMemoryTier()
                // Only memory tier 2 takes the frame-extraction path below. Every other tier
                // leaves the bitmap null and relies on the video.
                val useVideo = mCurMemoryTier != 2
                val isMan = actionFrames.isMan()
                val context = holder.context
                // 2. 处理视频资源
                val sourceFile: File
                val destFile: File
                val targetVideoPath: String
                // Downloaded videos are copied beside their source as decode_video.mp4, through
                // counting streams whose counts start at zero.
                if (actionFrames.isFromDownload()) {
                    val mVideoPath = if (isMan) actionFrames.manPath else actionFrames.womanPath
                    targetVideoPath = File(File(mVideoPath).parentFile, "decode_video.mp4").absolutePath
                    // 读取 AoeUtils 的静态字段
                    AoeUtils.a
                    sourceFile = File(mVideoPath)
                    destFile = File(targetVideoPath)
                    try {
                        FileInputStream(sourceFile).use { fi ->
                            val input = BufferedInputStream(CountingInputStream().apply {
                                count = 0L
                                source = fi
                            })
                            FileOutputStream(destFile).use { fo ->
                                val output = CountingOutputStream(fo).apply { count = 0L }
                                copyStream(input, output)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val videoPath = if (isMan) actionFrames.manPath else actionFrames.womanPath
                    // The numeric action id becomes the file name prefix of the cached copy.
                    val actionId = "" + actionFrames.actionId

                    // 2.1 复制到内部缓存
                    targetVideoPath = when (actionFrames.type) {
                        3 -> {
                            cacheVideoPath(
                                context,
                                actionId,
                                if (isMan) "exercise_liveaction_cache_man" else "exercise_liveaction_cache_woman"
                            )
                        }

                        4 -> {
                            cacheVideoPath(
                                context,
                                actionId,
                                if (isMan) "exercise_gym_cache_man" else "exercise_gym_cache_woman"
                            )
                        }

                        2 -> {
                            cacheVideoPath(
                                context,
                                actionId,
                                if (isMan) "exercise_video_blue_cache_man" else "exercise_video_blue_cache_woman"
                            )
                        }

                        else -> {
                            cacheVideoPath(
                                context,
                                actionId,
                                if (isMan) "exercise_video_cache" else "exercise_video_cache_woman"
                            )
                        }
                    }
                    if (videoPath.contains("file:///android_asset/")) {
                        var begin =
                            videoPath.indexOf("file:///android_asset/", 0, false)
                        val fileName = videoPath.substring(
                            begin + "file:///android_asset/".length,
                            videoPath.length
                        )
                        destFile = File(targetVideoPath)
                        try {
                            context.assets.open(fileName).use { inn ->
                                val input = BufferedInputStream(WrappedInputStream(inn))
                                FileOutputStream(destFile).use { fos ->
                                    copyStream(input, BufferedOutputStream(fos))
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        sourceFile = File(videoPath)
                        destFile = File(targetVideoPath)
                        try {
                            FileInputStream(sourceFile).use { fi ->
                                val input = BufferedInputStream(WrappedInputStream(fi))
                                FileOutputStream(destFile).use { fo ->
                                    copyStream(input, BufferedOutputStream(fo))
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // The timer starts after copying, so the logged cost covers only frame extraction,
                // which is skipped unless useVideo is false.
                val time = System.currentTimeMillis()
                var bitmap: Bitmap? = null
                // The destination path is passed on whether or not the copy above succeeded, since
                // copy errors are only printed.
                val videoFilePath = destFile.absolutePath
                // 3. 抽取视频帧
                if (!useVideo) {
                    try {
                        val retriever = MediaMetadataRetriever()
                        retriever.setDataSource(videoFilePath)
                        // API 28 and above take the frame from FrameRetriever.grabFrame. Older
                        // versions ask for the frame at time 1 with option 2. Any exception,
                        // including one from setDataSource, leaves the bitmap null.
                        bitmap = if (Build.VERSION.SDK_INT >= 28) FrameRetriever.grabFrame(retriever) else retriever.getFrameAtTime(1, 2)
                        retriever.release()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        bitmap = null
                    }
                }
                // Stored even when null, so ThumbnailUpdater leaves the thumbnail image unchanged
                // when no frame was extracted.
                holder.bitmap = bitmap
                val cost = System.currentTimeMillis() - time
                Log.e("--videocost--", "$cost----")
                // 3. 通知主线程更新 UI
                Handler(Looper.getMainLooper()).post(
                    ThumbnailUpdater(
                        holder,
                        useVideo,
                        videoFilePath,
                        callback as DecodeCompleteListener
                    )
                )
                return
            }
            else -> {
                // Any kind other than 0 lands here. These casts sit outside the try, so a wrong
                // type throws to the caller instead of reaching onFailed.
                val processor = target as EmojiCompatInitializer.BackgroundDefaultLoader
                val loaderCallback = data as EmojiCompat.MetadataRepoLoaderCallback
                val executor = callback as ThreadPoolExecutor
                try {
                    val provider2 = DefaultEmojiCompatConfig.create(processor.mContext)

                    // A device with no default config is reported through the catch below like any
                    // other failure.
                    if (provider2 == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val metadataRepoLoader = provider2.mMetadataLoader
                    val injectThreadPool = metadataRepoLoader as FontRequestEmojiCompatConfig.FontRequestMetadataLoader

                    // The supplied executor is stored in the font loader under the loader's own
                    // lock before load is called, so the loader already holds it when loading
                    // starts.
                    synchronized(injectThreadPool.mLock) {
                        injectThreadPool.mExecutor = executor
                    }
                    provider2.mMetadataLoader.load(androidx.emoji2.text.d_2(loaderCallback, executor))
                } catch (t: Throwable) {
                    // Every failure inside the try, including the cast of the loader, is reported
                    // to the callback once, and the executor is shut down so it accepts no new
                    // tasks.
                    loaderCallback.onFailed(t)
                    executor.shutdown()
                }
            }
        }
    }
}
