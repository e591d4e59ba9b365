/*
 * Shows a two-column grid of workout cards, with a header for the most recent workout and a
 * footer, and serves as the base for the paged card fragments. Subclasses supply the cards through
 * loadWorkoutCards and a key through getPageKey. onInitData builds the grid, adapter, header and
 * footer, so it must run before refreshCards or refreshRecentHeader. refreshCards reloads the card
 * list into the adapter. refreshRecentHeader fills the header from the repository's recent
 * workouts and is called from onInitData, onResume and one onEvent branch.
 */
package workoutlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseFragment as BaseWorkoutFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import appcontext.AppContextHolder
import app.database.WorkoutRepository
import datetime.DateUtils
import decoration.GridSpacingItemDecoration
import app.dispatch.ThrowingSwitchFunction
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.ui.adapter.WorkoutCardsAdapter
import ralrerio.dumbbellapp.homeworkout.view.WorkoutListDialog
import app.media.compat.PixelFormatHelper
import app.media.compat.ConfigAdapter as TextConcat
import app.util2.AppInitializer
import app.util2.CodeLabelHelper
import app.util2.logFragmentError
import app.ui.listeners.ExitOrderOrCancelHandler
import model.WorkoutCardItem
import numbers.NumberFormatter
import app.params.decodeString
import app.media.compat.ConfigAdapter
import text.FormatterUtils
import app.util.CommonUtils
import v7.DimenUtil
import v7.ViewUtils
import app.weight.HealthPrefs
import app.weight.UnitConverter
import java.math.BigDecimal

/**
 * Also acts as the adapter's item-click listener, so tapping a card reaches onItemClick.
 */
