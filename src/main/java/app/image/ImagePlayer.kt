/*
 * Plays a list of image frames as a looping animation inside an ActionPlayView. FrameTask decodes
 * each frame on a single background thread and posts the bitmap to FrameHandler on the looper of
 * the thread that built the player. The handler shows the bitmap and submits the task for the next
 * frame, which keeps the loop going. currentIndex and pendingTasks are shared by those two
 * threads, and setPaused clears both queues before it starts a new chain. After stop the executor
 * is shut down and the handler dropped, so no further frames are scheduled.
 */
package app.image

import ralrerio.dumbbellapp.homeworkout.R
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.actionplayview.ActionPlayView
import androidx.lifecycle.data.vo.ActionFrames
import com.google.android.decode.AoeUtils
import imagestream.WrappedInputStream
import player.ActionPlayer as PlayerBase
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean

class ImagePlayer(themedActivity: Context) : PlayerBase(themedActivity) {
    private var actionFrames = ActionFrames(emptyList())
    private var actionView: ActionPlayView? = null
    private var imageView: ImageView? = null
    private var handler: FrameHandler? = null
    /**
     * One worker thread runs the FrameTasks one after another, in the order they are submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Maps each submitted task to its Future so cancelTasks can stop it. It is concurrent because
     * tasks remove themselves on the worker thread while the caller's thread iterates and clears
     * the map.
     */
    private val pendingTasks = ConcurrentHashMap<FrameTask, Future<*>>()

    /**
     * Index of the next frame to load. It is volatile because setActionFrames writes it on the
     * caller's thread and FrameTask writes it on the worker thread.
     */
    @Volatile
    private var currentIndex = 0

    private var paused = false

    init {
        // Looper.myLooper() is null on a thread without a looper, so the player must be built on a
        // looper thread; frames are shown on that thread.
        handler = FrameHandler(Looper.myLooper()!!)
    }

    override fun attachView(playView: ActionPlayView) {
        actionView = playView
        // The mask view is added before the frame view, so it comes earlier in the parent's child
        // order.
        if (actionView!!.show2DWatermark) {
            val watermark = ImageView(context)
            watermark.setImageResource(R.drawable.image2dmask)
            actionView!!.addView(watermark)
            // Layout params are read after addView, because addView fills in the parent's default
            // params and a view that has not been added has none.
            val layoutParams = watermark.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        imageView = ImageView(context)
        actionView!!.addView(imageView)
        imageView?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        imageView?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override val isPlaying: Boolean
        get() = paused

    override fun setActionFrames(frames: ActionFrames?) {
        var frames: ActionFrames? = frames
        if (frames == null) {
            return
        }
        // Frames with a nonzero type are replaced by entry 0 of downloadedActionFramesMap. If that
        // entry is absent the call returns and the current frames stay.
        if (frames.type != 0) {
            frames = frames.downloadedActionFramesMap[0] as ActionFrames?
        }
        if (frames == null) {
            return
        }
        actionFrames = frames
        currentIndex = 0
        // Frame 0 is shown at once, then currentIndex becomes 1 so the first background task loads
        // frame 1. A failure here is only printed, and playback still starts.
        try {
            val frame = actionFrames.getFrame(currentIndex)
            val bitmap = loadBitmap(frame.url)
            if (bitmap != null) {
                showBitmap(bitmap)
            }
        } catch (t: Exception) {
            t.printStackTrace()
        }
        currentIndex++
        setPaused(false)
    }

    override fun resume() {
        // Restarts from frame 0. setActionFrames already calls setPaused(false), and this second
        // call cancels that task and submits a fresh one.
        setActionFrames(actionFrames)
        setPaused(false)
    }

    override fun pause() {
        setPaused(true)
    }

    override fun stop() {
        Log.v(TAG, "stop")
        paused = false
        setPaused(true)
        // The handler is cleared and the executor shut down, so a task or message still in flight
        // cannot schedule another frame, and playback cannot start again after stop.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        if (!executor.isShutdown) {
            executor.shutdownNow()
        }
        showBitmap(null)
        // Removes every child of the parent, including the watermark added in attachView.
        if (imageView?.parent != null) {
            try {
                (imageView?.parent as ViewGroup).removeAllViews()
            } catch (t: Exception) {
                t.printStackTrace()
            }
        }
        cancelTasks()
    }

    fun cancelTasks() {
        val it: MutableIterator<Map.Entry<FrameTask, Future<*>>> =
            pendingTasks.entries.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            val task = entry.key
            val future = entry.value
            // The flag is set as well as cancelling the future, because FrameTask checks it before
            // and after decoding and recycles a bitmap that arrives late.
            task.running.set(false)
            future.cancel(true)
        }
        pendingTasks.clear()
    }

