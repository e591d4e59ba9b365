/*
 * Shows the workout history and recent-workouts screen by extending WorkoutDataDetailActivity and
 * filling in its hooks: layout, toolbar setup, list adapters, history icons and titles, and what
 * happens when a workout is tapped or data is refreshed. When listeners are set up it first runs
 * two integrity checks, then acts on intent extras: it may log the visit and show a one-time
 * widget prompt dialog, and it may show a toast counting this week's workouts. History icons are
 * chosen by the sign and range of a workout code, using plan data, DetailHolder or
 * CodeLabelHelper.
 */
package ralrerio.dumbbellapp.homeworkout.ui.activity

import app.params.decodeString
import app.support.WindowInsetsHelper
import app.ui.PromptDialogFragment
import app.ui.StreakWidgetUpdater
import app.util2.CodeLabelHelper
import detail.DetailHolder
import app.premium.PremiumState
import toast.ToastHelper
import history.HistoryItem as HistoryEntry
import android.app.dly.detail.workouts.WorkoutDataDetailActivity
import android.app.dly.detail.workouts.adapter.HistoryMultiAdapter
import android.app.dly.detail.workouts.adapter.RecentAdapter
import android.app.dly.detail.workouts.model.HistoryIcon
import android.content.Intent
import android.view.ViewGroup
import androidx.lifecycle.helper.utils.MyPlanActionsSp
import com.cylalor.workouthelper.utils.MyPlanDataHelper
import com.zaldadex.workout.data.model.RecentWorkout
import ralrerio.dumbbellapp.homeworkout.R
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakUtils
import ralrerio.dumbbellapp.homeworkout.ui.MainActivity
import ralrerio.dumbbellapp.homeworkout.ui.adapter.MyHistoryAdapter
import ralrerio.dumbbellapp.homeworkout.ui.adapter.MyRecentAdapter
import app.database.WorkoutRepository
import guard.SecondIntegrityChecker as ChecksumGuard
import guard.SecondIntegrityChecker as SignatureGuard
import analytics.ActivityLogger
import appcontext.AppContextHolder
import java.util.Arrays
import java.util.Calendar
import java.util.Locale
import org.jetbrains.anko.internals.AnkoInternals

class MyWorkoutDataDetailActivity : WorkoutDataDetailActivity() {

    companion object {
        @JvmField
        val sourceExtraKey = decodeString("", "")
        @JvmField
        val defaultWorkoutName = decodeString("", "")
        @JvmField
        val resultExtraKey = decodeString("", "")
    }

    /**
     * The workout name is read from the launching intent on first access and then kept; a missing
     * extra gives an empty string.
     */
    val workoutNameLazy = lazy { intent.getStringExtra(sourceExtraKey) ?: "" }

