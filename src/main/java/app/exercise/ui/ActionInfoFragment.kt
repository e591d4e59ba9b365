/*
 * Shows the details card for the current exercise over the workout screen. It binds the card's
 * views, then builds a pager of two or three pages: tips, muscles when the exercise has variants,
 * and details. Tabs are tied to that pager, and the tips page's ActionPlayView plays only while
 * that page is current. On a rotation it re-applies the layout's constraints while keeping each
 * child's visibility. `state` moves from 0 to `stateHiding` when the card starts its slide-down
 * dismissal, and `onBackPressed` reads it to decide what a back press does.
 */
package app.exercise.ui

import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.actionplayview.ActionPlayView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import analytics.ActivityLogger
import androidx.core.content.ContextCompat as ColorCompat
import app.exercise.base.BaseInfoFragment as BaseWorkoutFragment
import app.binding.FragmentBindingDelegate
import app.cleanup.ResourceReleaser
import app.common.EventKeys
import app.common.EventLiveData
import app.support.StringCase
import appcontext.AppContextHolder
import app.databinding.ActionInfoBinding
import app.display.DimenUtils
import v7.DimenUtil
import v7.DimenUtil as ScreenUtil
import v7.ViewUtils
import app.keyboard.KeyboardHider
import app.exercise.ui.ChipSheetFragment as ObserverFragment
import app.locale.LocaleCodes
import app.locale.LocaleConfig
import logconfig.LogConfig
import app.logging.LoggerHelper
import app.params.decodeString
import app.time.TimeFormat
import app.util2.ExerciseIdSets
import app.video.FontLoader
import app.views.ViewLookup
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.view.FocusAreaView
import ralrerio.dumbbellapp.homeworkout.view.MuscleHighLightView
import ralrerio.dumbbellapp.homeworkout.view.NoScrollViewPager
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.max

class ActionInfoFragment : BaseWorkoutFragment() {

