/*
 * Shows an exercise preview: a cover image loaded through Glide, a frame animation that can be
 * toggled with a still, and a start button that spins a loading icon while a download coroutine
 * runs. setData stores the exercise, decides whether it is animated and cancels running work; load
 * then sets up the views once, guarded by started, until setData or highlighted resets it. Half a
 * second after load, a cover loader coroutine is started unless one is already active. The frame
 * and download coroutines run on a main-thread scope and are cancelled when the view leaves its
 * window.
 */
package ralrerio.dumbbellapp.homeworkout.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.data.vo.ActionFrames
import bindings.MuscleHighLightBinding
import com.bumptech.glide.Glide
import app.util2.ExerciseIdSets
import app.text.FormatHelper
import app.action.WorkoutCache
import app.debug.actions.ListLambdaHandler
import imagesettings.ImageOptionKeys
import imagesettings.ReplaceSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.locale.ExerciseVo
import muscle.MuscleBindingFactory
import app.workout.ui3.MuscleHighLightCoverLoader
import app.workout.ui3.MuscleVideoDownloader
import app.image.ImagePlayer as PackageChecker
import clicks.ClickUtils

class MuscleHighLightView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    /**
     * Download coroutine started by the start button; checked so repeated taps launch it only
     * once.
     */
    private var animJob: Job? = null

    private var frameJob: Job? = null

    /** The 500 ms wait before [frameJob] starts; new data cancels it. */
    private var frameDelayJob: Job? = null

    @JvmField var data: ExerciseVo? = null

    /**
     * 0 before any play tap, 1 while action frames are shown, 2 once showStill has run.
     */
    @JvmField var state = 0

    /**
     * Set by load before its null check, so a load with no data still blocks further loads until
     * setData clears it.
     */
    private var started = false

    @JvmField var actionFrames: ActionFrames? = null

    /**
     * The factory builds the binding on first access of vb.
     */
    private val bindingLazy: Lazy<MuscleHighLightBinding> =
        lazy(
            MuscleBindingFactory(
                context, this
            )
        )

    private val vb: MuscleHighLightBinding
        get() = bindingLazy.value

    init {
        // Inflate the layout as soon as the view is created
        vb
    }

    /**
     * Declared after the init block, so init must not launch on it because it is still unset
     * there.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @JvmField var animated = true

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animJob?.cancel(null)
        frameJob?.cancel(null)
    }

    fun setData(exerciseData: ExerciseVo?) {
        data = exerciseData
        started = false
        animJob?.cancel(null)
        frameJob?.cancel(null)
        frameDelayJob?.cancel(null)
        val id = exerciseData?.id ?: 0
        // && binds tighter than ||, so this is primaryIds or (not alternateIds and (secondaryIds
        // or not commonIds)); an id in no set gives true, an id only in commonIds gives false, and
        // an id only in alternateIds gives false.
        animated = ExerciseIdSets.primaryIds.contains(id) ||
            !ExerciseIdSets.alternateIds.contains(id) &&
            (ExerciseIdSets.secondaryIds.contains(id) || !ExerciseIdSets.commonIds.contains(id))
    }

    fun load() {
        if (started) {
            return
        }
        started = true
        if (data == null) {
            return
        }
        // Resets to the cover state: cover VISIBLE (0), buttons and preview GONE (8), and any fade
        // or spin on them stopped.
        vb.coverContainer.visibility = 0
        vb.coverOverlay.visibility = 0
        vb.coverImage.visibility = 0
        vb.detailButton.visibility = 8
        vb.playButton.visibility = 8
        vb.previewContainer.animate().cancel()
        vb.previewContainer.visibility = 8
        vb.loadingIcon.clearAnimation()
        vb.loadingIcon.visibility = 8
        val exerciseId = data!!.id
        actionFrames = WorkoutCache.buildActionFrames(exerciseId, 4, animated)
        vb.actionPlayView.setPlayer(PackageChecker(context))
        val url = FormatHelper.buildUrl(exerciseId, "", "", StringBuilder())
        ReplaceSettings.get().init(context.applicationContext)
        val request = Glide.with(context).load(url)
        val options = request.options
        if (options != null) {
            options.set(ImageOptionKeys.replaceEnabled, true)
            if (ReplaceSettings.get().signature != null) {
                options.set(ImageOptionKeys.replaceSignature, ReplaceSettings.get().signature)
            }
        }
        request.into(vb.coverImage)
        // After 500 ms it reads actionFrames and frameJob as they are then, and starts the cover
        // loader only when no earlier one is still active; setData cancels this wait so a stale
        // exercise never starts.
        frameDelayJob = MainScope().launch {
            delay(500L)
            val frames = this@MuscleHighLightView.actionFrames
            val job = this@MuscleHighLightView.frameJob
            if (job == null || !job.isActive) {
                val startTime = System.currentTimeMillis()
                this@MuscleHighLightView.frameJob = scope.launch(
                    block = { MuscleHighLightCoverLoader(exerciseId, this@MuscleHighLightView, frames, startTime).load() },
                )
            }
        }
        // Shows the loading icon in place of the start button, then spins it and fades the preview
        // to half opacity over 300 ms while the download runs.
        ClickUtils.setDelayedClick(vb.startButton, 600L) {
            vb.loadingIcon.visibility = 0
            vb.startButton.visibility = 8
            val job = animJob
            if (job == null || !job.isActive) {
                // Spin the loading icon until the download finishes
                val rotation = RotateAnimation(
                    0f,
                    360f,
                    1,
                    0.5f,
                    1,
                    0.5f,
                )
                rotation.duration = 1000L
                rotation.repeatCount = -1
                rotation.fillAfter = true
                rotation.interpolator = LinearInterpolator()
                vb.loadingIcon.startAnimation(rotation)
                vb.previewContainer.animate().alpha(0.5f).setDuration(300L).start()
                // The rotation is handed to the downloader along with the exercise id.
                animJob = scope.launch(
                    block = MuscleVideoDownloader(exerciseId, rotation, this, null) as suspend CoroutineScope.() -> Unit,
                )
            }
        }
        ClickUtils.setDelayedClick(vb.playButton, 600L) {
            vb.previewContainer.alpha = 1f
            vb.actionPlayView.visibility = 0
            // Toggles between the still and the frames: state 1 switches to the still, any other
            // state loads actionFrames and sets state to 1.
            if (state == 1) {
                showStill()
            } else {
                vb.actionPlayView.setFrames(actionFrames)
                vb.actionPlayView.visibility = 0
                vb.playButton.setImageResource(2131231686)
                state = 1
            }
        }
        ClickUtils.setDelayedClick(vb.detailButton, 600L, ListLambdaHandler(this, 2))
    }

    /** Whether the preview was started, and starting it, under the names the detail button's handler uses. */
    var highlighted: Boolean
        get() = started
        set(value) {
            started = value
        }

    /**
     * Does nothing while started is true; call setData or set highlighted to false first.
     */
    fun refresh() = load()

    fun showStill() {
        vb.actionPlayView.getPlayer()?.stop()
        // INVISIBLE (4) hides the player but keeps its space in the layout, unlike GONE.
        vb.actionPlayView.visibility = 4
        vb.playButton.setImageResource(2131231687)
        state = 2
    }

    /** Starts the highlight (cover and frames) when its page comes into view. */
    fun playHighlightAnimation() = load()

    companion object {
        /** The views of [view]. */
        @JvmStatic
        fun peekBinding(view: MuscleHighLightView): MuscleHighLightBinding = view.vb

        /** The play button's click: shows the action frames, or the still when they play. */
        @JvmStatic
        fun showFrames(view: MuscleHighLightView, button: ImageView) {
            view.vb.previewContainer.alpha = 1f
            view.vb.actionPlayView.visibility = 0
            if (view.state == 1) {
                view.showStill()
            } else {
                view.vb.actionPlayView.setFrames(view.actionFrames)
                button.setImageResource(2131231686)
                view.state = 1
            }
        }
    }
}
