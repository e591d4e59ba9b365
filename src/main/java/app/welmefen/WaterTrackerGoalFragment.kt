/*
 * Runs the daily drink-tracking page. On view creation a main-thread coroutine loads today's drink
 * count and shows progress as a wave, a percentage and a count of the goal. It then records one
 * more drink through updateDrinkProgress, which raises drinkCount, animates the percentage, stores
 * the drink and notifies the reminder helper. Coroutines hang off job, which onCreateView creates
 * and onDestroyView cancels, so coroutineContext must not be read before onCreateView.
 */
package app.welmefen

import ralrerio.dumbbellapp.homeworkout.R
import analytics.ActivityLogger
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.debug.actions.ActionRunnable
import app.dispatch.ClickHandler
import app.settings.DialogActionListener
import app.base2.BaseFragment
import com.zaldadex.workout.waterplan.data.WaterRecordManager
import com.zaldadex.workout.waterplan.views.WaveLoadingView
import statusbar.StatusBarUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import numbers.NumberUtils
import app.water.WaterPlanPrefs
import waterplan.CupSizes
import water.WaterTracker as WaterPlanManager
import app.welmefen.DrinkSettingsFragment as WaterPlanSettingFragment
import kotlin.coroutines.CoroutineContext

class WaterTrackerGoalFragment : BaseFragment(), CoroutineScope {

