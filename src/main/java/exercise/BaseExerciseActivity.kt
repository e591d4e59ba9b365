package exercise

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.exercise.base.BaseActionFragment
import app.exercise.base.BaseExerciseFragment
import app.exercise.base.ExerciseHost
import app.database.WorkoutRepository
import app.action.DayListCache
import app.tables.UnitSettings
import app.exercise.event.ActionFinishEvent
import app.settings.CountdownSettings
import app.state.ActiveFlag
import app.state.IntPair
import app.state.ReadyFlag
import app.state.ReadyState
import app.state.StateBase
import com.zaldadex.workout.data.model.RecentWorkout
import com.zaldadex.workout.data.model.Workout
import com.zaldadex.workout.framework.data.WorkoutProgressSp
import com.zaldadex.workout.framework.data.WorkoutSp
import exerciseevents.ContinueExerciseEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ralrerio.dumbbellapp.homeworkout.R

/**
 * Base of the screen that runs a workout. It builds the running workout ([exerciseData], from
 * [createExerciseData]) and shows its pages one after another in a full-screen container:
 * the "get ready" page ([createReadyFragment]) before the first action, the exercise page
 * ([createActionFragment]) for each action and the rest page ([createRestFragment]) between two.
 * While the screen is in front it posts one [IntPair] timer event a second on the EventBus; the
 * pages count their time on it.
 *
 * A page that is done calls [toNextPage]; the exercise page may instead post an
 * [ActionFinishEvent] ([ActionFinishEvent.TYPE_PREVIOUS] to go back one action, else to show the
 * current action again). After the last
 * action the result is saved ([saveExerciseResult]), the result page shown ([showResultPage]) and
 * the screen closed. A [ReadyFlag] event (the user quits) saves how far the user got and closes it;
 * [ActiveFlag] and [ReadyState] events pause and resume the timer with the pages.
 */
abstract class BaseExerciseActivity : AppCompatActivity(), ExerciseHost {

    /** The workout (plan) id and the index of its day, read by [createExerciseData]. */
    var workoutId: Long = -1L
    var workoutIndex: Int = -1

    /** The running workout, shared with the pages. */
    lateinit var exerciseData: CountdownSettings

    override val countdownSettings: CountdownSettings
        get() = exerciseData

    /** The page shown now, and the one shown before it. */
    var currentFragment: Fragment? = null

    /** The same as [currentFragment] (the name the dislike page uses). */
    val currFragment: Fragment?
        get() = currentFragment
    var lastFragment: Fragment? = null

    /** The day of the workout (the name the exercise page uses). */
    val workoutDay: Int
        get() = workoutIndex

    /** The running workout (the name the exercise page uses). */
    var sharedData: CountdownSettings
        get() = exerciseData
        set(value) {
            exerciseData = value
        }

    /** The day of the workout (the name the pages' helpers use). */
    val exerciseIndex: Int
        get() = workoutIndex

    /** The workout id (the name the pages' helpers use). */
    val exerciseTime: Long
        get() = workoutId

    /** When the workout was started (ms). */
    var startTime: Long = 0L

    /** True while the timer does not tick (screen in the background, or a page asked to pause). */
    var isPaused = false
    private var isInFront = false
    private var isFinished = false