abstract class BaseWorkoutCardsFragment : BaseWorkoutFragment(),
    BaseQuickAdapter.OnItemClickListener {
    companion object {
        /**
         * Index into the recent-workout list: the first entry is the one shown in the header.
         */
        const val DEFAULT_INDEX = 0
    }

    lateinit var recyclerView: RecyclerView
    /**
     * Assigned in onInitData before the adapter is first read, and reassigned by refreshCards.
     */
    lateinit var workoutCards: List<WorkoutCardItem>
    /**
     * The adapter is built on first read, at the line in onInitData after workoutCards is set.
     * Reading it earlier throws because workoutCards is lateinit.
     */
    val adapter: WorkoutCardsAdapter by lazy { WorkoutCardsAdapter(workoutCards) }
    /**
     * Inflated once with no parent, so every refresh finds its child views in the same instance
     * that was added as the header.
     */
    private val recyclerHeaderView: View by lazy {
        layoutInflater.inflate(
            R.layout.header_recent_workout,
            null,
        )
    }

    final override fun getLayoutId(): Int = R.layout.header_recent_workout

    final override fun onInitData() {
        recyclerView = rootView.findViewById(R.id.recycler_view)
        // Must come before the adapter is touched, because the lazy adapter captures this list
        // when it is created.
        workoutCards = loadWorkoutCards()
        recyclerView.layoutManager = GridLayoutManager(activity, 2)

        // 13 dp gaps both ways, and includeEdge also applies the gap to the outer edges of the
        // two-span grid.
        val horizontalSpacing = DimenUtil.dpToPx(activity, 13f)
        val verticalSpacing = DimenUtil.dpToPx(activity, 13f)
        val itemDecoration = GridSpacingItemDecoration()
        itemDecoration.spanCount = 2
        itemDecoration.horizontalSpacing = horizontalSpacing
        itemDecoration.verticalSpacing = verticalSpacing
        itemDecoration.includeEdge = true
        itemDecoration.orientation = LinearLayoutManager.VERTICAL
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.adapter = adapter
        // Added before refreshRecentHeader, which returns early when the adapter reports no
        // header.
        adapter.addHeaderView(recyclerHeaderView)
        refreshRecentHeader()
        // Local lazy view, inflated on its first use just below and then added as the footer.
        val footerView by lazy {
            layoutInflater.inflate(
                R.layout.fragment_my_program,
                null
            )
        }
        ViewUtils.setClickListener(
            footerView.findViewById<View>(R.id.view_create_custom_workout),
            ExitOrderOrCancelHandler(this, 1)
        )
        adapter.addFooterView(footerView)
        // Routes card taps to onItemClick.
        adapter.onItemClickListener = this
    }

    /**
     * Defaults to no cards; subclasses override it to build their page.
     */
    open fun loadWorkoutCards(): List<WorkoutCardItem> = emptyList()

    abstract fun getPageKey(): String

    fun refreshCards() {
        // Reading recyclerView fails fast if the views were never initialised.
        if (isViewReady() && recyclerView != null) {
            workoutCards = loadWorkoutCards()
            // The adapter received its first list at construction, so later reloads must be pushed
            // with setNewData.
            adapter.setNewData(workoutCards)
        }
    }

    fun refreshRecentHeader() {
        // Reading recyclerView fails fast if the views were never initialised.
        if (!isViewReady() || recyclerView == null) return
        // The start button's listener is rebound on every call; without an attached header nothing
        // else is updated.
        if(adapter.headerLayoutCount >= 1) {
            ViewUtils.setClickListener(
                recyclerHeaderView.findViewById<View>(R.id.btn_start),
                ThrowingSwitchFunction(this, 3)
            )
        } else {
            return
        }
        val workoutList = WorkoutRepository.getAllRecentWorkouts()

        // With no recent workouts the whole header is hidden and nothing else is filled in.
        if (workoutList.isEmpty()) {
            recyclerHeaderView.visibility = View.GONE
            return
        } else {
            recyclerHeaderView.visibility = View.VISIBLE
        }
        val recentWorkout = workoutList[DEFAULT_INDEX]
        ViewUtils.setClickListener(
            recyclerHeaderView.findViewById<View>(R.id.rl_workout),
            RecentWorkoutClickAction(this, recentWorkout)
        )
        // The title comes from the workout id together with its day.
        val workoutName = CodeLabelHelper.getFullLabel(
            activity,
            recentWorkout.workoutId.toLong(),
            recentWorkout.day
        )
        recyclerHeaderView.findViewById<TextView>(R.id.tv_name).text = workoutName

        var progressText = String()
        val currentTime = System.currentTimeMillis()
        // A value of exactly 100 shows 100, and other values go through NumberFormatter.round with
        // 0 places.
        val progressValue = recentWorkout.progress.toFloat().toDouble()
        // Values from 99 up to (not including) 100 are shown as 99, so only a finished workout reads 100.
        val progress = if (progressValue == 100.0) {
            100
        } else if (progressValue >= 99.0 && progressValue < 100.0) {
            99
        } else {
            NumberFormatter.round(progressValue, 0).toInt()
        }
        // Any non-negative progress shows a percentage, so the time-based texts below are reached
        // only when progress is negative.
        if (progress >= 0) {
            progressText = requireActivity().getString(
                R.string.unit_progress,
                ConfigAdapter.wrapText(PixelFormatHelper.formatPercent(progress), "", "")
            )
        } else if (recentWorkout.lastTime >= DateUtils.startOfToday(currentTime)) {
            progressText = requireActivity().getString(R.string.title_today)
        } else if (recentWorkout.lastTime >= DateUtils.startOfYesterday(currentTime) &&
            recentWorkout.lastTime < DateUtils.startOfToday(currentTime)
        ) {
            progressText = requireActivity().getString(
                R.string.unit_hours_ago,
                (((System.currentTimeMillis() - recentWorkout.lastTime.toLong()) / (60 * 60 * 1000))).toInt()
                    .toString()
            )
        } else if (recentWorkout.lastTime < DateUtils.startOfYesterday(currentTime) &&
            recentWorkout.lastTime >= DateUtils.startOfYesterday(
                DateUtils.startOfYesterday(
                    currentTime
                )
            )
        ) {
            progressText = requireActivity().getString(R.string.title_yesterday)
        } else {
            progressText = DateUtils.formatDate(recentWorkout.lastTime.toLong())
        }
        val repeatedCount = recentWorkout.leftDayCount
        var repeatText = String()
        // A non-negative leftDayCount picks a countdown text: 0 or 1 uses the "tomorrow" string, 2
        // or more the plain repeat string. A negative value switches to the worked-count strings,
        // which split on a count greater than 1.
        if (repeatedCount >= 0) {
            if (repeatedCount <= 1) {
                repeatText =
                    requireActivity().getString(R.string.unit_repeats_tomorrow, repeatedCount.toString())
            } else {
                repeatText = requireActivity().getString(R.string.unit_repeat, repeatedCount.toString())
            }
        } else {
            if (recentWorkout.workedCount > 1) {
                repeatText =
                    requireActivity().getString(R.string.unit_repeat_count, recentWorkout.workedCount.toString())
            } else {
                repeatText = requireActivity().getString(R.string.unit_repeat_time, recentWorkout.workedCount.toString())
            }
        }
        // The description is the progress text, then a decoded separator, then the repeat text.
        val descText =
            (FormatterUtils.newBuilder(progressText).append(decodeString("","")).append(repeatText).toString())
        recyclerHeaderView.findViewById<TextView>(R.id.tv_text).text = descText
        val iconId = CodeLabelHelper.getIconResForCode(recentWorkout.workoutId.toLong())
        recyclerHeaderView.findViewById<ImageView>(R.id.iv_icon).setImageResource(iconId)

        val weightTextView = recyclerHeaderView.findViewById<TextView>(R.id.tv_weight)
        val weightIconView = recyclerHeaderView.findViewById<ImageView>(R.id.iv_weight_icon)
        // The weight row is shown only for workout ids that pass either CommonUtils check;
        // otherwise both views are hidden.
        if (CommonUtils.isSpecialVersion(recentWorkout.workoutId.toLong()) ||
            CommonUtils.isVersionInRange(recentWorkout.workoutId.toLong())
        ) {
            weightTextView.visibility = View.VISIBLE
            weightIconView.visibility = View.VISIBLE

            val recordedWeightKg =
                if (recentWorkout.dumbbellWeight == 0.0) 4.409245243697551 else recentWorkout.dumbbellWeight
            val unit = HealthPrefs.getWeightUnitValue2()
            val convertedWeight = UnitConverter.convertWeightFromLbs(recordedWeightKg, unit)
            // BigDecimal(Double) keeps the exact binary value, then rounds half-up to one decimal:
            // 2.25 becomes "2.3".
            val formattedWeight = BigDecimal(convertedWeight).setScale(1, BigDecimal.ROUND_HALF_UP).toString()
            val unitLabel = UnitConverter.getWeightUnitLabel(unit)
            weightTextView.text = "$formattedWeight $unitLabel"
        } else {
            weightTextView.visibility = View.GONE
            weightIconView.visibility = View.GONE
        }
    }

    final override fun getOptions(): Array<String> = arrayOf(
        decodeString("",""),
        decodeString("",""),
        decodeString("",""),
    )

    final override fun onResume() {
        super.onResume()
        // Rebuilds the header on each resume so it reflects the repository's current recent
        // workouts.
        refreshRecentHeader()
    }

    /**
     * Opens the workout dialog for the tapped card's id, then logs an event carrying that id's
     * alternate label and the page key. getItem must not return null at this position, or the !!
     * throws.
     */
    final override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        WorkoutListDialog(
            requireActivity(),
            this.adapter.getItem(position)!!.id
        ).show()
        val eventName = decodeString("","")
        val pageKey = getPageKey()
        logFragmentError(
            this,
            eventName,
            TextConcat.join(
                "",
                "",
                CodeLabelHelper.getAltLabel(this.adapter.getItem(position)!!.id),
                FormatterUtils.newBuilder(pageKey)
            )
        )
    }

    final override fun onEvent(event: String, vararg args: Any) {
        // Only the first branch whose decoded key equals the event runs. Two branches
        // re-initialise workout data first for one particular page key, and only the second also
        // rebuilds the header.
        when (event) {
            decodeString("","") -> {
                refreshCards()
            }

            decodeString("","") -> {
                if (getPageKey() == decodeString("","")) {
                    AppInitializer.initAppWorkout(AppContextHolder.context)
                }
                refreshCards()
                refreshRecentHeader()
            }

            decodeString("","") -> {
                if (getPageKey() == decodeString("","")) {
                    AppInitializer.initAppWorkout(AppContextHolder.context)
                }
                refreshCards()
            }
        }
    }
}
