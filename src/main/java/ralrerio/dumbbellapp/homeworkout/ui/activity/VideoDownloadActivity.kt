/*
 * Shows a panel that slides in over the previous screen and tells the user whether the workout
 * videos for one day are already cached; if they are not, it offers a download, possibly unlocked
 * by a rewarded ad. initListeners runs the entrance animations, selects a tab from mode, wires the
 * buttons and then calls updateDownloadState, which shows either the download layout (with a size
 * estimate or live progress) or the continue layout. Each download batch is keyed by
 * buildVideoKey(day), and DownloadProgressListener ignores callbacks for any other key.
 * saveWatchedReward records a watched ad and then calls startDownload. On the way out, finish
 * saves mode and returns RESULT_OK when the tab change or dataChanged calls for it.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import app.debug.actions.ActionClickListener
import app.debug.actions.GuideClickListener
import app.debug.actions.NavigationClickHandler
import app.debug.actions.OrientationClickListener
import app.debug.actions.ToolbarClickHandler
import app.ads3.AdLoader
import app.ads3.AdLoaderList
import app.ads3.FullscreenAdManager
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.util.DisplayMetrics
import android.view.View
import androidx.core.text.HtmlCompat
import app.base.BaseActivity
import viewbinding.ViewBindingUtils.findRootView
import download.BunchDownloadListener
import com.zaldadex.workout.framework.data.WatchedRewardDay
import com.zaldadex.workout.framework.data.WorkoutSp
import com.zaldadex.workout.framework.utils.WatchRewardAdHelper
import databinding.VideoDownloadBinding
import viewbinding.ActivityViewBindingDelegate
import app.dispatch.ContentSupplier
import dispatch.ListenerFactory
import app.dispatch.ThunkInvoker
import app.download.BatchDownloader
import app.download.DownloadListenerRegistry
import ralrerio.dumbbellapp.homeworkout.R
import app.ui.events.ClickDispatchListener
import events.DialogClickListener
import java.math.BigDecimal
import java.util.Arrays
import app.ui.listeners.SwipeAnimationUpdater
import app.ui.listeners.VideoDownloadCloseListener
import app.ui.listeners.VideoDownloadDismissListener
import app.ui.listeners.VideoFadeUpdater
import app.params.decodeString
import security.IntegrityGuard
import app.settings.ViewClickListener
import app.workout.ui3.WeakDrawableImageSpan
import app.support.GenderSettings
import app.util2.setFullscreen
import app.util2.setTranslucentStatusBar
import app.tables.LookupTables
import text.StringConcat
import v7.DimenUtil
import v7.KeyboardHider
import guard.SecondIntegrityChecker as ChecksumVerifier
import video.VideoDownloadStarter
import app.video.cache.VideoCacheChecks.areVideosCached
import app.video.cache.VideoCacheChecks.isVideoCached
import workouts.isFlagEnabled
import workouts.versionToLevel

/**
 * Layout, binding, tab state and download state all live in this one activity; its listeners reach
 * back into it through the public members.
 */
class VideoDownloadActivity : BaseActivity() {
    val binding by ActivityViewBindingDelegate { activity ->
        VideoDownloadBinding.bind(findRootView("", "", activity, activity))
    }
    /**
     * Close state: 0 means open; onBackPressed moves it to stateClosing and ignores further
     * presses until state equals stateClosed.
     */
    private val stateClosing = 1
    val stateClosed = 2
    var state = 0
    /**
     * When true, finish saves mode and returns RESULT_OK even if the tab did not change.
     */
    var dataChanged = false
    /** Set when the user asked for the download (the ad that unlocks it is being loaded). */
    var downloadStarted = false

    /**
     * Starts from the stored WorkoutSp.weightUnit; finish compares mode against that stored value
     * to tell whether the user switched tabs.
     */
    var mode = WorkoutSp.weightUnit
    val day: Long by lazy(ThunkInvoker(this, 7) as () -> Long)
    /**
     * The JVM name is renamed because the default getter name would clash with the private
     * getVideoIds() method below.
     */
    @get:JvmName("videoIdsValue")
    private val videoIds: List<String> by lazy(ContentSupplier(this, 5) as () -> List<String>)