    // binds the fragment's root view, reporting the first missing child view by its resource name
    val binding: ActionInfoBinding by FragmentBindingDelegate { fragment: Fragment ->
        val rootView = fragment.requireView()
        // Each lookup below first stores its id in `id` and then returns from `lookup` on null.
        // After a failure, `id` therefore holds the first missing view, and its resource name goes
        // into the thrown exception. Some views are only checked for presence and are not passed
        // to the binding.
        var id = 2131362109
        run lookup@{
            val headerLayout = ViewLookup.findChildViewById(id, rootView) as LinearLayout? ?: return@lookup
            id = 2131362110
            if (ViewLookup.findChildViewById(id, rootView) as TextView? == null) return@lookup
            id = 2131362211
            if (ViewLookup.findChildViewById(id, rootView) as Guideline? == null) return@lookup
            id = 2131362213
            if (ViewLookup.findChildViewById(id, rootView) as Guideline? == null) return@lookup
            id = 2131362639
            val focusAreaTitleTv = ViewLookup.findChildViewById(id, rootView) as TextView? ?: return@lookup
            id = 2131362725
            if (ViewLookup.findChildViewById(id, rootView) as TextView? == null) return@lookup
            val root = rootView as ConstraintLayout
            id = 2131362734
            if (ViewLookup.findChildViewById(id, rootView) as CardView? == null) return@lookup
            id = 2131362737
            if (ViewLookup.findChildViewById(id, rootView) as TextView? == null) return@lookup
            id = 2131362738
            if (ViewLookup.findChildViewById(id, rootView) as TextView? == null) return@lookup
            id = 2131362739
            if (ViewLookup.findChildViewById(id, rootView) as TextView? == null) return@lookup
            id = 2131362740
            if (ViewLookup.findChildViewById(id, rootView) as TextView? == null) return@lookup
            id = 2131362741
            if (ViewLookup.findChildViewById(id, rootView) as TextView? == null) return@lookup
            id = 2131362744
            val anchorView = ViewLookup.findChildViewById(id, rootView) ?: return@lookup
            id = 2131362745
            val anchorBottomView = ViewLookup.findChildViewById(id, rootView) ?: return@lookup
            id = 2131363059
            val actionIconIv = ViewLookup.findChildViewById(id, rootView) as ImageView? ?: return@lookup
            id = 2131363138
            val startButtonLayout = ViewLookup.findChildViewById(id, rootView) as LinearLayout? ?: return@lookup
            id = 2131363139
            val tabHeaderLayout = ViewLookup.findChildViewById(id, rootView) as ConstraintLayout? ?: return@lookup
            id = 2131363140
            val simpleHeaderLayout = ViewLookup.findChildViewById(id, rootView) as ConstraintLayout? ?: return@lookup
            id = 2131363329
            val contentLayout = ViewLookup.findChildViewById(id, rootView) as LinearLayout? ?: return@lookup
            id = 2131363330
            if (ViewLookup.findChildViewById(id, rootView) as TextView? == null) return@lookup
            id = 2131363611
            val scrollView = ViewLookup.findChildViewById(id, rootView) as ScrollView? ?: return@lookup
            id = 2131363612
            val scrollShadowView = ViewLookup.findChildViewById(id, rootView) ?: return@lookup
            id = 2131363768
            if (ViewLookup.findChildViewById(id, rootView) as TabLayout? == null) return@lookup
            id = 2131363769
            val tabLayout = ViewLookup.findChildViewById(id, rootView) as TabLayout? ?: return@lookup
            id = 2131363816
            val guideLottieView = ViewLookup.findChildViewById(id, rootView) as LottieAnimationView? ?: return@lookup
            id = 2131363819
            val guideLayout = ViewLookup.findChildViewById(id, rootView) as LinearLayout? ?: return@lookup
            id = 2131363820
            val guideMaskView = ViewLookup.findChildViewById(id, rootView) ?: return@lookup
            id = 2131363959
            val exerciseNameTv = ViewLookup.findChildViewById(id, rootView) as TextView? ?: return@lookup
            id = 2131364032
            val exerciseSubtitleTv = ViewLookup.findChildViewById(id, rootView) as TextView? ?: return@lookup
            id = 2131364159
            val topDividerView = ViewLookup.findChildViewById(id, rootView) ?: return@lookup
            id = 2131364174
            val heroRatioView = ViewLookup.findChildViewById(id, rootView) ?: return@lookup
            id = 2131364193
            val tipsLayout = ViewLookup.findChildViewById(id, rootView) ?: return@lookup
            id = 2131364195
            val focusAreaView = ViewLookup.findChildViewById(id, rootView) as FocusAreaView? ?: return@lookup
            id = 2131364202
            if (ViewLookup.findChildViewById(id, rootView) as NoScrollViewPager? == null) return@lookup
            id = 2131364203
            val viewPager = ViewLookup.findChildViewById(id, rootView) as NoScrollViewPager? ?: return@lookup
            return@FragmentBindingDelegate ActionInfoBinding(
                headerLayout, focusAreaTitleTv, anchorView, anchorBottomView,
                actionIconIv, startButtonLayout, tabHeaderLayout, simpleHeaderLayout,
                contentLayout, scrollView, scrollShadowView, tabLayout, guideLottieView,
                guideLayout, guideMaskView, exerciseNameTv, exerciseSubtitleTv, topDividerView,
                heroRatioView, tipsLayout, focusAreaView, viewPager
            )
        }
        // This line is reached only when a lookup fails, because a full match returns from the
        // delegate itself.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException(decodeString("", "") + resourceName)
    }

    /**
     * Maps each child id of `infoLayout` to its visibility. It is filled before constraints are
     * re-applied on rotation and read back afterwards. Children that share an id collapse into one
     * entry.
     */
    val visibilityMap = mutableMapOf<Int, Int>()

    /**
     * `state` 0 means the card is showing, and a back press then dismisses it. `stateHiding` is
     * set by `dismissWithAnimation`, and back presses are ignored while it holds. `stateHidden`
     * makes a back press call `ResourceReleaser.release()`.
     */
    val stateHiding = 1
    val stateHidden = 2
    var state: Int = 0

    /**
     * Pages backing `TabPagerAdapter`, in order: tips, muscle (optional), details. The adapter
     * reads only this list, so it must be filled before the adapter is set on the pager.
     */
    val pageViews = mutableListOf<View>()
    val pagerAdapter = TabPagerAdapter()

    lateinit var actionPlayView: ActionPlayView

    lateinit var titleView: TextView
    lateinit var timeView: TextView

    lateinit var infoLayout: ConstraintLayout
    lateinit var tipsView: View
    lateinit var contentPager: NoScrollViewPager

    lateinit var heroView: View
    lateinit var landscapeAnchorView: View
    var muscleHighlight: MuscleHighLightView? = null

