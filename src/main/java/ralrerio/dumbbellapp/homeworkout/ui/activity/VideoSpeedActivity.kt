/*
 * Shows an exercise video inside a sliding panel over a dimmed backdrop, with a picker of playback
 * speeds from 0.5 to 1.5. initListeners reads the speed index and flags from the intent, loads the
 * video at the matching speed, animates the dim and the panel in, and hands the picker and both
 * buttons to listener objects. Back presses move through the state field: the first press from 0
 * starts the reverse animations, and the base class only handles back once state equals
 * stateClosed. Configuration changes re-apply constraints from two layouts while keeping each
 * child's runtime visibility, and playback follows the lifecycle: play on resume, pause on stop,
 * reset on destroy.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import android.animation.ValueAnimator
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.picker.NumberPickerView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.base.BaseActivity
import app.databinding.VideoSpeedBinding
import app.databinding.VideoSpeedContentBinding
import app.guard.LifecycleGuard
import androidx.activity.ComponentActivity as InflaterSource
import v7.KeyboardHider
import app.locale.LocaleConfig
import app.media.compat.SpeedValueChangedListener
import app.params.decodeString
import app.root.RootViewFinder
import guard.SecondIntegrityChecker as SignatureChecker
import app.settings.ActionClickListener
import app.support.GenderSettings
import app.support.WindowInsetsHelper
import app.ui.listeners.AnimatorEndDispatcher
import app.ui.listeners.AnimatorUpdateDispatcher
import app.ui.listeners.ContextMenuClickListener
import app.ui.listeners.VideoSpeedCloseListener
import app.ui.listeners.VideoSpeedColorListener
import app.util.CommonUtils
import app.util2.setFullscreen
import app.util2.setTranslucentStatusBar
import viewbinding.ActivityViewBindingDelegate
import app.views.ViewLookup
import com.zaldadex.exercisevideodownloader.ExercisePlayView
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import java.util.Arrays

//region Video Player
class VideoSpeedActivity : BaseActivity() {
    // Binds the content view; a missing child view throws with its resource name
    val binding: VideoSpeedBinding by ActivityViewBindingDelegate bind@{ activity: InflaterSource ->
        val rootView = RootViewFinder.findRootView("", "", activity, activity)
        // Holds the id reported when the content view or the overlay is missing; the content-view
        // id is the default because a null contentView skips the whole run block.
        var missingId = 2131361928
        val contentView = ViewLookup.findChildViewById<View>(2131361928, rootView)
        run content@{
            if (contentView != null) {
                // childId is advanced before each lookup, so whichever lookup returns null leaves
                // its own id here for the exception at the end of the block; for example, a
                // missing play view reports 2131361924.
                var childId = 2131361924
                val playView = ViewLookup.findChildViewById(2131361924, contentView) as ExercisePlayView?
                if (playView != null) {
                    childId = 2131362144
                    val leftButton = ViewLookup.findChildViewById(2131362144, contentView) as AppCompatTextView?
                    if (leftButton != null) {
                        childId = 2131362170
                        val rightButton = ViewLookup.findChildViewById(2131362170, contentView) as AppCompatTextView?
                        if (rightButton != null) {
                            val panel = contentView as ConstraintLayout
                            childId = 2131363707
                            val speedPicker = ViewLookup.findChildViewById(2131363707, contentView) as NumberPickerView?
                            if (speedPicker != null) {
                                childId = 2131364104
                                // This view is only checked for presence and is not passed into
                                // VideoSpeedContentBinding.
                                if ((ViewLookup.findChildViewById(2131364104, contentView) as AppCompatTextView?) != null) {
                                    childId = 2131364116
                                    val title = ViewLookup.findChildViewById(2131364116, contentView) as AppCompatTextView?
                                    if (title != null) {
                                        val content = VideoSpeedContentBinding(playView, leftButton, rightButton, panel, speedPicker, title)
                                        val rootLayout = rootView as ConstraintLayout
                                        val overlayView = ViewLookup.findChildViewById<View>(2131363689, rootView)
                                        if (overlayView != null) {
                                            return@bind VideoSpeedBinding(content, rootLayout, overlayView)
                                        }
                                        // The overlay lives in the root, not the content view, so
                                        // its id goes into missingId and return@content jumps to
                                        // the root-level throw below.
                                        missingId = 2131363689
                                        return@content
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a content child is missing; the exception message ends with
                // that child's resource name.
                val resourceName = contentView.resources.getResourceName(childId)
                throw NullPointerException(decodeString("", "") + resourceName)
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException(decodeString("", "") + resourceName)
    }
    /**
     * The same layout is cloned again in onConfigurationChanged to rebuild the root constraints.
     */
    override fun getLayoutResId(): Int = 2131558475

    private val state_collapsed = 1
    val stateClosed = 2
    /**
     * 0 means the panel is open; onBackPressed moves it to state_collapsed, and only stateClosed
     * lets back reach the base class.
     */
    var state = 0

    /**
     * Keyed by child id, so children that share an id, including several without one, overwrite
     * each other and only the last one's visibility is kept.
     */
    private val portraitVisibility = LinkedHashMap<Int, Int>()
    private val landscapeVisibility = LinkedHashMap<Int, Int>()

    private var speed = 1f

    companion object {
        @JvmField
        val EXTRA_SPEED_INDEX = decodeString("", "")
        @JvmField
        val EXTRA_ENABLED = decodeString("", "")
        @JvmField
        val EXTRA_CURRENT_SPEED = decodeString("", "")
        @JvmField
        val EXTRA_LEVEL = decodeString("", "")
        @JvmField
        val keyA = decodeString("", "")

        /**
         * Records only direct children of the group, not deeper descendants.
         */
        @JvmStatic
        fun saveVisibility(map: LinkedHashMap<Int, Int>, group: ViewGroup) {
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                map[child.id] = child.visibility
            }
        }

        @JvmStatic
        fun restoreVisibility(map: LinkedHashMap<Int, Int>, group: ConstraintLayout) {
            for ((id, visibility) in map) {
                try {
                    // A saved id that no longer exists in the group makes findViewById return
                    // null; the resulting exception is printed and the loop goes on with the next
                    // entry.
                    group.findViewById<View>(id).visibility = visibility
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Read once on first access; missing extras or a null intent give 0.
     */
    val initialSpeedIndex by lazy {
        intent?.extras?.getInt(EXTRA_SPEED_INDEX, 0) ?: 0
    }
    private val initialLevel by lazy {
        intent?.extras?.getInt(EXTRA_LEVEL, 0) ?: 0
    }
    private val isEnabled by lazy {
        intent?.extras?.getBoolean(EXTRA_ENABLED, false) ?: false
    }

    override fun initListeners() {
        LifecycleGuard.attach(this)

        // Verify the signing certificate; a mismatch aborts
        try {
            // Takes characters 205 to 235; a shorter signature makes substring throw, which the
            // catch below also treats as a failure.
            val signature = SignatureChecker.getSignature(this).substring(205, 236)
            val actual = signature.toByteArray()
            val expected = "".toByteArray()
            // Even milliseconds compare a random-length prefix byte by byte, while odd ones
            // compare the whole arrays.
            if (System.currentTimeMillis() % 2 == 0L) {
                // The loop checks indices 0 through checkLength inclusive, where checkLength is
                // below half the length of actual.
                val checkLength = SignatureChecker.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > checkLength) {
                        // 134217728 equals 0x8000000, so the xor below is 0 only when every
                        // checked byte matched; a mismatch leaves 16, and 16 xor 0x8000000 is
                        // non-zero, which fails.
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureChecker.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }

        setFullscreen(this)
        setTranslucentStatusBar(this)
        KeyboardHider.hide(this)

        // Converts the index from the intent into the speed that the picker and the player start
        // with.
        speed = VideoSpeedHelper.getSpeedById(initialSpeedIndex)


        // Entrance animation: fade in the dim and slide the panel in
        val brightnessAnimator = ValueAnimator.ofInt(0, 127)
        brightnessAnimator.duration = 300
        // The listener receives each value from 0 up to 127 over 300 ms; the exit runs the same
        // range downwards, so both animations meet at the same end values.
        brightnessAnimator.addUpdateListener(AnimatorUpdateDispatcher(this, 0))
        brightnessAnimator.start()

        // Slide the panel in from the bottom (portrait) or the right edge (landscape)
        if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
            // Setting y to the screen height puts the panel's top at the bottom edge by giving it
            // a translationY; animating translationY back to 0 returns it to its layout position.
            binding.content.panel.y = resources.displayMetrics.heightPixels.toFloat()
            binding.content.panel.visibility = View.VISIBLE
            binding.content.panel.animate()
                ?.translationY(0f)
                ?.setDuration(300)
                ?.start()

        }else{
            binding.content.panel.x = resources.displayMetrics.widthPixels.toFloat()
            binding.content.panel.visibility = View.VISIBLE
            binding.content.panel.animate()
                ?.translationX(0f)
                ?.setDuration(300)
                ?.start()
        }




        binding.content.panel.let {
            // Clips the panel's children to the outline of its background, so content follows the
            // background's shape.
            it.outlineProvider = ViewOutlineProvider.BACKGROUND
            it.clipToOutline = true
        }




        // Passes the start index, the derived speed and a flag computed from GenderSettings.state.
        binding.content.playView.loadVideo(initialSpeedIndex,speed,CommonUtils.isFlagEnabled(GenderSettings.state))

        val speeds = floatArrayOf(0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.4f, 1.5f)
        // The listener gets the same array, so it can turn a picker index back into a speed.
        binding.content.speedPicker.setOnValueChangedListener(
            SpeedValueChangedListener(this, speeds))


        // Delay setting data to allow view to initialize
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            binding.content.speedPicker.minValue = 0
            // Eleven speeds give picker values 0 through 10.
            binding.content.speedPicker.maxValue = speeds.size - 1
            // Labels read like "0.5 X" and "1.0 X", following Float.toString.
            val displayedValues = speeds.map { "$it X" }.toTypedArray()
            binding.content.speedPicker.displayedValues = displayedValues
            // Exact float match: speed 1.0f selects index 5; a speed not in the array gives -1,
            // which is raised to 0 and shows 0.5 X.
            binding.content.speedPicker.value = speeds.indexOfFirst { it == speed }.coerceAtLeast(0)
            binding.content.speedPicker.isNestedScrollingEnabled = false
        }

        if(isEnabled){
            binding.content.title.text = getString(2131952073)
        }else{
            binding.content.title.text = getString(2131952073)
        }


        binding.content.leftButton.setOnClickListener(ContextMenuClickListener(this, 0))
        binding.content.rightButton.setOnClickListener(ActionClickListener(this, 1))
    }

    override fun finish() {
        super.finish()
        // Disables the window transition, so the slide-out animations are the only exit motion.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
            if (state == stateClosed) {
                super.onBackPressed()
            } else if (state == 0) {
                binding
                binding
                // Set before the animations start, so a second back press during the exit matches
                // neither branch and is ignored.
                state =  state_collapsed
                // Exit animation - reverse of entrance
                val brightnessAnimator = ValueAnimator.ofInt(127, 0)
                brightnessAnimator.duration = 300
                brightnessAnimator.addUpdateListener(VideoSpeedColorListener(this))
                brightnessAnimator.start()

                // Slide the panel out
                if(resources.configuration.orientation ==  Configuration.ORIENTATION_PORTRAIT){
                    binding.content.panel.animate()
                        ?.translationY(resources.displayMetrics.heightPixels.toFloat())
                        ?.setDuration(300)
                        ?.setListener(VideoSpeedCloseListener(this))
                        ?.start()
                }else{
                    // The landscape exit ends through AnimatorEndDispatcher, while the portrait
                    // exit uses VideoSpeedCloseListener.
                    binding.content.panel.animate()
                        ?.translationX(resources.displayMetrics.widthPixels.toFloat())
                        ?.setDuration(300)
                        ?.setListener(AnimatorEndDispatcher(this, 0))
                        ?.start()
                }

            }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {

        WindowInsetsHelper.apply(this)


        // Writes the new orientation and the app's locale into the current resources before super
        // runs, so later resource lookups use both.
        resources.configuration.orientation =  newConfig.orientation
        resources.configuration.locale =   LocaleConfig.currentLocale
        resources.updateConfiguration( resources.configuration, resources.displayMetrics)




        super.onConfigurationChanged(newConfig)

        // ConstraintSet.applyTo also applies the visibility stored in the set, so each child's
        // current visibility is saved first and put back afterwards.
        saveVisibility(portraitVisibility, binding.root)
        ConstraintSet().apply {
            // The layout is inflated with the updated configuration, so orientation-specific
            // versions of it supply the new constraints.
            clone(this@VideoSpeedActivity, 2131558475)
            applyTo(binding.root)
        }
        restoreVisibility(portraitVisibility, binding.root)

        // --- Panel ---
        saveVisibility(landscapeVisibility, binding.content.panel)
        // The same save, apply and restore sequence runs for the panel with its own layout and
        // map.
        ConstraintSet().apply {
            clone(this@VideoSpeedActivity, 2131558476)
            applyTo(binding.content.panel)
        }
        // Failures here are caught and printed, leaving the new constraints in place.
        try {
            restoreVisibility(landscapeVisibility, binding.content.panel)
        }catch (e: Exception){
            e.printStackTrace()
        }

    }



    override fun onDestroy() {
        super.onDestroy()
        // Releases the player when the activity is destroyed.
        binding.content?.playView?.reset()
    }


    override fun onResume() {
        super.onResume()
        // Resumes playback whenever the activity comes back to the foreground.
        binding.content?.playView?.play()
    }

    override fun onStop() {
        super.onStop()
        // Pauses once the activity is no longer visible; onResume starts playback again.
        binding.content?.playView?.pause()
    }
}
//endregion
