/*
 * Shows exercise details as a two-page pager (an animated preview and a video page) inside a
 * dimmed overlay whose detail panel slides up from the bottom of the screen. inflateViews builds
 * both page views and binds the fields the base class uses. initView then fills the repeat texts,
 * starts the entrance animation and wires the pager and tabs. A three-value state ties back
 * handling to the exit animation: back while shown starts the slide-out, and the real back runs
 * only after it ends. Lifecycle callbacks pause, resume and destroy the preview animation, and
 * configuration changes reapply the detail constraints while keeping child visibilities.
 */
package ralrerio.dumbbellapp.homeworkout.ui.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.util2.ActivityExtKt as Analytics
import app.home.workout.level.LevelHelper
import app.home.workout.ui.listener.AlphaUpdateListener
import app.home.workout.ui.listener.InfoClickListener
import app.home.workout.ui.listener.InfoTabRunnable
import app.home.workout.ui.listener.InfoTabSelectedListener
import com.zaldadex.exercisevideodownloader.ExercisePlayView
import com.zaldadex.workout.framework.utils.VideoSpeedHelper
import com.google.android.material.tabs.TabLayout
import com.cylalor.workoutprocesslib.ui.BaseInfoFragment
import ralrerio.dumbbellapp.homeworkout.R
import v7.DimenUtil as ScreenUtils
import lib.base.process.status.ProcessStatus
import lib.common.app.global.settings.PlayOptions
import v7.ViewUtils
import analytics.ActivityLogger as EventLogger

class MyInfoFragment : BaseInfoFragment() {

    /**
     * NORMAL while shown, HIDING during the exit animation, EXITED once it has ended;
     * onBackPressed reads these to choose between animating out and really going back.
     */
    private val STATE_NORMAL = 0
    private val STATE_HIDING = 1
    private val STATE_EXITED = 2

    private var state = STATE_NORMAL

    companion object {
        const val DEFAULT_PAGE = 0
    }

    private lateinit var animationView: ExercisePlayView
    private lateinit var repeatTitleTv: TextView
    private lateinit var repeatTv: TextView
    private lateinit var detailView: View
    private lateinit var videoView: View
    private lateinit var previewView: View
    /**
     * Maps each child id of the detail container to its visibility; it is filled and read back in
     * onConfigurationChanged, and entries are overwritten per id rather than cleared.
     */
    private var childVisibilities = mutableMapOf<Int, Int>()

    override fun inflateViews() {
        // Both page views are inflated without a parent because the pager adapter adds them to the
        // ViewPager later.
        videoView = LayoutInflater.from(activity).inflate(R.layout.layout_info_video, null)

        previewView = LayoutInflater.from(activity).inflate(R.layout.layout_info_preview, null)
        animationView = previewView.findViewById(R.id.action_view)

        // The web view container sits inside the video page, so it is looked up there, while the
        // other fields go through findViewById.
        webViewContainer = videoView.findViewById(R.id.info_webview_container)
        backButton = findViewById(R.id.info_btn_back)
        actionNameTv = findViewById(R.id.info_tv_action_name) as TextView
        alternationTv = findViewById(R.id.info_tv_alternation) as TextView
        introduceTv = findViewById(R.id.info_tv_introduce) as TextView
        nativeAdLayout = findViewById(R.id.info_native_ad_layout) as ViewGroup
        watchVideoButton = findViewById(R.id.info_btn_watch_video)
        mainContainer = findViewById(R.id.info_main_container) as ConstraintLayout
        repeatTitleTv = findViewById(R.id.info_tv_repeat_title) as TextView
        repeatTv = findViewById(R.id.info_tv_repeat) as TextView
        detailView = findViewById(R.id.info_main_detail_container)
    }


    override fun initData() {
        super.initData()
        videoData = sharedData.currentExercise().videoData
    }