    /**
     * Restored from the saved bundle under `STATE_KEY`. When true, `onStart` calls
     * `onStateRestored` once and then clears it, and `onViewCreated` queues an auto-scroll.
     */
    var flagTips = false

    /**
     * The running auto-scroll animator, replaced on each call to `startAutoScroll`.
     */
    var scrollAnimator: ValueAnimator? = null

    var scrollLocked = false

    @JvmField
    var pageSelected = false

    lateinit var detailPage: View
    lateinit var musclePage: View
    lateinit var tipsPage: View

    /** The page's layout: the card over the dimmed workout, with the tabs of its pages. */
    override fun getLayoutId(): Int = R.layout.action_info_fragment

    override fun onInitView() {
        // The three pages are inflated with no parent and kept for the fragment's life. The pager
        // adds and removes these same view objects rather than re-creating them.
        detailPage = LayoutInflater.from(context).inflate(R.layout.page_action_info_details, null)
        tipsPage = LayoutInflater.from(context).inflate(R.layout.page_tips, null)
        musclePage = LayoutInflater.from(context).inflate(R.layout.page_muscle, null)
        // May be null if the muscle layout has no such view, so later uses go through `?.let`.
        muscleHighlight = musclePage.findViewById(R.id.v_muscle_highlight)
        actionPlayView = tipsPage.findViewById(R.id.action_play_view)

        infoContainer = detailPage.findViewById(2131362743)
        actionHeaderView = findView(2131362725)
        actionNameTv = findView(2131362737) as TextView
        actionInfoTv = findView(2131362738) as TextView
        actionExtraTv = findView(2131362739) as TextView
        actionCardLayout = findView(2131362734) as ViewGroup
        actionBgView = findView(2131362726)
        actionContentLayout = findView(2131362732) as ConstraintLayout
        titleView = findView(R.id.title_text) as TextView
        timeView = findView(R.id.tv_time) as TextView
        infoLayout = findView(R.id.action_info_layout) as ConstraintLayout
        tipsView = findView(R.id.tips_layout3) as View
        val tabLayout = findView(2131363768) as TabLayout
        contentPager = binding.viewPager
        heroView = findView(2131364174) as View

        landscapeAnchorView = findView(R.id.view_hero_ratio_anchor) as View

        val eventKey = EventKeys.key
        val eventLiveData: LiveData<Any?> = EventLiveData()
        // Each emission tells the pager adapter to re-read `pageViews` and the tab titles, with
        // this fragment's lifecycle bounding the observer.
        eventLiveData.observe(this) {
            pagerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds one title per page, using the same variant test that `onViewCreated` uses to add
     * `musclePage`, so its size matches `pageViews`. A null exercise or one with variants gives
     * three titles. When `hasNoVariants` is true there are two.
     */
    fun buildTabTitles(): List<String> {
        return buildList {
            add(getString(R.string.exercise_reps_info))

            val currentExercise = workoutData.currentExercise
            if (currentExercise == null || !ExerciseIdSets.hasNoVariants(currentExercise)) {
                add(getString(R.string.label_equipments))
            }

            add(getString(R.string.label_tips_and_reminders))
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceState)

        // The ratio is computed once now, and again through the `ViewUtils.onLayout` callback once
        // `actionContentLayout` has been laid out.
        ViewUtils.onLayout(actionContentLayout) {
            updateHeroRatio()
        }

        updateHeroRatio()

        // Only tab 0 starts playback here. Any exception from the launch is printed, not rethrown.
        if (currentTabIndex == 0) {
            try {
                if (isAdded) {
                    KeyboardHider.launchWhenResumed(this) {
                        actionPlayView.resume()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (isAdded) {
            // A timed action shows its time through `TimeFormat` plus a suffix. Otherwise the raw
            // number is shown under a different title.
            if (isTimedAction) {
                titleView.text = requireActivity().getString(R.string.warm_up_tips_1)
                timeView.text = TimeFormat.format(workoutData.currentAction.time)
                    .append(decodeString("", "")).toString()
            } else {
                titleView.text = requireActivity().getString(R.string.balance_fan)
                timeView.text = workoutData.currentAction.time.toString()
            }
            titleView.setTextColor(
                ColorCompat.getColor(
                    requireContext(),
                    R.color.color_txt_title
                )
            )
            titleView.isAllCaps = true
        }
        // The outer post defers the `flagTips` check until the current main-thread message has
        // finished. The inner post then waits a further 300 ms before scrolling.
        Handler(Looper.getMainLooper()).post {
            if (flagTips) {
                Handler(Looper.getMainLooper()).postDelayed(
                    ::startAutoScroll,
                    300
                )
            }
        }
        pageSelected = false
        state = 0

        // fill pager
        if (isAdded) {
            with (pageViews) {
                // Cleared first so that running this method again does not add duplicate pages.
                clear()
                add(tipsPage)
                val exInfo = workoutData.currentExercise
                if (exInfo == null || ExerciseIdSets.hasNoVariants(exInfo).not()) {
                    add(musclePage)
                    muscleHighlight?.let {
                        it.setData(workoutData.currentExercise)
                    }
                }
                add(detailPage)
            }
            contentPager.adapter = pagerAdapter
            contentPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
                }

                // `actionPlayView` lives in `tipsPage`, so it plays only when the selected page is
                // that view and pauses on every other page.
                override fun onPageSelected(index: Int) {
                    if (pageViews[index] == tipsPage) {
                        actionPlayView.resume()
                    } else {
                        actionPlayView.pause()
                    }
                }

                override fun onPageScrollStateChanged(p0: Int) {
                }

            })
        }

        // set up tabs
        if (isAdded && workoutData.currentExercise != null) {

            // An exercise without an image keeps the tab header but hides its tab bar.
            if (workoutData.currentExercise!!.image == null) {
                binding.tabLayout.visibility = View.GONE
            }

            binding.simpleHeaderLayout.visibility = View.GONE
            binding.tabHeaderLayout.visibility = View.VISIBLE

            val colorOnPrimary = ColorCompat.getColor(requireContext(), R.color.carbondark_5)
            val typeOnPrimary: Typeface? = FontLoader.load(R.font.roboto_medium, requireContext())

            val colorOnSurface =
                ColorCompat.getColor(requireContext(), R.color.grey_6d6d71)
            val typeOnSurface: Typeface? = FontLoader.load(R.font.roboto_bold, requireContext())

            binding.tabLayout.addOnTabSelectedListener(
                TabStyleListener(
                    this@ActionInfoFragment,
                    colorOnPrimary,
                    typeOnPrimary,
                    colorOnSurface,
                    typeOnSurface
                )
            )

            // A TabLayout's first child is the strip that holds the tab views, so this background
            // sits behind all the tabs.
            binding.tabLayout.getChildAt(0).setBackgroundResource(R.drawable.tabbar_bg_action_info)
            // This builds the tabs from the adapter's count and `getPageTitle`. It must follow
            // `contentPager.adapter` being set above.
            binding.tabLayout.setupWithViewPager(contentPager)

            // Posted so the styler runs after the tabs created by `setupWithViewPager` exist in
            // the view tree.
            binding.tabLayout.post(
                TabTextStyler(
                    this@ActionInfoFragment,
                    colorOnPrimary, typeOnPrimary,
                    colorOnSurface, typeOnSurface
                )
            )

            // `getTabAt` returns null when `currentTabIndex` is beyond the tab count.
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(currentTabIndex), true)
        }

        // hide no need item
        binding.exerciseNameTv.visibility = View.VISIBLE
        actionNameTv.visibility = View.GONE
        binding.exerciseSubtitleTv.visibility = View.GONE
        binding.actionIconIv.visibility = View.GONE

        binding.startButtonLayout.visibility = View.VISIBLE

        // Taps within 600 ms of each other are ignored, so one dismissal starts per burst.
        ViewUtils.debounceClick(binding.startButtonLayout, 600L) {
            dismissWithAnimation()
        }

        binding.exerciseNameTv.text =
            (workoutData.currentExercise?.name)

        val currentLocale = LocaleCodes.get(LocaleConfig.current).lowercase(Locale.ROOT)
        // Only the two locale codes produced by these strings get the tips view and the one-time
        // guide.
        if ((currentLocale == decodeString("", "")) ||
            (LocaleCodes.get(LocaleConfig.current).lowercase(Locale.ROOT) == decodeString("", ""))
        ) {
            if (isAdded) {
                lifecycleScope.launch {
                    tipsView.visibility = View.VISIBLE
                }
            }
            if (!AppSp.hasShownAnimationGuide) {
                // The flag is set before the guide plays, so the guide appears at most once even
                // if this screen is left mid-animation.
                AppSp.hasShownAnimationGuide = true

                // Lottie's `repeatCount` counts extra runs, so the guide plays three times unless
                // it is tapped away first.
                binding.guideLottieView.repeatCount = 2
                binding.guideLottieView.visibility = View.VISIBLE
                binding.guideMaskView.visibility = View.VISIBLE
                binding.guideLottieView.playAnimation()

                ViewUtils.debounceClick(binding.guideLottieView, 600L) {
                    binding.guideLottieView.visibility = View.GONE
                    binding.guideMaskView.visibility = View.GONE
                }

                binding.guideLottieView.addAnimatorListener(FadeOutEndListener(this))
            }
        }

        // customize layout
        val exInfo = workoutData.currentExercise
        // Supported exercises hide the focus-area block. All others, including a null exercise,
        // show it with the current exercise as data.
        if (exInfo != null && ExerciseIdSets.isSupportedExercise(exInfo)) {
            binding.focusAreaTitleTv.visibility = View.GONE
            binding.focusAreaView.visibility = View.GONE
        } else {
            binding.focusAreaTitleTv.visibility = View.VISIBLE
            binding.focusAreaView.visibility = View.VISIBLE

            binding.focusAreaView.setData(workoutData.currentExercise)
        }

        ViewUtils.debounceClick(tipsView, 600L) {
            startAutoScroll()
        }

        val eventName = decodeString("", "")
        val eventValue = decodeString("", "")
        ActivityLogger.log(
            AppContextHolder.get(),
            eventName,
            eventValue
        )
        // `runCatching` swallows any failure while building or sending the log string. When
        // `LogConfig.app` is null, nothing is sent.
        runCatching {
            val str =
                decodeString("", "") + workoutData.currentExercise?.id +
                decodeString("", "") + workoutData.currentExercise?.name
            val app = LogConfig.app
            if (app != null) {
                LoggerHelper.send(app, str.toString(), 12)
            }
        }
    }

    override fun onBackPressed() {
        // A `ChipSheetFragment` open under this tag takes the back press first and is dismissed
        // instead of the card.
        val fragment = fragmentManager?.findFragmentByTag(
            decodeString("", "")
        )
        if (fragment is ObserverFragment) {
            fragment.onDismiss()
            return
        }

        if (state == stateHidden) {
            ResourceReleaser.release()
            return
        }

        // In `stateHiding` neither branch runs, so back presses during the slide-out do nothing.
        if (state == 0) {
            dismissWithAnimation()
        }
    }

    override fun onSetupExtraViews() {}

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The frames are fetched once per data init, before the view work in `onViewCreated`.
        actionFrames = workoutData.getActionFrames(false).frames
        if (savedInstanceState != null) {
            flagTips = savedInstanceState.getBoolean(STATE_KEY, false)
        }
    }

    override fun onSetupExtraListeners() {}

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only `flagTips` survives recreation, under the key held in `STATE_KEY`.
        outState.putBoolean(STATE_KEY, flagTips)
    }