    private val timerHandler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            if (!isInFront || isFinished) return
            if (!isPaused) {
                countSecond()
                EventBus.getDefault().post(IntPair())
            }
            timerHandler.postDelayed(this, 1000L)
        }
    }

    /** The running workout, or null when it cannot be loaded (the screen then closes). */
    abstract fun createExerciseData(): CountdownSettings?

    abstract fun createReadyFragment(): BaseExerciseFragment

    abstract fun createActionFragment(): BaseActionFragment

    abstract fun createRestFragment(): BaseExerciseFragment

    abstract fun createInfoFragment(): Fragment

    /** Shows the page that asks whether to leave the workout. */
    abstract fun openExitActivity()

    /** Shows the result of the finished workout. */
    abstract fun showResultPage()

    /** Speed of the exercise videos (1.0 = normal). */
    open fun getActionSpeed(): Double = 1.0

    /** The animation of a page coming in ([success] true) or going out; null for none. */
    open fun createFragmentAnimation(max: Int, success: Boolean): Animation? = null

    /** Sets the screen up once the running workout is known. */
    open fun initViews(savedInstanceState: Bundle?) {}

    /** An action was done; [initInWorkDetailData] is true when it was the last of the workout. */
    open fun onActionFinished(initInWorkDetailData: Boolean) {}

    open fun onReadyStart() {}

    open fun onActionStart() {}

    open fun onRestStart() {}

    open fun onPauseStart() {}

    /** Whether the workout is a day of a plan (its progress is kept). */
    open fun isPlanWorkout(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.container
        val root = FrameLayout(this)
        root.addView(container)
        val sheets = FrameLayout(this)
        sheets.id = R.id.setting_layout_view
        root.addView(sheets)
        setContentView(root)
        val data = createExerciseData()
        if (data == null) {
            finish()
            return
        }
        exerciseData = data
        startTime = System.currentTimeMillis()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initViews(savedInstanceState)
        if (isFinishing) return
        if (savedInstanceState == null) {
            showReadyPage()
        } else {
            currentFragment = supportFragmentManager.findFragmentById(R.id.container)
        }
    }

    override fun onResume() {
        super.onResume()
        isInFront = true
        timerHandler.removeCallbacks(tick)
        timerHandler.postDelayed(tick, 1000L)
    }

    override fun onPause() {
        super.onPause()
        isInFront = false
        timerHandler.removeCallbacks(tick)
    }

    override fun onDestroy() {
        timerHandler.removeCallbacks(tick)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /** Adds the second just gone to the exercise or the rest time of the workout. */
    private fun countSecond() {
        if (!::exerciseData.isInitialized) return
        when (currentFragment) {
            is BaseActionFragment -> exerciseData.exerciseTime++
            is BaseExerciseFragment -> if (currentFragment === restPage) exerciseData.restTime++
        }
    }

    private var restPage: Fragment? = null

    /** Replaces the shown page by [fragment]. */
    fun switchFragment(fragment: Fragment) {
        if (isFinishing || supportFragmentManager.isStateSaved) return
        lastFragment = currentFragment
        currentFragment = fragment
        isPaused = false // a page held by the user (see BaseActionFragment.setPaused) is left
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commitAllowingStateLoss()
        val container = findViewById<FrameLayout>(R.id.container)
        val animation = createFragmentAnimation(FragmentTransaction.TRANSIT_FRAGMENT_OPEN, true)
        if (container != null && animation != null) {
            container.startAnimation(animation)
        }
    }

    fun showReadyPage() {
        exerciseData.progress = 0
        switchFragment(createReadyFragment())
        onReadyStart()
    }

    fun showActionPage() {
        exerciseData.progress = 0
        switchFragment(createActionFragment())
        onActionStart()
    }

    fun showRestPage() {
        val page = createRestFragment()
        page.arguments = (page.arguments ?: Bundle()).apply { putBoolean(BaseExerciseFragment.ARG_REST, true) }
        restPage = page
        switchFragment(page)
        onRestStart()
    }

    /** Shows the details of the current exercise over the running page, which pauses meanwhile. */
    fun showInfoPage() {
        if (isFinishing || supportFragmentManager.isStateSaved) return
        EventBus.getDefault().post(ActiveFlag())
        val info = createInfoFragment()
        lastFragment = currentFragment
        currentFragment = info
        supportFragmentManager.beginTransaction()
            .add(R.id.container, info)
            .addToBackStack(null)
            .commitAllowingStateLoss()
        onPauseStart()
    }

    /** The ready and rest pages lead to the exercise; the exercise page to what follows it. */
    override fun toNextPage() {
        if (currentFragment is BaseActionFragment) {
            finishCurrentAction()
        } else {
            showActionPage()
        }
    }

    /** The current action is done: rest before the next one, or end the workout after the last. */
    fun finishCurrentAction() {
        if (isFinished) return
        val data = exerciseData
        val isLast = data.currentIndex >= data.actions.size - 1
        onActionFinished(isLast)
        if (isLast) {
            finishExercise()
        } else {
            data.currentIndex = data.currentIndex + 1
            data.prepare()
            saveProgress(false)
            showRestPage()
        }
    }

    /** Goes back to the action before the current one. */
    fun backToPreviousAction() {
        val data = exerciseData
        if (data.currentIndex > 0) {
            data.currentIndex = data.currentIndex - 1
            data.prepare()
        }
        showReadyPage()
    }

    /** The last action is done: saves the result, shows it and closes the screen. */
    fun finishExercise() {
        isFinished = true
        timerHandler.removeCallbacks(tick)
        saveExerciseResult()
        showResultPage()
        setResult(RESULT_OK)
        finish()
    }

    /** Saves the finished workout: a plan day counts as fully done. */
    open fun saveExerciseResult() {
        saveProgress(true)
        saveWorkoutRecord(true)
    }

    /** Adds the workout, as far as the user got, to the history and to the recent workouts. */
    open fun saveWorkoutRecord(isFinish: Boolean) {
        val db = WorkoutRepository.daoSession
        if (db == null || !::exerciseData.isInitialized) return
        val endTime = System.currentTimeMillis()
        val data = exerciseData
        val done = if (isFinish) data.actions.size else data.currentIndex
        // The record keeps the dumbbell weight the user picked, as the plan day's records do.
        val weight = UnitSettings.dumbbellWeight
        val workout = Workout(workoutId, workoutIndex, startTime, endTime, data.exerciseTime, data.restTime, done, data.actions.size, data.calories, weight)
        db.workoutDao.insert(workout)
        WorkoutSp.lastWorkoutHistory = workout
        // A plan day also keeps how much of the plan is done and how many of its days are left;
        // other workouts store -1 for both.
        var percent = -1f
        var daysLeft = -1
        if (isPlanWorkout()) {
            try {
                val totalDays = DayListCache.loadDayVos(WorkoutProgressSp.contextLazy.value, workoutId, true).size
                val completedDays = WorkoutProgressSp.getWorkoutProgress(workoutId)?.dayProgress?.values?.count { it.progress == 100 } ?: 0
                percent = WorkoutProgressSp.getWorkoutPercent(workoutId).toFloat()
                daysLeft = totalDays - completedDays
            } catch (e: Exception) {
                // a plan whose days cannot be read keeps -1 for both
                e.printStackTrace()
            }
        }
        val recent = RecentWorkout(workoutId, workoutIndex, endTime, percent, daysLeft, weight)
        recent.workedCount = ((db.recentWorkoutDao.load(workoutId) as RecentWorkout?)?.workedCount ?: 0) + 1
        db.recentWorkoutDao.insertOrReplace(recent)
        WorkoutSp.lastWorkOutInDayTime = endTime
    }

    /** Keeps how far the user got in a plan day ([isFinish]: the whole day is done). */
    open fun saveProgress(isFinish: Boolean) {
        if (!isPlanWorkout() || !::exerciseData.isInitialized) return
        // A day already done stays done: doing it again does not lower its progress.
        if (WorkoutProgressSp.getDayPercent(workoutIndex, workoutId) == 100) return
        val total = exerciseData.actions.size
        val done = if (isFinish) total else exerciseData.currentIndex
        WorkoutProgressSp.saveDayProgress(workoutIndex, done, total, workoutId)
    }

    /**
     * The exercise page changed the action: back to the previous one ([ActionFinishEvent.TYPE_PREVIOUS]),
     * or the current one shown again (the page posts the plain event after it swapped the action for
     * its variant and rebuilt [exerciseData] at the same action: MyDoActionFragment.recordFinishedAction).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onActionFinishEvent(event: ActionFinishEvent) {
        if (event.type == ActionFinishEvent.TYPE_PREVIOUS) {
            backToPreviousAction()
        } else {
            showActionPage()
        }
    }

    /** The user leaves the workout: keeps the progress and closes the screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onQuitExerciseEvent(event: ReadyFlag) {
        isFinished = true
        timerHandler.removeCallbacks(tick)
        saveProgress(false)
        saveWorkoutRecord(false)
        finish()
    }

    /** The user goes on with the workout: the pages resume. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onContinueExerciseEvent(event: ContinueExerciseEvent) {
        EventBus.getDefault().post(ReadyState())
    }

    /** Pause ([ActiveFlag]) and resume ([ReadyState]) of the pages also pause the timer. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onSwitchFragEvent(event: StateBase?) {
        when (event) {
            is ActiveFlag -> isPaused = true
            is ReadyState -> isPaused = false
        }
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            currentFragment = lastFragment
            EventBus.getDefault().post(ReadyState())
            return
        }
        openExitActivity()
    }
}