    override fun onInitListeners() {
        super.onInitListeners()
        // Integrity check: a slice of SignatureGuard.read() must match the expected bytes
        try {
            // Both checks work the same way. On an even millisecond they compare only a
            // random-length prefix (indices 0 through end inclusive); otherwise they compare the
            // whole arrays. A mismatch or any exception, such as a substring out of range, calls
            // fail().
            val signature = SignatureGuard.read(this).substring(115, 146)
            val bytes = signature.toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                // The range excludes its upper bound, so for a 31-character ASCII slice end is
                // 0..14 and at most 15 bytes are compared.
                val end = SignatureGuard.random.nextInt(0, bytes.size / 2)
                var matched = false
                var i = 0
                while (true) {
                    if (i > end) {
                        matched = true
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        break
                    }
                    i++
                }
                if (!matched) {
                    SignatureGuard.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        // Integrity check: a slice of ChecksumGuard.read() must match the expected bytes
        try {
            val checksum = ChecksumGuard.read(this).substring(166, 197)
            val bytes = checksum.toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = ChecksumGuard.random.nextInt(0, bytes.size / 2)
                var matched = false
                var i = 0
                while (true) {
                    if (i > end) {
                        matched = true
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        break
                    }
                    i++
                }
                if (!matched) {
                    ChecksumGuard.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                ChecksumGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ChecksumGuard.fail()
        }
        // Only pager index 1 logs the visit and can offer the widget prompt.
        if (intent.getIntExtra("workout_history_detail_pager_index", 0) == 1) {
            ActivityLogger.log(AppContextHolder.getContext(), decodeString("", ""), workoutNameLazy.value)
            DayStreakUtils.WEEKDAY_LABELS.also {
                if (workoutNameLazy.value == defaultWorkoutName) {
                    if (PremiumState.instance.isPremium() &&
                            !AppSp.hasShownPremiumDialogOnStreak &&
                            !AppSp.hasShownWidgetPromptDialog &&
                            !StreakWidgetUpdater.hasStreakWidgets(AppContextHolder.getContext())) {
                        // The flag is saved before the dialog is shown, so the prompt is offered
                        // at most once even if the screen opens again.
                        AppSp.hasShownWidgetPromptDialog = true
                        PromptDialogFragment.show(
                            supportFragmentManager,
                            decodeString("", "")
                        )
                    }
                }
            }
        }
        if (intent.getBooleanExtra(decodeString("", ""), false)) {
            ToastHelper.show(this,
                findViewById<ViewGroup>(R.id.container),
                (Calendar.getInstance().also { it ->
                    it.set(Calendar.HOUR_OF_DAY, 0)
                    it.clear(Calendar.MINUTE)
                    it.clear(Calendar.SECOND)
                    it.clear(Calendar.MILLISECOND)
                    // With the fields cleared above, this moves the calendar to midnight on the
                    // locale's first day of the current week, which is the lower bound for the
                    // workout count.
                    it.set(Calendar.DAY_OF_WEEK, it.firstDayOfWeek)
                }.timeInMillis.let {
                    WorkoutRepository.getWorkoutsBetween(it, System.currentTimeMillis()).size.let {
                        // More than one workout since the week start selects the other-workouts
                        // text; for example, a size of 3 is formatted in as "3". A count of 0 or 1
                        // shows the start-new-week text.
                        if (it - 1 > 0) {
                            getString(R.string.other_workouts_this_week, "", it.toString())
                        } else {
                            getString(R.string.start_new_workout_week)
                        }
                    }
                } ?: getString(R.string.start_new_workout_week)))
        }
    }

    override fun getLayoutId() = R.layout.activity_my_workout_data_detail

    override fun onPreInit() {
        super.onPreInit()
        setBackArrow(R.drawable.ic_arrow_back_black_24dp)
        getToolbar()?.let {
            it.setTitleTextAppearance(this, R.style.WorkoutDetailToolbarTitle)
        }
        WindowInsetsHelper.enableEdgeToEdge(this)
    }

    override fun createHistoryAdapter(data: MutableList<HistoryEntry>): HistoryMultiAdapter =
        MyHistoryAdapter(data)

    override fun createRecentAdapter(dataList: MutableList<RecentWorkout>): RecentAdapter =
        MyRecentAdapter(dataList as ArrayList<RecentWorkout>)

    override fun getHistoryIcon(code: Long): HistoryIcon {
        // A negative code selects a user plan, whose actions are loaded from MyPlanActionsSp keyed
        // by the positive value -code. A missing plan or an empty action list leaves iconUrl
        // empty.
        return if (code < 0L) {
            val plan = MyPlanDataHelper.a()[code]
            plan?.setActions(MyPlanActionsSp(-code).a())
            var iconUrl = ""
            plan?.actions?.let {
                if (it.isNotEmpty()) {
                    var actId = it[0].actionId
                    // The cover shows the action that occurs most often in the plan
                    it.filterNotNull().groupBy { it.actionId }
                        .mapValues { entry -> entry.value.size }
                        .apply {
                            var max = 0
                            forEach { (k, v) ->
                                if (v > max) {
                                    max = v
                                    actId = k
                                }
                            }
                        }
                    // The chosen action id picks a cover GIF from the app's bundled assets.
                    iconUrl = "file:///android_asset/gif/${actId}_cover"
                }
            }
            HistoryIcon(iconUrl)
        } else if (code in 1..99999) {
            // The holder is created on first use and then reused for later lookups.
            if (DetailHolder.instance == null) {
                DetailHolder.instance = DetailHolder()
            }
            HistoryIcon(DetailHolder.instance!!.getIcon(code))
        } else {
            // Code 0 and codes of 100000 or more are resolved by CodeLabelHelper.
            HistoryIcon(CodeLabelHelper.getIconResForCode(code))
        }
    }

    override fun getHistoryTitle(id: Int, code: Long): String? {
        // Locale.ROOT keeps upper-casing independent of the device language, so titles don't
        // change with locale-specific casing rules.
        return CodeLabelHelper.getDisplayText(this, code, id).uppercase(Locale.ROOT)
    }

    override fun onWorkoutSelected(code: Long, id: Int, vipAction: Boolean) {
        var actionName = if (vipAction) {
            decodeString("", "")
        } else {
            decodeString("", "")
        }
        // Only positive codes open the instruction screen, passing code, id and the action name
        // chosen by vipAction.
        if (code > 0L) {
            startActivity(Intent(this, MyWorkoutInstructionActivity::class.java).apply {
                putExtra(decodeString("", ""), code)
                putExtra(decodeString("", ""), id)
                putExtra(decodeString("", ""), actionName)
            })
        }
    }

    override fun onDataRefresh() {
        // A refresh reopens MainActivity with one integer extra set to 1.
        AnkoInternals.internalStartActivity(this, MainActivity::class.java, arrayOf(Pair(decodeString("", ""), 1)))
    }
}