    companion object {

        @JvmField
        val STATE_KEY = decodeString("", "")
    }

    override fun onStart() {
        super.onStart()
        if (flagTips) {
            // Cleared right after use so that later `onStart` calls do not repeat the restore.
            onStateRestored()
            flagTips = false
        }
    }

    override fun onResume() {
        super.onResume()
        // This mirrors the page listener: playback resumes only when tab 0 is current. Both
        // `onPause` and `onStop` pause it again.
        if (currentTabIndex == 0) {
            actionPlayView.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        actionPlayView.pause()
    }

    override fun onStop() {
        super.onStop()
        actionPlayView.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // `getPlayer()` may be null, in which case nothing is stopped.
        actionPlayView.getPlayer()?.stop()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (isAdded.not()) {
            return
        }

        // save children's visibility
        val viewCount = infoLayout.childCount
        // `ConstraintSet.applyTo` also sets each child's visibility from the XML layout.
        // Snapshotting the current visibilities first lets them be put back afterwards.
        for (i in 0 until viewCount) {
            val view = infoLayout.getChildAt(i)
            visibilityMap[view.id] = view.visibility
        }

        val cs = ConstraintSet()

        cs.clone(context, R.layout.action_info_fragment)
        cs.applyTo(infoLayout)

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape the set is applied again after the anchor view's next layout pass.
            landscapeAnchorView.post {
                cs.applyTo(infoLayout)
            }
        } else {
            // A `widthDefault` of 0 is `MATCH_CONSTRAINT_SPREAD`, so in portrait the anchor fills
            // its horizontal constraints.
            cs.getConstraint(R.id.view_hero_ratio_anchor).layout.widthDefault = 0
            cs.applyTo(infoLayout)
        }

        // restore children's visibility
        for ((key, value) in visibilityMap) {
            // `findViewById` returns null for a stored id that no longer matches any child. The
            // resulting exception is caught and printed so the remaining entries are still
            // restored.
            try {
                infoLayout.findViewById<View>(key).visibility = value
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        updateHeroRatio()
        ViewUtils.onLayout(actionContentLayout) {
            updateHeroRatio()
        }
    }

    fun startAutoScroll() {
        if (isAdded.not()) {
            return
        }
        if (view == null) {
            return
        }
        val scrollView = binding.scrollView
        val scrollY = scrollView.scrollY

        val time = 2000
        // This is the largest scroll offset, counting bottom padding. For example, content 2400 px
        // tall in a 1200 px view with no padding gives `endY` = 1200.
        val endY = scrollView.getChildAt(0).height - scrollView.height + scrollView.paddingBottom

        scrollView.setOnTouchListener(ScrollAnimationCancelListener(this, scrollView))
        scrollAnimator = ValueAnimator.ofInt(scrollY, endY)
        scrollAnimator?.let {
            // The duration is two-thirds of a millisecond per pixel. Scrolling from 0 to 1200
            // takes 800 ms. If the view is already past `endY`, the negative result is clamped to
            // 0.
            it.duration = max((endY - scrollY) * time.toLong() / 3000, 0L)
            it.interpolator = DecelerateInterpolator()

            // Each frame sets the scroll offset directly, so the decelerating curve shapes the
            // motion.
            it.addUpdateListener { animation ->
                scrollView.scrollTo(0, animation.animatedValue as Int)
            }

            it.addListener(ScrollLockAnimatorListener(this, scrollView))
            it.start()
        }
    }

    fun updateHeroRatio() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            (heroView.layoutParams as ConstraintLayout.LayoutParams).apply {
                matchConstraintPercentHeight = 0.95f
            }
        } else {
            (heroView.layoutParams as ConstraintLayout.LayoutParams).apply {
                // In portrait the hero's height share is 1 minus width over height. For a 1080 ×
                // 2340 screen that is 1 − 0.4615 ≈ 0.54.
                matchConstraintPercentHeight =
                    1f - ScreenUtil.width(requireActivity()).toFloat() /
                            DimenUtil.height(requireActivity()).toFloat()
            }
        }
    }