    /**
     * Parent of every coroutine this fragment launches.
     */
    lateinit var job: Job
    lateinit var circleCurrentProcess: TextView
    lateinit var circleProcessTotal: TextView
    lateinit var wpDrinkProgressIcon: ImageView
    lateinit var waveLoadingView: WaveLoadingView
    lateinit var unlockToolbar: Toolbar
    lateinit var wpDrinkUnlockBtn: LinearLayout
    var viewDestroyed = false
    /**
     * Today's drink count, loaded in onViewCreated and raised by one on each updateDrinkProgress
     * call.
     */
    var drinkCount = 0
    val handler = Handler()
    /**
     * Index into the CupSizes tables, read from WaterPlanPrefs.cupIndex. It must be valid for
     * whichever table updateDrinkProgress picks.
     */
    var cupIndex = 0

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val notificationManager = WaterPlanManager.getInstance(_mActivity).getReminderHelper().context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancels the notification with id 100 each time the fragment is created.
        notificationManager.cancel(100)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.waterplan_fragment_track_final, container, false)
        // Each view gets a fresh Job, because the previous one was cancelled in onDestroyView and
        // would reject new coroutines.
        job = Job()
        return root
    }

    override fun onDestroyView() {
        // Stops the coroutine started in onViewCreated so it no longer touches views that are
        // gone.
        job.cancel()
        super.onDestroyView()
    }

    init {
        // The page's toolbar (the support action bar) carries the settings item handled below
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.wp_menu_water_plan, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_waterplan_setting) {
            start(WaterPlanSettingFragment())
        }
        // Every item is reported as handled, not only the settings item.
        return true
    }

    override fun onPause() {
        super.onPause()
        viewDestroyed = true
        // Drops pending callbacks, including the ActionRunnable posted after the progress
        // animation.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        if (viewDestroyed) {
            viewDestroyed = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        WaterPlanManager.getInstance(_mActivity)
        val views = this.view
        if (views != null) {
            wpDrinkProgressIcon = views.findViewById(R.id.wp_drink_progress_icon)
            waveLoadingView = views.findViewById(R.id.wp_wave_loading)
            circleCurrentProcess = views.findViewById(R.id.wp_circle_current_process)
            wpDrinkUnlockBtn = views.findViewById(R.id.wp_drink_unlock_btn)
            unlockToolbar = views.findViewById(R.id.wp_unlocked_toolbar)
            circleProcessTotal = views.findViewById(R.id.wp_circle_process_total)
        }

        cupIndex = WaterPlanPrefs.cupIndex

        // Runs on Dispatchers.Main under job. The isAdded checks skip view work if the fragment
        // was detached before the count came back.
        launch {
            val waterCount = WaterRecordManager.countToday(_mActivity)
            drinkCount = waterCount.toInt()

            if (isAdded) {
                val targetCount = WaterPlanManager.getInstance(_mActivity).goal.getTargetCount()
                // Gives the percentage of the goal, rounded to two places and then truncated: 3
                // drinks of 8 gives 37.5, then 37. Zero drinks gives 0 without dividing.
                val progress = if (drinkCount != 0) {
                    NumberUtils.round(drinkCount.toFloat() * 100 / targetCount, 2).toFloat()
                } else {
                    0f
                }.toInt()

                if (drinkCount >= targetCount) {
                    wpDrinkProgressIcon.setImageResource(R.drawable.ic_drank_complete)
                    // At or past the goal the wave is held at 98 instead of the computed
                    // percentage. Below the goal the wave animation is paused.
                    waveLoadingView.setProgressValue(99 - 1, null)
                } else {
                    wpDrinkProgressIcon.setImageResource(R.drawable.ic_drank)
                    waveLoadingView.setProgressValue(progress, null)
                    val waveAnimator = waveLoadingView.animatorSet
                    waveAnimator?.pause()
                }

                circleCurrentProcess.text = "$progress%"
                val totalStr = getString(R.string.waterplan_drink_times_total, targetCount.toString())
                circleProcessTotal.text = "$drinkCount/$totalStr"
            }

            // Opening the page logs a drink_click event with the extra_from argument (or an empty
            // string) and records one drink through updateDrinkProgress.
            if (isAdded) {
                wpDrinkUnlockBtn.visibility = View.INVISIBLE
                val fromExtra = arguments?.getString("extra_from") ?: ""
                ActivityLogger.log(_mActivity, "drink_click", fromExtra)
                updateDrinkProgress()
            }
        }

        val statusBarHeight = StatusBarUtils.getStatusBarHeight(_mActivity)
        // Posted so the status bar padding is applied after onViewCreated returns.
        unlockToolbar.post(UnlockToolbarRunnable(this, statusBarHeight))

        unlockToolbar.title = resources.getString(R.string.waterplan_drink_dailytitle)
        unlockToolbar.background.alpha = 0
        unlockToolbar.setTitleTextColor(resources.getColor(R.color.md_black_1000))

        val activity = _mActivity as AppCompatActivity
        activity.setSupportActionBar(unlockToolbar)

        unlockToolbar.setNavigationOnClickListener(ClickHandler(this, 6))

        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        wpDrinkUnlockBtn.setOnClickListener(DialogActionListener(this, 7))
    }

    fun updateDrinkProgress() {
        // True only when WaterPlanPrefs.capacityUnit is 0. It picks the cup-size table and the
        // first argument passed to runInBackground below.
        val isWaterPlanEnabled = WaterPlanPrefs.capacityUnit == 0
        val targetCount = WaterPlanManager.getInstance(_mActivity).goal.getTargetCount()

        val p1 = if (drinkCount != 0) {
            NumberUtils.round(drinkCount.toFloat() * 100 / targetCount, 2).toFloat()
        } else {
            0f
        }
        val previousProgress = p1.toInt()

        // The new drink is counted before the new progress is computed. For example, going from 3
        // to 4 of 8 moves the percentage from 37 to 50.
        drinkCount += 1

        val p2 = if (drinkCount != 0) {
            NumberUtils.round(drinkCount.toFloat() * 100 / targetCount, 2).toFloat()
        } else {
            0f
        }
        val newProgress = p2.toInt()

        // At the goal the wave is fixed at 98. Below the goal the running wave animation is
        // cancelled and cleared.
        if (drinkCount >= targetCount) {
            waveLoadingView.setProgressValue(98, false)
        } else {
            waveLoadingView.setProgressValue(newProgress, false)
            val waveAnimator = waveLoadingView.animatorSet
            waveAnimator?.cancel()
            waveLoadingView.animatorSet = null
        }

        // Animates the percentage text from previousProgress to newProgress over 900 ms, starting
        // after a 100 ms delay.
        val animator = ValueAnimator.ofInt(previousProgress, newProgress)
        animator.duration = 900L
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener(CircleProgressUpdater(this))
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The animation can end after the fragment has left, so views are touched only
                // while it is added.
                if (!isAdded) return
                if (drinkCount >= targetCount) {
                    wpDrinkProgressIcon.setImageResource(R.drawable.ic_drank_complete)
                } else {
                    wpDrinkProgressIcon.setImageResource(R.drawable.ic_drank)
                }
                // Posted through handler so that onPause can cancel it.
                handler.postDelayed(ActionRunnable(this@WaterTrackerGoalFragment, 4), 500L)
            }
        })
        animator.startDelay = 100L
        animator.start()

        if (isWaterPlanEnabled) {
            // Stores the drink in the background with the cup size at cupIndex, taken from the
            // table chosen by capacityUnit.
            WaterRecordManager.runInBackground(context!!, 0, CupSizes.ANDROID_CONTAINER_SIZE[cupIndex])
        } else {
            WaterRecordManager.runInBackground(context!!, 1, CupSizes.DRINK_CONTAINER_SIZE[cupIndex])
        }

        // Calls the reminder helper's onAlarmFired after each drink, then refreshes the count text
        // with the new drinkCount.
        WaterPlanManager.getInstance(_mActivity).getReminderHelper().onAlarmFired()
        val totalStr = getString(R.string.waterplan_drink_times_total, targetCount.toString())
        circleProcessTotal.text = "$drinkCount/$totalStr"
    }
}
