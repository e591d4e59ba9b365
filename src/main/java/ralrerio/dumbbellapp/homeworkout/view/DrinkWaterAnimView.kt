/*
 * Shows a drink-water progress animation: a Lottie view plays while a percent text counts from the
 * previous cup's share of the target to the next cup's share. The drink-water screen assigns the
 * view parts and either a DrinkWaterListener or an ActionCallback; setting the callback wraps it
 * into the listener. The companion's animateProgress does the work, and playAnimation is the
 * callback-based entry point. The listener is dropped when the view leaves the window.
 */
package ralrerio.dumbbellapp.homeworkout.view

import strings.StringDecoder
import callback.DrinkWaterAnimatorListener
import callback.DrinkWaterListener
import app.workout.ui3.DrinkWaterUpdateListener
import app.workout.ui3.ActionCallback
import callback.DrinkWaterListener as DrinkWaterTarget
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import numbers.NumberUtils as MathUtil
import ralrerio.dumbbellapp.homeworkout.R

class DrinkWaterAnimView(context: Context,
                         attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * The lateinit views are assigned from outside, so using them before then throws. Inside
     * animateProgress that exception is caught and only printed.
     */
    lateinit var lottieView: LottieAnimationView
    lateinit var percentText: TextView
    var iconView: ImageView? = null
    var waveView: View? = null
    var listener:DrinkWaterListener? = null

    /** Parts the drink-water screen finds in this view and sets itself. */
    lateinit var indicatorView: View
    lateinit var cupImage: ImageView

    /** The percent text ([percentText]), under the name the drink-water screen sets it by. */
    var countText: TextView
        get() = percentText
        set(value) {
            percentText = value
        }

    /** Told (onFinished) when the drink animation has ended: the drink-water screen's form of [listener]. */
    var callback: ActionCallback? = null
        set(value) {
            field = value
            // Setting a callback replaces any listener with a wrapper, and setting null clears the
            // listener too.
            listener = value?.let { CallbackListener(it) }
        }

    /**
     * Adapts an ActionCallback to DrinkWaterListener by turning the animation-end event into
     * onFinished.
     */
    private class CallbackListener(private val callback: ActionCallback) : DrinkWaterListener {
        override fun onDrinkAnimationEnd() = callback.onFinished()
    }

    init {
        // Inflates the layout with this view as its parent, so its children are added directly to
        // this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_drink_water_anim_view, this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the listener so that no end event is passed on after the view is detached.
        listener = null
    }

    /**
     * Uses reflection to read a field of the Lottie view and set a boolean field on that field's
     * object to true. getDeclaredField only searches the exact runtime class, not its
     * superclasses.
     */
    private fun setEnableAnimate(view: LottieAnimationView) {
        try {
            val vClass = view.javaClass
            val i = vClass.getDeclaredField(StringDecoder.decode("", ""))
            i.isAccessible = true
            val obj = i.get(view)

            val oClass = obj.javaClass
            val innerField = oClass.getDeclaredField(StringDecoder.decode("", ""))
            innerField.isAccessible = true
            innerField.set(obj, true)


        } catch (e: IllegalAccessException) {
            // Every failure is printed and swallowed, so the animation still plays without this
            // flag.
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        const val INITIAL_INDEX = 0

        /** [animateProgress] from cup [prevIndex] of [targetCount], telling [callback] at the end. */
        fun playAnimation(view: DrinkWaterAnimView, callback: ActionCallback, prevIndex: Int, targetCount: Int) {
            view.callback = callback
            // The callback setter has just made the listener a CallbackListener, so this call goes
            // ahead with it as the target.
            view.listener?.let { animateProgress(view, it, prevIndex, targetCount) }
        }

        // from 0 start
        fun animateProgress(view: DrinkWaterAnimView, drinkTarget: DrinkWaterTarget,prevIndex: Int, targetCount: Int) {
            // Installs drinkTarget as the listener, which overwrites any wrapper that
            // playAnimation set.
            try {
                view.listener = drinkTarget
                view.setEnableAnimate(view.lottieView)

                view.lottieView.apply {
                    // Plays the Lottie animation at 0.9 speed at the same moment that the counting
                    // is scheduled.
                    speed = 0.9f
                    playAnimation()
                }
                // Both ends are percentages rounded to 2 decimals. For example, prevIndex 2 with a
                // target of 8 gives 25.0 and 37.5. A prevIndex of -1 makes the target 0.
                var curProgress = if(prevIndex != INITIAL_INDEX) MathUtil.round((prevIndex)*100/targetCount.toFloat(), 2).toFloat() else 0f
                val targetProgress = if (prevIndex + 1 != 0) MathUtil.round((prevIndex+1)*100/targetCount.toFloat(), 2).toFloat() else 0f

                view.percentText.setText("${curProgress.toInt()}%")
                // The ends are truncated to whole numbers, so 25.0 to 37.5 counts as whole numbers
                // from 25 to 37.
                val animator = ValueAnimator.ofInt(curProgress.toInt(), targetProgress.toInt())
                animator.duration = 1000L
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.addUpdateListener( DrinkWaterUpdateListener(view))
                animator.addListener(DrinkWaterAnimatorListener(view, 0))
                // The counting starts 500 ms after the text is set and lasts 1000 ms, with an
                // ease-in-out curve.
                animator.startDelay = 500L
                animator.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
