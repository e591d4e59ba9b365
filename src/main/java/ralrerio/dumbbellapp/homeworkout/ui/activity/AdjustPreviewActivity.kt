/*
 * Shows a before-and-after preview of a workout adjustment for one plan day, then sends the user
 * on when they leave. initPresenter works out the target day and loads that day's actions from a
 * cache, a plan store or stored JSON, falling back to defaults. It then builds the adjustment and
 * binds its original and adjusted lists to two RecyclerViews. initListeners runs a signature
 * check, logs an event, styles the header for a failed or other adjust type, sizes item spacing to
 * the screen and swaps in scrolling layout managers. The back button and the null-workout paths
 * all end in openMainOrFinish. initListeners reads the adapters that initPresenter sets, so it has
 * to run after it.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import app.workout.adjust.AdjustResult
import app.workout.adjust.AdjustType
import adjust.AdjustManager as WorkoutAdjuster
import app.media.compat.ConfigAdapter
import app.base.BaseActivity
import strings.BuilderText as BuilderAppender
import strings.BuilderText
import app.root.RootViewFinder
import androidx.appcompat.app.AppCompatActivity as ActivityWrapper
import databinding.ActivityAdjustPreviewBinding
import app.support.AdjustSpacingDecoration
import viewbinding.ActivityViewBindingDelegate as ActivityBindingDelegate
import app.analytics.AnalyticsRegistry
import v7.KeyboardHider
import lambdas.AdjustModeSupplier
import lambdas.AdjustTypeSupplier
import lambdas.WorkoutSupplier
import app.debug.actions.ActivityClickHandler
import app.debug.actions.NavigationClickHandler
import app.debug.actions.ToolbarClickHandler
import plan.MyPlanStore
import app.numbers.NumberText
import app.text.TextJoiner
import app.router.RouterHolder
import strings.StringDecoder
import startup.StartupHelper as AdjustHelper
import guard.SecondIntegrityChecker as SignatureGuard
import app.util2.TextHelper
import app.ui.listeners.ScrollToPositionTask
import views.ViewFinder
import app.action.DayListCache as DefaultPlanActions
import app.action.WorkoutCache

import android.content.Context
import android.content.res.Resources
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.util.action.extensions.EditedWorkoutPlanSp
import androidx.lifecycle.data.vo.ActionListVo
import androidx.lifecycle.data.vo.WorkoutVo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zaldadex.workout.data.model.Workout

import com.zaldadex.workout.framework.utils.AdjustLinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.adapter.AdjustFinishAdapter

import java.util.Arrays

import kotlin.math.pow
import kotlin.math.sqrt

import org.jetbrains.anko.internals.AnkoInternals

class AdjustPreviewActivity: BaseActivity() {
    companion object {
        @JvmField
        val EXTRA_WORKOUT_PLAN_ID = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_DAY = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_ADJUST_TYPE = StringDecoder.decode("", "")

        /**
         * Starts this screen with the plan id and day as intent extras, built by Anko from the
         * key-value pairs.
         */
        fun start(activity: ActivityWrapper, myWorkoutPlanId: Int, day: Int) {
            AnkoInternals.internalStartActivity(activity, AdjustPreviewActivity::class.java,
                arrayOf(
                    StringDecoder.decode("", "") to myWorkoutPlanId,
                    StringDecoder.decode("", "") to day
                )
            )
        }
    }

    /**
     * Supplied lazily, so it is resolved on first access; a null result makes both init methods
     * leave early through openMainOrFinish.
     */
    val workout: Workout? by lazy(WorkoutSupplier(this, 4))

    private var workoutVo: WorkoutVo? = null
    /**
     * Holds the original and adjusted action lists that feed the two adapters; it stays null until
     * initPresenter has a workout.
     */
    var adjustData: AdjustResult? = null
    /**
     * Set only in initPresenter and read again in initListeners, which returns before touching it
     * when there is no workout.
     */
    private lateinit var firstAdapter: AdjustFinishAdapter
    private lateinit var secondAdapter: AdjustFinishAdapter

    // Looks up every view of the layout; a missing required view fails with its resource name
    private val binding by ActivityBindingDelegate bind@{ activity ->
        val rootView = RootViewFinder.find("", "", activity, activity)
        // Updated before each lookup, so when the block below exits early it holds the id of the
        // view that was not found.
        var missingId = 2131362155
        run findViews@{
            val primaryButton = ViewFinder.find(2131362155, rootView) as TextView? ?: return@findViews
            missingId = 2131362178
            val secondaryButton = ViewFinder.find(2131362178, rootView) as TextView? ?: return@findViews
            missingId = 2131362201
            // This lookup and five others only check that the view exists; their results are not
            // passed to the binding.
            ViewFinder.find(2131362201, rootView) as ConstraintLayout? ?: return@findViews
            missingId = 2131362669
            ViewFinder.find(2131362669, rootView) as Guideline? ?: return@findViews
            missingId = 2131362702
            ViewFinder.find(2131362702, rootView) as ImageView? ?: return@findViews
            missingId = 2131362703
            val statusImage = ViewFinder.find(2131362703, rootView) as ImageView? ?: return@findViews
            missingId = 2131362976
            val closeButton = ViewFinder.find(2131362976, rootView) as ImageView? ?: return@findViews
            missingId = 2131363133
            val barLayout = ViewFinder.find(2131363133, rootView) as LinearLayout? ?: return@findViews
            missingId = 2131363134
            ViewFinder.find(2131363134, rootView) as LinearLayout? ?: return@findViews
            missingId = 2131363596
            val adjustedList = ViewFinder.find(2131363596, rootView) as RecyclerView? ?: return@findViews
            missingId = 2131363597
            val originalList = ViewFinder.find(2131363597, rootView) as RecyclerView? ?: return@findViews
            missingId = 2131363967
            val titleText = ViewFinder.find(2131363967, rootView) as TextView? ?: return@findViews
            missingId = 2131363968
            val contentText = ViewFinder.find(2131363968, rootView) as AppCompatTextView? ?: return@findViews
            missingId = 2131363971
            ViewFinder.find(2131363971, rootView) as AppCompatTextView? ?: return@findViews
            missingId = 2131363979
            ViewFinder.find(2131363979, rootView) as AppCompatTextView? ?: return@findViews
            missingId = 2131364075
            val subtitleText = ViewFinder.find(2131364075, rootView) as TextView? ?: return@findViews
            // Throws ClassCastException, not the NullPointerException below, if the root is some
            // other layout.
            rootView as ConstraintLayout
            return@bind ActivityAdjustPreviewBinding(
                primaryButton, secondaryButton, statusImage, closeButton,
                barLayout, adjustedList, originalList, titleText, contentText,
                subtitleText
            )
        }
        // Reached only when a lookup came back null and the run block returned early.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    /**
     * Zero-based day shown in the subtitle, set in initPresenter within 0..29.
     */
    private var dayIndex = 0

    /**
     * Mode 1 targets the next day and leads to the main screen on exit; any other mode shows the
     * workout's own day and simply finishes.
     */
    private val adjustMode: Int by lazy(AdjustModeSupplier(this, 6))
    private val adjustWay: AdjustType by lazy(AdjustTypeSupplier(this, 4))

    /** The adjust mode, day and way under the names the button handlers use. */
    val mode: Int get() = adjustMode
    val day: Int get() = dayIndex
    val adjustType: AdjustType get() = adjustWay

    /** Runs the primary button's action for [mode]. */
    fun applyMode(mode: Int) = openMainOrFinish(mode)

    override fun getLayoutResId() = R.layout.activity_adjust_preview

    /**
     * finish() does not stop this method, so the null-workout branch must return before the
     * workout is dereferenced.
     */
    override fun initPresenter() {
        if (workout == null) {
            openMainOrFinish(adjustMode)
            return
        }
        // Clamped to 0..29, so a workout on day 29 in mode 1 gives 30, which becomes 29.
        dayIndex = (
            if (adjustMode == 1) {
                workout!!.day + 1
            } else {
                workout!!.day
            }).coerceIn(0, 29)
        val workoutId = workout!!.workoutId
        val day = dayIndex
        // Cache entries are keyed by plan id and day, for example "7_3" for plan 7, day 3.
        var vo = WorkoutCache.workoutCache["${workoutId}_$day"]
        if (vo == null) {
            var actions: List<ActionListVo>
            // Negative ids are looked up in MyPlanStore, and an unknown plan yields an empty list.
            if (workoutId < 0L) {
                actions = MyPlanStore.findPlan(workoutId)?.actions ?: ArrayList()
            } else {
                // Edited plans are stored as JSON per workout and day
                val sp = EditedWorkoutPlanSp(workoutId, day)
                val sharedPreferences = sp.context
                    .getSharedPreferences("custom_workout_plan_" + sp.workoutId + "_" + sp.day, Context.MODE_PRIVATE)
                val planActions = sharedPreferences.getString("plan_actions", "") ?: ""
                // An empty string and JSON that fails to parse both give an empty list, which then
                // falls through to the default actions.
                actions = if (planActions.isEmpty()) {
                    ArrayList()
                } else {
                    try {
                        Gson().fromJson(planActions, object : TypeToken<List<ActionListVo>>() {}.type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ArrayList()
                    }
                }
                if (actions.isEmpty()) {
                    actions = DefaultPlanActions.getActions(day, workoutId)
                }
            }
            // The non-null assertion throws if no WorkoutVo can be built. Nothing here stores the
            // new value back into WorkoutCache.
            vo = WorkoutCache.createWorkoutVo(day, actions, workoutId)!!
        }
        workoutVo = vo
        // Built from the workout's own day, not from dayIndex, unlike the cache lookup above.
        adjustData = WorkoutAdjuster.createAdjustment(workout!!.workoutId, workout!!.day, adjustWay)
        // The first adapter shows the original actions and the second the adjusted ones;
        // initListeners later replaces both lists' layout managers.
        firstAdapter =
            AdjustFinishAdapter(adjustData!!.original)
        binding.originalList.let {
            val layoutManager = LinearLayoutManager(this)
            it.layoutManager = layoutManager
            it.adapter = firstAdapter
        }
        secondAdapter =
            AdjustFinishAdapter(adjustData!!.adjusted)
        binding.adjustedList.let {
            val layoutManager = LinearLayoutManager(this)
            it.layoutManager = layoutManager
            it.adapter = secondAdapter
        }
        // Each handler gets this activity and reaches it through mode, day, adjustType and
        // applyMode.
        binding.closeButton.setOnClickListener(ActivityClickHandler(this,2))
        binding.secondaryButton.setOnClickListener(NavigationClickHandler(this,2))
        binding.primaryButton.setOnClickListener(ToolbarClickHandler(this,2))
    }

    override fun initViews() {
        KeyboardHider.hide(this, true)
    }

    override fun initListeners() {
        AdjustHelper.init(this)
        // Verifies the app signature; either the full value or a random-length prefix is compared
        try {
            // A signature shorter than 1354 characters makes substring throw, which the catch
            // below turns into a failure.
            val signature = SignatureGuard.getSignature(this).substring(1323, 1354)
            val signatureBytes = signature.toByteArray(Charsets.UTF_8)
            val expectedBytes = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // With a 31-byte signature, size / 2 is 15, so limit is 0..14; the inclusive loop
                // compares 1 to 15 leading bytes.
                val limit = SignatureGuard.random.nextInt(0, signatureBytes.size / 2)
                var matched = true
                var index = 0
                while (index <= limit) {
                    if (signatureBytes[index] != expectedBytes[index]) {
                        matched = false
                        break
                    }
                    index++
                }
                if (!matched) {
                    SignatureGuard.fail()
                }
            } else if (!Arrays.equals(expectedBytes, signatureBytes)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        // The workout is checked only after the signature check, so that check runs even when the
        // screen is about to close.
        if (workout == null) {
            openMainOrFinish(adjustMode)
            return
        }
        // Mode 0 is logged as 1 and every other mode as 2.
        val from = if (adjustMode == 0) 1 else 2
        val typeKey: String
        val typeSalt: String
        if (adjustWay == AdjustType.FAILED) {
            typeKey = ""
            typeSalt = ""
        } else {
            typeKey = ""
            typeSalt = ""
        }
        val eventValue = TextJoiner.join("", "", StringDecoder.decode(typeKey, typeSalt), NumberText.of(from))
        ConfigAdapter.sendEvent(this, StringDecoder.decode("", ""), eventValue)
        // Only AdjustType.FAILED gets the failure drawables, color and texts; every other type
        // shares the ideal set.
        val adjustFail = (adjustWay == AdjustType.FAILED)
        val background = if (adjustFail) {
            R.drawable.adjust_bg_fail
        } else {
            R.drawable.adjust_bg_ideal
        }
        val progressBar = if (adjustFail) {
            R.drawable.adjust_bar_fail
        } else {
            R.drawable.adjust_bar_good
        }
        val textColor = if (adjustFail) {
            R.color.r_FF3B6A
        } else {
            R.color.r_29D8BA
        }
        val title = if (adjustFail) {
            R.string.workout_adjust_dlg_title_1
        } else {
            R.string.workout_adjust_dlg_title_0
        }
        val content = if (adjustFail) {
            R.string.workout_adjust_dlg_content_1
        } else {
            R.string.workout_adjust_dlg_content_0
        }
        binding.statusImage.setImageResource(background)
        binding.barLayout.setBackgroundResource(progressBar)
        binding.titleText.text = getString(title)
        // The content text is highlighted in the same color as the subtitle, red for a failure and
        // teal otherwise.
        binding.contentText.text = TextHelper.highlight(
            getColor(
                textColor
            ),
            getString(
                content
            )
        )
        // The day is shown one-based, so dayIndex 0 appears as "1".
        val dayText = getString(2131951938, (dayIndex + 1).toString())
        val builder = StringBuilder()
        BuilderAppender.appendTo("", "", dayText, builder)
        binding.subtitleText.text =
            (TextHelper.highlight(
                getColor(
                    textColor
                ),
                getString(
                    R.string.workout_adjust_dlg_subtitle,
                    BuilderText.appendAndGet(builder, "", "")
                )
            ))
        // Both size figures come from Resources.getSystem(), so they describe the whole device
        // rather than this window.
        val size = Resources.getSystem().configuration.smallestScreenWidthDp


        val metrics = Resources.getSystem().displayMetrics
        val screenWidthPixels = metrics.widthPixels
        val screenHeightPixels = metrics.heightPixels
        val xdpi = metrics.xdpi
        val ydpi = metrics.ydpi
        val screenWidthInches = screenWidthPixels / xdpi
        val screenHeightInches = screenHeightPixels / ydpi
        // For example, 1080 by 1920 px at 440 dpi gives 2.45 by 4.36 inches, a diagonal of about
        // 5.01, so the screen is not treated as small.
        val diagonalSize = sqrt(
            screenWidthInches.pow(2) + screenHeightInches.pow(2)
        )
        // Both conditions must hold; a small dp width on a larger panel still gets the wider
        // spacing.
        val is5InchSmallScreen = size <= 400 && diagonalSize <= 5.0f
        val space = if (is5InchSmallScreen) {
            10
        } else {
            15
        }
        val innerSpace = if (is5InchSmallScreen) {
            5
        } else {
            10
        }
        // Both lists get the same decoration, appended at the end of any existing decorations.
        binding.originalList.addItemDecoration(
            AdjustSpacingDecoration(
                space, innerSpace,
                this
            ), -1
        )
        binding.adjustedList.addItemDecoration(
            AdjustSpacingDecoration(
                space, innerSpace,
                this
            ), -1
        )
        // Falls back to 1 when there is no WorkoutVo or no data list.
        val itemCount = workoutVo?.dataList?.size ?: 1
        binding.originalList.let {
            // Replaces the LinearLayoutManager set in initPresenter and re-attaches the same
            // adapter.
            val layoutManager = AdjustLinearLayoutManager(this)
            layoutManager.offset = 1
            layoutManager.millisecondsPerInch = 15000F
            it.layoutManager = layoutManager
            it.adapter = firstAdapter
            // Posted to the view's queue, so it runs after the current pass, once the new layout
            // manager and adapter are in place.
            it.post(ScrollToPositionTask(it, itemCount))
        }
        binding.adjustedList.let {
            val layoutManager = AdjustLinearLayoutManager(this)
            layoutManager.offset = 1
            layoutManager.millisecondsPerInch = 15000F
            it.layoutManager = layoutManager
            it.adapter = secondAdapter
            it.post(ScrollToPositionTask(it, itemCount))
        }
        // The callback is enabled from the start, so back never uses the default finish and always
        // goes through openMainOrFinish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(
            true,
        ) {
            override fun handleOnBackPressed() {
                openMainOrFinish(adjustMode)
            }

        })
    }

    /**
     * Used for the back button, the null-workout exits and applyMode; the parameter shadows the
     * adjustMode property.
     */
    private fun openMainOrFinish(adjustMode: Int) {
        if (adjustMode == 1) {
            // Mode 1 opens the main screen with one extra before finishing.
            val intent = RouterHolder.get().getMainIntent(this).apply {
                putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            startActivity(intent)
            finish()
            // Sent after finish(); the workout id may be null when there was no workout.
            AnalyticsRegistry.instance.notifyActionDone(StringDecoder.decode("", ""), workout?.workoutId)
        } else {
            finish()
        }
    }
}