    /**
     * A single lazily created listener, so the instance registered for a running batch is the same
     * one passed to VideoDownloadStarter.
     */
    private val downloadListener: DownloadProgressListener by lazy(ListenerFactory(this, 4))

    override fun getLayoutResId(): Int {
        return R.layout.video_download
    }

    override fun initListeners() {
        IntegrityGuard.guard(this)

        // 完整性校验
        try {
            // Takes characters 235 through 265 of the string from ChecksumVerifier.readSignature
            // and compares them with the expected bytes. A mismatch, or any exception (for example
            // a string too short for the substring), ends in ChecksumVerifier.fail().
            val signature = ChecksumVerifier.readSignature(this).substring(235, 266)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // If the current millisecond count is even, a prefix of random length is compared byte
            // by byte; otherwise the whole arrays are compared.
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = ChecksumVerifier.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // result holds 134217728 (0x8000000) only when the loop passes end without a
                // mismatch, so the xor is zero only on that path.
                if ((result xor 0x8000000) != 0) {
                    ChecksumVerifier.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                ChecksumVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ChecksumVerifier.fail()
        }

        setFullscreen(this)
        setTranslucentStatusBar(this)
        KeyboardHider.hide(this)

        // 渐变背景layout
        val animator = ValueAnimator.ofInt(0, 127)
        // Fades the background value from 0 to 127 over 300 ms; onBackPressed runs the reverse,
        // 127 to 0.
        animator.duration = 300
        animator.addUpdateListener(VideoFadeUpdater(this, 0))
        animator.start()

        // 动画展开content面板
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait the panel starts just below the bottom edge and slides up to its layout
            // position; in landscape it starts past the right edge and slides left.
            val displayMetrics: DisplayMetrics = resources.displayMetrics
            val screenHeight = displayMetrics.heightPixels
            binding.contentPanel.y = screenHeight.toFloat()
            binding.contentPanel.visibility = View.VISIBLE
            binding.contentPanel.animate().translationY(0f).setDuration(300).start()
        } else {
            val displayMetrics: DisplayMetrics = resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            binding.contentPanel.x = screenWidth.toFloat()
            binding.contentPanel.visibility = View.VISIBLE
            binding.contentPanel.animate().translationX(0f)
                .setDuration(300).start()
        }

        // The flag derived from mode picks the starting tab: left when it is set, right otherwise.
        val male = isFlagEnabled(mode)
        if (male) {
            selectLeftTab()
        } else {
            selectRightTab()
        }
        binding.leftTab.setOnClickListener(NavigationClickHandler(this, 3))
        binding.rightTab.setOnClickListener(ToolbarClickHandler(this, 3))

        binding.actionButton.setOnClickListener(ActionClickListener(this, 1))
        binding.guideButton.setOnClickListener(GuideClickListener(this, 1))

        binding.orientationButton.setOnClickListener(OrientationClickListener(this, 1))

        // The first render for the current day and mode; the tab handlers call render again after
        // changing tabState.
        updateDownloadState(getVideoIds())
    }