    override fun initView() {
        super.initView()
        mainContainer.setOnClickListener(
            InfoClickListener(
                this
            )
        )

        adjustLayoutHeight()

        // The preview animation starts only when page 0 is current, with a speed looked up by the
        // current action id.
        if (currentPage == 0) {
            animationView.play(
                PlayOptions.isEnabled(),
                sharedData.currentAction.actionId,
                VideoSpeedHelper.getSpeed(sharedData.currentAction.actionId)
            )
        }

        if (isAdded) {
            // Both branches show the same time value. A timed action with time 30 shows "30 s"
            // under the duration title, and any other action shows "30" under the repeat title.
            if (isTimedAction) {
                repeatTitleTv.text = activity!!.getString(R.string.duration)
                repeatTv.text = "${sharedData.currentAction.time} s"
            } else {
                repeatTitleTv.text = activity!!.getString(R.string.repeat)
                repeatTv.text = "${sharedData.currentAction.time}"
            }
        }

        //动画
        Handler(Looper.getMainLooper()).post(Runnable {
            if (!isAdded) return@Runnable
            val animator = ValueAnimator.ofInt(0, 127)
            animator.duration = 300
            animator.addUpdateListener(AlphaUpdateListener(this))
            animator.start()

            // Setting y to the screen height pushes the panel below the screen. Animating
            // translationY back to 0 then slides it up to its laid-out position.
            detailView.y = ScreenUtils.getScreenHeight(activity).toFloat()
            detailView.visibility = View.VISIBLE
            detailView.animate().translationY(0f)
                .setDuration(300).start()
        })

        // Reset on each initView, so onBackPressed starts out ready to run the exit animation.
        state = STATE_NORMAL
        if (!isAdded) return
        // Cleared first so a repeated initView does not add the views twice. The add order fixes
        // page 0 as the preview and page 1 as the video, matching getPageTitle and onPageSelected.
        pages.clear()
        pages.add(previewView)
        pages.add(videoView)

        val view_pager = requireView().findViewById<ViewPager>(R.id.view_pager)
        view_pager.adapter = pagerAdapter
        view_pager.pageMargin = ScreenUtils.dpToPx(activity, 16f)
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Page 0 pauses any playing video. Any other page logs an event, then switches to the
            // video.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    currentPage = 0
                    if (youtubeVideoUtil != null) {
                        youtubeVideoUtil.pause()
                    }

                } else {
                    try {
                        val act = activity
                        // The label is level name, 1-based exercise index, workout id and phase
                        // joined by "->". For example, currentIndex 2 with status 1 yields
                        // "...->3->...->exe", and an unknown status leaves the last part empty. A
                        // failure is only printed, so the page switch still happens.
                        EventLogger.logEvent(
                            act,
                            "exepreview_click_video",
                            "${LevelHelper.getLevelName(
                                Analytics.getWorkoutType(this@MyInfoFragment),
                                Analytics.getWorkoutLevel(this@MyInfoFragment)
                            )}->${sharedData.currentIndex + 1}" +
                                    "->${sharedData.workoutVo.workoutId}->${

                                    when (ProcessStatus.current) {
                                        0 -> {
                                            "ready"
                                        }
                                        1 -> {
                                            "exe"
                                        }
                                        2 -> {
                                            "rest"
                                        }
                                        else -> {
                                            ""
                                        }
                                    }
                                    }"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    currentPage = 1
                    showVideo()
                }
            }
        })

        //tab layout
        if (!isAdded) return

        ViewUtils.getFontSize(activity!!, 18f)

        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.addOnTabSelectedListener(InfoTabSelectedListener(this))
        // Tab 0 is selected before setupWithViewPager binds the tabs to the pager, which takes the
        // tab titles from the adapter.
        tabLayout.getTabAt(0)?.select()
        tabLayout.setupWithViewPager(view_pager)

        Handler(Looper.getMainLooper()).post(
            InfoTabRunnable(
                this
            )
        )
    }

    override fun onReleaseResources() {

    }

    /**
     * Shared with the adapter, which serves these exact views by position.
     */
    private val pages = mutableListOf<View>()
    private val pagerAdapter: ViewPagerAdapter = ViewPagerAdapter()

    /**
     * instantiateItem returns the page view itself as the key, so isViewFromObject can just
     * compare it with the view.
     */
    private inner class ViewPagerAdapter : PagerAdapter() {
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return pages.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            (container as ViewPager).addView(pages[position])
            return pages[position]
        }

        // The view is removed from the pager but stays in pages, so it can be added again when the
        // page comes back.
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            (container as ViewPager).removeView(pages[position])
        }

        // Returns an empty title when the fragment is detached, which keeps the activity!! call
        // below from running without an activity.
        override fun getPageTitle(position: Int): CharSequence {
            if (!isAdded) return ""
            return if (position == 0){
                activity!!.getString(R.string.animation)
            }else{
                activity!!.getString(R.string.video_demo)
            }
        }
    }

    override fun onSetupComplete() {

    }

    /**
     * The background height is set as a fraction of its constraint. Landscape uses 95%. Portrait
     * uses the dialog_info_height dimension divided by 100, so a value of 80 gives 0.8.
     */
    private fun adjustLayoutHeight() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val view_bg = requireView().findViewById<View>(R.id.view_bg)
            (view_bg.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight =
                0.95f
        } else {
            val view_bg = requireView().findViewById<View>(R.id.view_bg)
            (view_bg.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentHeight =
                resources.getDimension(R.dimen.dialog_info_height) / 100
        }
    }

    /**
     * Returns early if detached. Otherwise the black background alpha fades from 127 to 0 while
     * the panel slides down by one screen height, both over 300 ms. When the slide ends, state
     * becomes EXITED and onBackPressed runs again, this time reaching super.
     */
    fun hideWithAnimation() {
        if (!isAdded) return
        state = STATE_HIDING

        //动画切换灯箱
        val animator = ValueAnimator.ofInt(127, 0)
        animator.duration = 300
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            val color = Color.argb(value, 0, 0, 0)
            mainContainer.setBackgroundColor(color)
        }
        animator.start()

        detailView.animate().translationY(ScreenUtils.getScreenHeight(activity).toFloat())
            .setDuration(300)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    state = STATE_EXITED
                    onBackPressed()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
            .start()
    }

    /**
     * Presses during HIDING are ignored, so repeated back presses do not restart the exit
     * animation.
     */
    override fun onBackPressed() {
        if (state == STATE_EXITED) {
            super.onBackPressed()
        } else if (state == STATE_NORMAL) {
            hideWithAnimation()
        }
    }


    /**
     * Cloning the constraint set from the layout and applying it resets the detail container's
     * constraints, visibility included. The children's visibilities are therefore saved first and
     * restored afterwards. The height fraction and click listener are then applied again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isAdded) return
        //记录info_main_detail_container下面所有子view的可见性
        for (i in 0 until requireView().findViewById<ConstraintLayout>(R.id.info_main_detail_container).childCount) {
            val child = requireView().findViewById<ConstraintLayout>(R.id.info_main_detail_container)
                .getChildAt(i)
            childVisibilities[child.id] = child.visibility
        }

        //重新设置info_main_detail_container
        val constraintSet = ConstraintSet()
        constraintSet.clone(activity, R.layout.wp_fragment_info_detail)
        constraintSet.applyTo(detailView as ConstraintLayout)

        //复原各子view的可见性
        for ((key, value) in childVisibilities) {
            // Each child is restored in its own try block, so a failure on one id does not stop
            // the rest.
            try {
                val child = requireView().findViewById<ConstraintLayout>(
                    R.id.info_main_detail_container
                ).findViewById<View>(key)
                child.visibility = value
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        adjustLayoutHeight()
        mainContainer.setOnClickListener(InfoClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The preview animation is destroyed in onDestroy, after the base class has finished its
        // own teardown.
        animationView.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        animationView.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only when the preview page is current, matching the condition under which
        // initView starts it.
        if (currentPage == 0) {
            animationView.resume()
        }
    }

    override fun onStop() {
        super.onStop()
        // Pausing here as well as in onPause keeps the preview animation stopped while the
        // fragment is not visible.
        animationView.pause()
    }

}