    fun dismissWithAnimation() {
        if (isAdded.not()) {
            return
        }
        // Setting this state makes `onBackPressed` ignore presses until the state changes again.
        state = stateHiding

        // The value runs from 127 down to 0 over 300 ms and is passed to `BackgroundColorUpdater`
        // on every frame.
        val backgroundAnim = ValueAnimator.ofInt(127, 0).apply {
            duration = 300
            addUpdateListener(BackgroundColorUpdater(this@ActionInfoFragment))
        }
        backgroundAnim.start()
        infoLayout.animate().apply {
            // The card slides down by `DimenUtils.bottom(context)` pixels over the same 300 ms as
            // the fade, so both finish together before `TransitionEndListener` fires.
            translationY(DimenUtils.bottom(context).toFloat())
            duration = 300
            setListener(TransitionEndListener(
                this@ActionInfoFragment
            ))
        }.start()
    }

    inner class TabPagerAdapter : PagerAdapter() {


        /**
         * The page is removed from the container but stays in `pageViews`, so `instantiateItem`
         * can add the same view back later.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(pageViews[position])
        }

        override fun getCount(): Int {
            return pageViews.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            if (isAdded.not()) {
                // `buildTabTitles` calls `getString`, which needs the fragment to be attached. A
                // detached fragment gets an empty title instead.
                return ""
            }
            return StringCase.capitalizeFirst(buildTabTitles()[position])
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(pageViews[position])
            return pageViews[position]
        }

        /**
         * `instantiateItem` returns the page view itself as the key, so identity comparison is
         * enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }
    }
}