    /**
     * Rebuilds every part of the panel that depends on cache state. This is called from
     * initListeners, the tab handlers and DownloadProgressListener, so it must set each view it
     * touches in both branches.
     */
    fun updateDownloadState(videoIds: List<String>) {
        val cached: Boolean = areVideosCached(this, videoIds, isFlagEnabled(mode))
        if (!cached) {
            binding.downloadButton.visibility = View.VISIBLE
            binding.progressBar.progress = 0
            // Shown level is one above versionToLevel(day); for example, a result of 2 displays
            // "3".
            val level = (versionToLevel(day) + 1).toString()
            // A mode of exactly 1 selects the "biga" wording; any other mode selects the "big"
            // wording.
            val text = if (mode == 1) {
                getString(R.string.download_guide_biga, level)
            } else {
                getString(R.string.download_guide_big, level)
            }
            val spanned = HtmlCompat.fromHtml(
                text,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            binding.titleText.text = spanned

            binding.guideButton.visibility = View.VISIBLE
            binding.actionButton.visibility = View.GONE
            binding.hintText.visibility = View.GONE

            // If a batch with this key is already running, the screen shows the in-progress status
            // and attaches the listener instead of offering a new download.
            val isRunning = BatchDownloader.getInstance().runningBatches.value.containsKey(buildVideoKey(day))
            if (isRunning) {
                binding.statusText.setText(R.string.download_status_completed)
                binding.adNotice.visibility = View.GONE

                // 注册监听
                DownloadListenerRegistry.addBatchListener(
                    buildVideoKey(day),
                    downloadListener
                )
            } else {
                // Estimates the remaining download size by summing the table sizes of the videos
                // that are not yet cached.
                val statusPrefix: String = this.getString(R.string.download_status)
                var fileSize = ""
                try {
                    var totalSize = 0L
                    val male: Boolean = isFlagEnabled(mode)
                    for (videoId in videoIds) {
                        val alreadyCached = isVideoCached(this, videoId, male)
                        // 如果文件已经下载,则不计算
                        if (alreadyCached) {
                            continue
                        }

                        // 如果没有,则计算文件大小
                        val videoIdNum = videoId.toInt()
                        // The size table is chosen by the same flag used for the cache check; ids
                        // missing from the table add nothing to the total.
                        val sizes = if (male) LookupTables.primaryValues else LookupTables.secondaryValues
                        if (sizes.containsKey(videoIdNum)) {
                            val sizeBytes = sizes[videoIdNum]!!
                            totalSize += sizeBytes
                        }
                    }

                    // Integer division truncates. For example, 512,000 bytes gives 500 KB and
                    // stays in KB, while 1,362,944 bytes gives 1331 KB, which is shown in MB.
                    val fileSizeKB = (totalSize / 1024).toInt()

                    fileSize = if (fileSizeKB < 1024) {
                        decodeString("", "") + fileSizeKB + decodeString("", "")
                    } else {
                        val fileSizeMb = fileSizeKB / 1024F
                        val bd = BigDecimal(fileSizeMb.toDouble())
                        // Continuing the example: 1331 / 1024 = 1.2998…, which rounds half-even at
                        // two places to 1.30 and prints as 1.3.
                        val setScale = bd.setScale(2, BigDecimal.ROUND_HALF_EVEN)
                        val fileSizeD = setScale.toDouble()

                        decodeString("", "") + fileSizeD + decodeString("", "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val status = "$statusPrefix $fileSize"
                binding.statusText.text = status

                // 广告逻辑
                val watchedDays = WatchRewardAdHelper.WatchRewardSp.watchedRewardTime
                // True when the reward store already holds the key built by formatRewardTime for
                // this day and flag; a null store or null map counts as false.
                val adLimit = watchedDays?.map?.containsKey(
                    WatchRewardAdHelper.formatRewardTime(day, isFlagEnabled(mode))
                ) ?: false
                if (!adLimit) {
                    if (AdLoaderList.isAdsRemoved()) {
                        binding.adNotice.visibility = View.VISIBLE
                    }

                    // Which click handler the download button gets depends on whether a reward was
                    // already recorded for this day and flag.
                    binding.downloadButton.setOnClickListener(ClickDispatchListener(this, 1))
                } else {
                    binding.adNotice.visibility = View.GONE

                    binding.downloadButton.setOnClickListener(ViewClickListener(this, 3))
                }
            }
        } else {
            // All videos are cached, so the layout switches from downloading to continuing the
            // workout.
            binding.guideButton.visibility = View.GONE
            binding.actionButton.visibility = View.VISIBLE
            binding.downloadButton.visibility = View.GONE
            val guide = if (mode == 1) {
                getString(
                    R.string.go_on_moves_guide_biga,
                    (versionToLevel(day) + 1).toString()
                )
            } else {
                getString(
                    R.string.go_on_moves_guide_big,
                    (versionToLevel(day) + 1).toString()
                )
            }
            val text = HtmlCompat.fromHtml(
                guide,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            binding.titleText.text = text
            binding.hintText.visibility = View.VISIBLE
            val hint = StringConcat.build("", "", getString(R.string.go_on_moves_guide), StringBuilder())
            // The icon is a 21 dp square converted to pixels; the drawable needs bounds before an
            // image span can draw it.
            val iconSize = DimenUtil.dpToPx(this, 21f)
            val drawable: Drawable = resources.getDrawable(R.drawable.ic_double_nav)
            drawable.setBounds(0, 0, iconSize, iconSize)
            val span = WeakDrawableImageSpan(drawable, 1)
            val spannable = SpannableString(hint)
            // The image span covers two characters, starting where the marker text first appears
            // in the hint.
            spannable.setSpan(
                span, hint.indexOf(decodeString("", "")),
                hint.indexOf(decodeString("", "")) + 2,
                1
            )
            binding.hintText.text = spannable
        }
    }

    /**
     * Highlights the left tab and shows its content; selectRightTab is the mirror image, so
     * exactly one content view is visible.
     */
    private fun selectLeftTab() {
        binding.leftTab.setBackgroundResource(R.drawable.shape_tab_normal)
        binding.leftContent.visibility = View.VISIBLE

        binding.rightTab.setBackgroundResource(R.drawable.shape_transparent)
        binding.rightContent.visibility = View.GONE
    }

    private fun selectRightTab() {
        binding.rightTab.setBackgroundResource(R.drawable.shape_tab_normal)
        binding.rightContent.visibility = View.VISIBLE

        binding.leftTab.setBackgroundResource(R.drawable.shape_transparent)
        binding.leftContent.visibility = View.GONE
    }

    /** The selected tab (the gender mode) and its actions, under the names the tab handlers use. */
    var tabState: Int
        get() = mode
        set(value) {
            // Only changes mode; the display and the download key follow it only after the caller
            // re-renders or rebuilds the key.
            mode = value
        }

    fun switchToFirst() = selectLeftTab()

    fun switchToSecond() = selectRightTab()

    fun render(videoIds: List<String>) = updateDownloadState(videoIds)

    fun getListData(): List<String> = getVideoIds()

    /**
     * Switches the status to the running text and hides the ad notice before starting, so the
     * panel shows progress at once; progress and completion then arrive through downloadListener.
     */
    fun startDownload() {
        binding.statusText.setText(R.string.download_status_completed)
        binding.adNotice.visibility = View.GONE
        val listener = downloadListener
        VideoDownloadStarter.start(
            buildVideoKey(day),
            getVideoIds(),
            isFlagEnabled(mode),
            listener,
            16
        )
    }

    private fun getVideoIds(): List<String> {
        return videoIds
    }

    /**
     * Packs the day and the mode flag into one key: day 5 gives 50 when the flag is set and 51
     * otherwise. Because of this, the two video sets for the same day are tracked as separate
     * batches.
     */
    fun buildVideoKey(day: Long): Long {
        val abs: Long = if (isFlagEnabled(mode)) {
            0
        } else {
            1
        }
        return day * 10L + abs
    }

    override fun finish() {
        // Turns off the default window transition, because the panel runs its own exit animation.
        overridePendingTransition(0, 0)
        // A result is reported only when the user switched to the other mode and that mode's
        // videos are fully cached, or when dataChanged is set.
        val needReload = mode != WorkoutSp.weightUnit &&
            areVideosCached(this, getVideoIds(), isFlagEnabled(mode))
        val needChanged = dataChanged
        if (needReload || needChanged) {
            GenderSettings.saveUnit(mode)
            setResult(RESULT_OK)
        }
        super.finish()
    }

    /**
     * 退出动画
     */
    override fun onBackPressed() {
        // The first press only starts the exit animation; the activity closes on a later call once
        // state equals stateClosed.
        if (state == stateClosed) {
            super.onBackPressed()
        } else if (state == 0) {
            state = stateClosing

            // 渐变background
            val animator: ValueAnimator =
                ValueAnimator.ofInt(127, 0)
            animator.duration = 300
            // Reverses the entrance fade.
            animator.addUpdateListener(SwipeAnimationUpdater(this, 0))
            animator.start()

            // 动画收起contentPanel
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Slides the panel back off-screen in the direction it entered; the attached
                // listener runs when the slide ends.
                binding.contentPanel.animate().translationY(
                    resources.displayMetrics.heightPixels.toFloat()
                ).setDuration(300).setListener(VideoDownloadCloseListener(this)).start()
            } else {
                binding.contentPanel.animate().translationX(
                    resources.displayMetrics.widthPixels.toFloat()
                ).setDuration(300).setListener(VideoDownloadDismissListener(this)).start()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 页面销毁，移除所有任务
        val adLoader = AdLoader.getInstance(this@VideoDownloadActivity)
        // Passing null removes every pending callback and message on the shared AdLoader handler.
        adLoader.handler.removeCallbacksAndMessages(null)

        // 注销对话框监听器
        DialogClickListener.getInstance().listener = null

        // 释放全屏管理器中的Activity引用
        FullscreenAdManager.getInstance().owner = null

        // 清空AdLoader中的回调和Activity引用
        adLoader.callback = null
        // Clears the references from the shared ad singletons to this activity and its callbacks
        // before the activity goes away.
        adLoader.activity = null
        AdLoader.instance = null
    }

    override fun onPause() {
        super.onPause()
        val adLoader = AdLoader.getInstance(this)
        // Loading is switched off while paused and back on in onResume.
        adLoader.loading = false

        val dialog = DialogClickListener.getInstance().pendingDialog
    }

    override fun onResume() {
        super.onResume()
        val adLoader = AdLoader.getInstance(this)
        adLoader.loading = true

        val dialog = DialogClickListener.getInstance().pendingDialog
    }

    companion object {
        @JvmField
        val TAG: String = decodeString("", "")

        /**
         * Marks the reward key for the activity's day and flag as true, creating an empty map if
         * none exists, and writes the object back through watchedRewardTime. It then starts the
         * download. The next updateDownloadState sees this key and takes the already-watched
         * branch.
         */
        @JvmStatic
        fun saveWatchedReward(activity: VideoDownloadActivity) {
            // 记录下看广告时间
            val instance = WatchRewardAdHelper.WatchRewardSp
            var time = instance.watchedRewardTime
            if (time == null) {
                time = WatchedRewardDay(LinkedHashMap())
            }
            val day = activity.day
            val mode = activity.mode
            val male = isFlagEnabled(mode)
            val savedTime = WatchRewardAdHelper.formatRewardTime(day, male)
            time.map[savedTime] = true
            instance.watchedRewardTime = time

            // 开始download
            activity.startDownload()
        }
    }

    /**
     * Holds the activity directly and compares each callback's key with buildVideoKey of the
     * current day and mode, so events from other batches are ignored.
     */
    class DownloadProgressListener(private val activity: VideoDownloadActivity) : BunchDownloadListener {
        override fun onProgress(
            fbUrl: String,
            currentBytes: Int,
            fileName: String,
            day: Long,
            totalBytes: Int
        ) {
            if (activity.buildVideoKey(activity.day) == day) {
                // Integer percent; for example, 3,000 of 12,000 bytes gives 25.
                val progress = currentBytes * 100 / totalBytes
                activity.binding.progressBar.progress = progress
            }
        }

        override fun onFailed(day: Long, message: String?) {
            if (activity.buildVideoKey(activity.day) == day) {
                // Re-renders first and then overwrites the status, because updateDownloadState
                // itself sets statusText.
                activity.updateDownloadState(activity.getVideoIds())
                activity.binding.statusText.setText(R.string.download_failed)
            }
        }

        override fun onComplete(day: Long) {
            if (activity.buildVideoKey(activity.day) == day) {
                // Re-rendering after completion shows the continue layout if every video is now
                // cached.
                activity.updateDownloadState(activity.getVideoIds())
            }
        }
    }
}
