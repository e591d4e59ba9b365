/*
 * Shows one workout stage as a page: a header with the stage's icon, color, labels and overall
 * percent, above a list of days backed by StageRecyclerAdapter. Subclasses only swap the stage id
 * and type. onInitData binds the views once, fills the header, then schedules a delayed scroll to
 * the next day to do. onResume and onMessageEvent recompute the percent and add or drop a
 * completion footer. Row taps open MyWorkoutInstructionActivity for that day, sometimes first
 * through a speed dialog. The rule "last day with progress, plus one if that day is at 100%" is
 * repeated in onInitData, onItemClick and onMessageEvent and must stay in step across them.
 */
package app.workout.ui2

import app.base2.BaseFragment as BaseWorkoutFragment
import androidx.core.content.ContextCompat as ColorCompat
import app.dialogs.PlaybackSpeedDialog
import app.dispatch.ActionAdapterSource
import app.dispatch.LazyAction
import app.dispatch.ProgressCallbackSupplier
import app.dispatch.RefreshSource
import numbers.NumberFormatter
import app.numbers.NumberText
import app.params.decodeString
import app.settings.ClickAction
import app.settings.TipCallback
import app.premium.PremiumState
import app.support.WindowInsetsHelper
import app.tables.WorkoutAdjustments
import app.text.FormatHelper
import app.text.TextJoiner
import app.util2.CodeLabelHelper
import app.util2.logFragmentError
import app.view.setLock2
import app.workout.ui2.PagerTabsFragment as StagePagerFragment
import toast.ToastHelper
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zaldadex.workout.framework.data.WorkoutProgressSp
import com.zaldadex.workout.framework.data.WorkoutSp
import com.cytevex.widget.RoundProgressBar
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity
import ralrerio.dumbbellapp.homeworkout.ui.adapter.SnappingLinearLayoutManager
import ralrerio.dumbbellapp.homeworkout.ui.adapter.StageRecyclerAdapter
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class StageIndexFragment : BaseWorkoutFragment(),
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * These views are assigned only in onInitData. Reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stageImage: ImageView
    lateinit var lockedOverlay: View
    lateinit var colorBar: View
    lateinit var stageBadge: ImageView
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    lateinit var countText: TextView
    lateinit var progressBar: RoundProgressBar
    lateinit var progressText: TextView
    lateinit var stageList: RecyclerView
    lateinit var layoutManager: SnappingLinearLayoutManager

    /**
     * Default stage id source, evaluated on first read. The three subclasses override getStageId
     * with their own lazies, so this value is used only by a page that keeps the base getStageId.
     */
    val stageIdLazy = lazy(CertsSource(0))

    open fun getStageId(): Long {
        // The supplier's value is only known to be a Number, so it is widened here. A non-numeric
        // value would throw ClassCastException.
        return (stageIdLazy.value as Number).toLong()
    }

    open fun getStageType(): Int {
        // Defaults to the page index, which is 0 here. The subclasses return 0, 1 or 2 directly.
        return getStageIndex()
    }

    /** The page's place among the stage pages (0, 1, 2), for pages that name it so. */
    open fun getStageIndex(): Int = 0

    /** Runs once the page's header is filled in, before the list scrolls to the current day. */
    open fun onStageReady() {
    }

    /**
     * Final, so every stage page inflates the same layout and the view ids looked up below always
     * come from it.
     */
    final override fun getLayoutId(): Int {
        return R.layout.exercise_page3
    }

    val adapterLazy = lazy(RefreshSource(this, 5))
    /**
     * The adapter is built on first access and cast each time. Every list, footer and click path
     * goes through this one instance.
     */
    val stageAdapter: StageRecyclerAdapter
        get() = adapterLazy.value as StageRecyclerAdapter

    val progressLazy = lazy(ProgressCallbackSupplier(this, 8))

    init {
        lazy(LazyAction(this, 5))
    }

    @JvmField
    val sessionLazy = lazy(ActionAdapterSource(this, 7))

    final override fun onInitData() {

        // requireView is safe here because BaseWorkoutFragment calls onInitData once the layout
        // exists.
        val root = requireView()

        root.let {

            stageImage = it.findViewById(R.id.stage_img)
            lockedOverlay = it.findViewById(R.id.locked_overlay)
            colorBar = it.findViewById(R.id.color_bar)
            stageBadge = it.findViewById(R.id.stage_badge)
            titleText = it.findViewById(R.id.title_txt)
            subtitleText = it.findViewById(R.id.subtitle_txt)
            countText = it.findViewById(R.id.count_txt)
            progressBar = it.findViewById(R.id.progressbar)
            progressText = it.findViewById(R.id.progress_txt)
            stageList = it.findViewById(R.id.stage_list)

        }

        // If the list is missing, setup stops here. The layout manager, adapter, header and scroll
        // are then all skipped, leaving layoutManager unset.
        val viewById = requireView().findViewById<RecyclerView>(R.id.stage_list) ?: return

        layoutManager = SnappingLinearLayoutManager(requireContext())
        viewById.layoutManager = layoutManager
        viewById.adapter = stageAdapter
        // The fragment is both click listeners, so whole-row taps go to onItemClick and taps on
        // child views go to onItemChildClick.
        stageAdapter.onItemClickListener = this
        stageAdapter.onItemChildClickListener = this

        stageImage.setImageResource(CodeLabelHelper.getIconResForCode(getStageId()))
        // The overlay is always locked here, whatever the stage's progress.
        lockedOverlay.setLock2(true)
        colorBar.setBackgroundColor(
            ColorCompat.getColor(
                requireContext(),
                CodeLabelHelper.getColorResForCode(getStageId())
            )
        )

        val currentStageId = getStageId()
        stageBadge.setImageResource(
            if (currentStageId != 100001L) {
                if (currentStageId == 100002L) {
                    2131231691
                } else if (currentStageId == 100003L) {
                    2131231693
                } else {
                    2131231689
                }
            } else {
                2131231689
            }
        )

        titleText.text = CodeLabelHelper.getLabelForCode(
            requireContext(),
            getStageId()
        )
        subtitleText.text = CodeLabelHelper.getLabelForBoxedCode(
            requireContext(),
            getStageId()
        )
        // The string resource takes two format arguments: the code summary, then the code
        // description.
        countText.text = getString(
            2131951840,
            CodeLabelHelper.getCodeSummary(
                getStageId()
            ),
            CodeLabelHelper.getCodeDescription(
                getStageId()
            )
        )

        // Subclass hook that runs after the header is filled and before the scroll target is
        // worked out.
        onStageReady()

        val workoutId = getStageId()
        // Last day (of 30) that has any recorded progress
        var lastActiveDay = 0
        for (day in 0 until 30) {
            val progress = WorkoutProgressSp.getDayProgress(day, workoutId)
            // && binds tighter than ||, so a day counts if it has progress, or if it has both a
            // nonzero action count and a save time. Since the loop keeps overwriting, the latest
            // such day wins. With no qualifying day, the result stays 0.
            if (progress.progress > 0 || progress.totalActionCount > 0 && progress.saveTime > 0) {
                lastActiveDay = day
            }
        }

        var targetDay =
            if (WorkoutProgressSp.getDayPercent(lastActiveDay, workoutId) == 100) {
                lastActiveDay + 1
            } else lastActiveDay

        // The scroll is posted to the main looper 500 ms later, not run now. The clamp keeps the
        // target within 0..29, so finishing day 29 gives 30, which becomes 29.
        Handler(Looper.getMainLooper()).postDelayed(
            ScrollToPositionRunnable(
                this,
                if (targetDay >= 30) 29 else targetDay
            ), 500
        )
    }

    final override fun getRequiredPermissions(): Array<String> {
        // Three entries, each produced by decodeString when this method is called.
        return arrayOf(
            decodeString("", ""),
            decodeString("", ""),
            decodeString("", "")
        )
    }

    final override fun onResume() {
        super.onResume()
        // Redraws rows first so day states read fresh progress whenever the page comes back into
        // view.
        stageAdapter.notifyDataSetChanged()
        lifecycleScope.launch(Dispatchers.Main) {
            if (WorkoutProgressSp.getWorkoutPercent(getStageId()) == 100.0) {
                // The footer-count check keeps repeated resumes from stacking a second completion
                // footer.
                if (stageAdapter.footerLayoutCount == 0) {
                    stageAdapter.addFooterView(
                        LayoutInflater.from(requireContext())
                            .inflate(
                                R.layout.workout_page_empty_view,
                                requireView().findViewById<RecyclerView>(R.id.stage_list).parent as ViewGroup,
                                false
                            ).apply {
                                findViewById<View>(R.id.refresh_btn).setOnClickListener(
                                    ClickAction(
                                        this@StageIndexFragment,
                                        5
                                    )
                                )
                            })
                }
            } else {
                stageAdapter.removeAllFooterView()
            }
            val workoutPercent = WorkoutProgressSp.getWorkoutPercent(getStageId())
            // Only an exact 100.0 shows 100. Values from 99.0 up to just under 100 are held at 99,
            // so 99.6 shows 99, not a rounded 100 that would look finished. Anything lower is
            // rounded to a whole number, e.g. 42.3 becomes 42.
            val n = (if (workoutPercent == 100.0) {
                100
            } else if (workoutPercent >= 99.0 && workoutPercent < 100.0) {
                99
            } else {
                NumberFormatter.round(workoutPercent, 0).toInt()
            })
            progressBar.progress = n
            progressText.text = getString(
                2131951618,
                TextJoiner.join(NumberText.of(n), "", "")
            )
        }
    }

    /**
     * Child taps open the tapped day directly, with no check against the reached day as in
     * onItemClick.
     */
    final override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val contains: Boolean =
            WorkoutAdjustments.itemIds.contains(getStageId())
        // The speed dialog is shown once, for stages listed in WorkoutAdjustments.itemIds, until
        // the tutorial flag is set, and never for premium users. In that case the launch happens
        // only inside onSpeedChanged.
        if (contains && !WorkoutSp.tutorialShown && !PremiumState.instance.isPremium) {
            PlaybackSpeedDialog(
                requireContext(),
                WorkoutSp.volume,
                decodeString("", ""),
                true
            ).showWithListener(object : PlaybackSpeedDialog.OnSpeedChangedListener {
                override fun onSpeedChanged(speed: Float) {
                    WorkoutSp.playbackSpeed = speed
                    WorkoutSp.markTutorialShown()
                    // Here the day is read from the adapter when the speed is chosen, not when
                    // tapped, so it reflects the item at that position at that moment.
                    val result =
                        stageAdapter.getItem(position)
                    // checkNotNull throws IllegalStateException if the adapter has no item at this
                    // position.
                    checkNotNull(result)
                    val workoutDay = (result as Number).toInt()
                    val context = requireContext()
                    val workoutId = getStageId()
                    val workoutDialogSuffix = decodeString("", "")
                    // The activity is started only for a positive stage id, but the event below is
                    // logged either way.
                    if (workoutId > 0) {
                        val intent = Intent(
                            context,
                            MyWorkoutInstructionActivity::class.java
                        )
                        intent.putExtra(
                            decodeString("", ""),
                            workoutId
                        )
                        intent.putExtra(decodeString("", ""), workoutDay)
                        intent.putExtra(
                            decodeString("", ""),
                            workoutDialogSuffix
                        )
                        context.startActivity(intent)
                    }
                    val type = getStageType()
                    // Day and stage type are logged 1-based. Day index 0 on a type-2 page logs 1
                    // and 3.
                    logFragmentError(
                        this@StageIndexFragment,
                        decodeString("", ""),
                        FormatHelper.format(
                            workoutDay + 1,
                            "",
                            "",
                            NumberText.of(type + 1)
                        )
                    )
                }
            })
            return
        }
        val result = stageAdapter.getItem(position)
        checkNotNull(result)
        val workoutDay = (result as Number).toInt()
        val context = requireContext()
        val workoutId = getStageId()
        val workoutDialogSuffix = decodeString("", "")
        if (workoutId > 0) {
            val intent =
                Intent(context, MyWorkoutInstructionActivity::class.java)
            intent.putExtra(decodeString("", ""), workoutId)
            intent.putExtra(decodeString("", ""), workoutDay)

            intent.putExtra(decodeString("", ""), workoutDialogSuffix)
            context.startActivity(intent)
        }
        val type = getStageType()
        logFragmentError(
            this,
            decodeString("", ""),
            FormatHelper.format(workoutDay + 1, "", "", NumberText.of(type + 1))
        )
    }

    /**
     * Opens a day only if it is not past the reached day. It uses the same target rule as
     * onInitData, so every earlier day and the next one to do can be opened.
     */
    final override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val result =
            stageAdapter.getItem(position)
        checkNotNull(result)
        val workoutDay = (result as Number).toInt()
        val workoutId = getStageId()
        var activeDay = 0
        for (i in 0 until 30) {
            val progress = WorkoutProgressSp.getDayProgress(i, workoutId)
            if (progress.progress > 0 || progress.totalActionCount > 0 && progress.saveTime > 0) {
                activeDay = i
            }
        }

        val completedDay = activeDay

        val maxDay =
            if (WorkoutProgressSp.getDayPercent(completedDay, workoutId) == 100) {
                completedDay + 1
            } else {
                completedDay
            }

        // Example: days 0–2 have progress and day 2 is at 60%, so maxDay is 2. Tapping day 3 is
        // refused, while days 0–2 open.
        if (workoutDay > (if (maxDay >= 30) 29 else maxDay)) {
            val parent = parentFragment
            // The tip is shown only when the page sits inside the pager fragment. Otherwise the
            // tap is dropped without feedback.
            if (parent is StagePagerFragment) {
                val string = requireContext().getString(2131952818)
                WindowInsetsHelper.update(parent.requireContext())
                ToastHelper.show(
                    parent.requireContext(),
                    parent.requireView().findViewById<ViewGroup>(2131362293),
                    string,
                    2131231747,
                    TipCallback(parent)
                )
            }
            return
        }
        val contains: Boolean =
            WorkoutAdjustments.itemIds.contains(getStageId())
        // Same speed-dialog gate as onItemChildClick, but workoutDay was already captured above,
        // so the callback uses the day that was tapped.
        if (contains && !WorkoutSp.tutorialShown && !PremiumState.instance.isPremium) {
            PlaybackSpeedDialog(
                requireContext(),
                WorkoutSp.volume,
                decodeString("", ""),
                true
            ).showWithListener(object : PlaybackSpeedDialog.OnSpeedChangedListener {
                override fun onSpeedChanged(speed: Float) {
                    // The tutorial flag is set before the launch, so the dialog is not shown again
                    // on later taps.
                    WorkoutSp.markTutorialShown()
                    WorkoutSp.playbackSpeed = speed
                    val context = requireContext()
                    val workoutId = getStageId()
                    val workoutDialogSuffix = decodeString("", "")
                    if (workoutId > 0) {
                        val intent = Intent(
                            context,
                            MyWorkoutInstructionActivity::class.java
                        )
                        intent.putExtra(
                            decodeString("", ""),
                            workoutId
                        )
                        intent.putExtra(decodeString("", ""), workoutDay)
                        intent.putExtra(
                            decodeString("", ""),
                            workoutDialogSuffix
                        )
                        context.startActivity(intent)
                    }
                    val type = getStageType()
                    logFragmentError(
                        this@StageIndexFragment,
                        decodeString("", ""), FormatHelper.format(
                            workoutDay + 1,
                            "",
                            "",
                            NumberText.of(type + 1)
                        )
                    )
                }
            })
            return
        }
        val context = requireContext()
        val launchWorkoutId = getStageId()
        val workoutDialogSuffix = decodeString("", "")
        // Same launch and 1-based logging as in the dialog callback, for taps that need no dialog.
        if (launchWorkoutId > 0) {
            val intent = Intent(context, MyWorkoutInstructionActivity::class.java)
            intent.putExtra(decodeString("", ""), launchWorkoutId)
            intent.putExtra(decodeString("", ""), workoutDay)
            intent.putExtra(decodeString("", ""), workoutDialogSuffix)
            context.startActivity(intent)
        }
        val type = getStageType()
        logFragmentError(
            this,
            decodeString("", ""),
            FormatHelper.format(
                workoutDay + 1,
                "",
                "",
                NumberText.of(type + 1)
            )
        )
    }

    final override fun onMessageEvent(code: String, vararg args: Any?) {

        // Events that arrive while the fragment is not active are ignored; the branches below call
        // requireView and requireContext, which throw once the view or host is gone.
        if (!isActive()) return

        when (code) {
            // Only the header icon is refreshed for this event.
            decodeString("", "") -> {
                requireView().findViewById<ImageView>(R.id.stage_img)
                    .setImageResource(CodeLabelHelper.getIconResForCode(getStageId()))
            }

            decodeString("", "") -> {
                // Expects the stage id as a Long in args[0]. An empty args array or another type
                // throws. Events for other stages are ignored.
                val flagId = args[0] as Long
                if (flagId == getStageId()) {
                    val workoutPercent = WorkoutProgressSp.getWorkoutPercent(getStageId())
                    // A finished workout needs no scroll, so the handler returns early.
                    if (workoutPercent == 100.0) {
                        return
                    } else {
                        val workoutId = getStageId()
                        var completedDay = 0
                        for (i in 0 until 30) {
                            val progress = WorkoutProgressSp.getDayProgress(i, workoutId)
                            if (progress.progress > 0 || progress.totalActionCount > 0 && progress.saveTime > 0) {
                                completedDay = i
                            }
                        }

                        var currentDay = completedDay

                        // Same next-day rule and 29 clamp as in onInitData.
                        currentDay =
                            if (WorkoutProgressSp.getDayPercent(
                                    currentDay,
                                    workoutId
                                ) == 100
                            ) currentDay + 1 else currentDay

                        Handler(Looper.getMainLooper()).postDelayed(
                            ScrollToPositionRunnable(
                                this,
                                if (currentDay >= 30) 29 else currentDay
                            ), 500
                        )
                    }
                }
            }

            decodeString("", "") -> {
                // This block repeats onResume's footer and percent refresh.
                lifecycleScope.launch(Dispatchers.Main) {
                    if (WorkoutProgressSp.getWorkoutPercent(getStageId()) == 100.0) {
                        if (stageAdapter.footerLayoutCount == 0) {
                            stageAdapter.addFooterView(
                                LayoutInflater.from(requireContext())
                                    .inflate(
                                        R.layout.workout_page_empty_view,
                                        requireView().findViewById<RecyclerView>(R.id.stage_list).parent as ViewGroup,
                                        false
                                    ).apply {
                                        findViewById<View>(R.id.refresh_btn).setOnClickListener(
                                            ClickAction(
                                                this@StageIndexFragment,
                                                5
                                            )
                                        )
                                    })
                        }
                    } else {
                        stageAdapter.removeAllFooterView()
                    }
                    val workoutPercent = WorkoutProgressSp.getWorkoutPercent(getStageId())
                    val progress =
                        if (workoutPercent == 100.0) {
                            100
                        } else if (workoutPercent >= 99.0 && workoutPercent < 100.0) {
                            99
                        } else {
                            NumberFormatter.round(workoutPercent, 0).toInt()
                        }
                    progressBar.progress = progress
                    progressText.text = getString(
                        2131951618,
                        TextJoiner.join(NumberText.of(progress), "", ""))
                }
                // The launched block is dispatched to run later on the main thread, so this redraw
                // and the icon update below run before the footer and percent change.
                stageAdapter.notifyDataSetChanged()
                stageImage.setImageResource(CodeLabelHelper.getIconResForCode(getStageId()))
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