    fun loadBitmap(url: String): Bitmap? {
        var bitmap: Bitmap? = null
        var `in`: InputStream? = null
        var message = ""
        try {
            var bytes: ByteArray? = null
            // The asset prefix may appear anywhere in the url. Any other value is opened as a file
            // path, and its bytes pass through AoeUtils.decodeStream before decoding.
            val isLocalFile = !TextUtils.isEmpty(url) && url.indexOf("file:///android_asset/") >= 0
            `in` = openImageStream(context, url, isLocalFile)
            bitmap = if (isLocalFile) {
                BitmapFactory.decodeStream(WrappedInputStream(`in`))
            } else {
                bytes = AoeUtils.decodeStream(`in`)
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            message = "图片解密失败-OOM-" + e.javaClass + " " + e.message
        } catch (e: IOException) {
            e.printStackTrace()
            message = "图片解密失败-IO-" + e.javaClass + " " + e.message
        } catch (t: Exception) {
            t.printStackTrace()
        } finally {
            if (`in` != null) {
                try {
                    `in`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            Log.e(TAG, "loadBitmap: $message")
        }
        return bitmap
    }

    fun showBitmap(newBitmap: Bitmap?) {
        var oldBitmap: Bitmap? = null
        // The old bitmap is detached from the view before it is recycled, so the view does not
        // keep a recycled bitmap. Passing null clears the view and recycles what it showed.
        if (imageView?.drawable != null && (imageView?.drawable as BitmapDrawable).bitmap != null && !(imageView?.drawable as BitmapDrawable).bitmap.isRecycled) {
            oldBitmap = (imageView?.drawable as BitmapDrawable).bitmap
            imageView?.setImageBitmap(null)
        }
        if (newBitmap != null && !newBitmap.isRecycled) {
            imageView?.setImageBitmap(newBitmap)
        }
        if (oldBitmap != null && !oldBitmap.isRecycled) {
            oldBitmap.recycle()
        }
    }

    fun setPaused(paused: Boolean) {
        Log.v(TAG, "setPaused=$paused")
        // Queued frame messages and pending tasks are dropped before a new task is submitted, so
        // earlier chains stop feeding frames.
        handler?.removeMessages(0)
        cancelTasks()
        if (!paused) {
            // isPlaying returns this field.
            this.paused = true
            // Once the executor is shut down by stop, nothing is submitted.
            if (executor.isShutdown) {
                return
            }
            val task = FrameTask()
            val future = executor.submit(task)
            pendingTasks[task] = future
        } else {
            this.paused = false
        }
    }

    inner class FrameHandler(looper: Looper) :
        Handler(looper) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                // Shows the frame the worker decoded, then queues the task for the next frame,
                // which keeps the loop going.
                val bitmap = msg.obj as Bitmap
                showBitmap(bitmap)
                if (executor.isShutdown) {
                    return
                }
                val task = FrameTask()
                val future = executor.submit(task)
                pendingTasks[task] = future
            } else {
                super.handleMessage(msg)
            }
        }
    }

    inner class FrameTask : Runnable {
        val running = AtomicBoolean(true)

        override fun run() {
            if (!running.get()) {
                return
            }
            // Wraps to the first frame; for example, with 3 frames index 3 becomes 0.
            if (currentIndex >= actionFrames.size()) {
                currentIndex = 0
            }
            // With one frame or none nothing is loaded, so the frame shown by setActionFrames
            // stays and the loop ends.
            if (actionFrames.size() > 1) {
                val frame = actionFrames.getFrame(currentIndex)
                // A failed decode returns here, which ends the loop and leaves this task in
                // pendingTasks until the next cancelTasks.
                val bitmap = loadBitmap(frame.url) ?: return
                if (!running.get()) {
                    bitmap.recycle()
                    return
                }
                val message = Message.obtain()
                message.what = 0
                message.obj = bitmap
                handler?.removeMessages(0)
                // The delay is the rate of the frame before currentIndex, the one now on screen.
                // With 3 frames, loading frame 0 waits for frame 2's rate, and loading frame 1
                // waits for frame 0's rate.
                handler?.sendMessageDelayed(
                    message,
                    actionFrames.getFrame(if (currentIndex == 0) actionFrames.size() - 1 else currentIndex - 1).rate.toLong()
                )
                currentIndex++
            }
            pendingTasks.remove(this)
        }
    }

    companion object {
        private const val TAG = "ImagePlayer"

        @JvmStatic
        @Throws(IOException::class)
        fun openImageStream(context: Context, url: String, isLocalFile: Boolean): InputStream {
            var `in`: InputStream
            if (isLocalFile) {
                `in` = context.assets.open(
                    url.substring(
                        url.indexOf("file:///android_asset/") + 22
                    )
                )
            } else {
                `in` = FileInputStream(url)
            }
            return `in`
        }
    }
}
