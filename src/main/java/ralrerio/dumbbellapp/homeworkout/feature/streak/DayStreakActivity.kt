/*
 * Shows the day-streak screen in Compose, backed by StreakViewModel. onCreate runs two signature
 * comparisons and works out whether the screen starts locked from the launch source and a stored
 * unlock flag. It then logs an event and, for one source with an active premium state, counts
 * today toward the stored streak at most once and may show a milestone prompt. onResume asks the
 * view model to refresh. Content shows a progress screen while locked, otherwise renders
 * StreakScreen and turns view-model effects and button callbacks into navigation intents.
 */
package ralrerio.dumbbellapp.homeworkout.feature.streak

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import appcontext.AppContextHolder
import ralrerio.dumbbellapp.homeworkout.data.AppSp
import ralrerio.dumbbellapp.homeworkout.router.AppRouter
import ralrerio.dumbbellapp.homeworkout.ui.activity.MyWorkoutInstructionActivity
import guard.SecondIntegrityChecker as SignatureCheck
import jalrazo.BaseComposeActivity
import jalrazo.CollectEffects
import app.premium.PremiumState
import window.WindowHelper
import app.ui.compose.ProgressScreen
import app.ui.compose.StreakScreen
import strings.StringDecoder
import guard.SecondIntegrityChecker as SignatureVerifier
import app.ui.PromptDialogFragment
import app.ui.StreakWidgetUpdater
import java.time.LocalDate
import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakUtils.epochMillisToDate as millisToLocalDate
import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakUtils.milestones as streakMilestones
import java.util.Arrays

class DayStreakActivity : BaseComposeActivity() {

    companion object {
        val EXTRA_KEY = StringDecoder.decode("", "")
        val SOURCE_HOME = StringDecoder.decode("", "")
        val SOURCE_WORKOUT = StringDecoder.decode("", "")
        val SOURCE_REMINDER = StringDecoder.decode("", "")
        val SOURCE_NOTIFICATION = StringDecoder.decode("", "")

        /**
         * The caller passes one of the SOURCE_* values. sourceType reads it back through
         * EXTRA_KEY.
         */
        fun launch(context: Activity, from: String) {
            val intent = Intent(context, DayStreakActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), from)
            context.startActivity(intent)
        }
    }

    override fun setupWindow() {
        WindowHelper.setWindowFull(this)
    }

    @get:JvmName("getViewModel")
    internal val viewModel: StreakViewModel by viewModels()

    private var isLocked = false

    /**
     * Lazy so the intent is read only when first needed; a null intent or a missing extra gives an
     * empty string, which matches no locking source.
     */
    private val sourceType by lazy { intent?.getStringExtra(EXTRA_KEY) ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Compare a slice of the app signature with the expected value
        try {
            // substring(899, 930) takes 31 characters; a shorter signature throws and is treated
            // as a failure in the catch. On an even millisecond, a random-length prefix is
            // compared byte by byte. result starts at 134217728, which equals 0x8000000, so the
            // xor is 0 only when no byte differed. A mismatch sets 16, and 16 xor 0x8000000 is
            // nonzero, so fail() runs. On an odd millisecond, the whole arrays are compared
            // instead.
            val signature = SignatureCheck.getSignature(this).substring(899, 930)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = SignatureCheck.random.nextInt(0, bytes.size / 2)
                var result = 134217728
                for (index in 0..limit) {
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        // Same comparison through the second alias, over the characters 1274 to 1305 of the
        // signature.
        try {
            val signature = SignatureVerifier.getSignature(this).substring(1274, 1305)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = SignatureVerifier.random.nextInt(0, bytes.size / 2)
                var result = 134217728
                for (index in 0..limit) {
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureVerifier.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }

        // Locks only for the notification, workout and reminder sources, and only while the stored
        // streak is not unlocked. Any other source, including a missing one, never starts locked.
        isLocked = when (sourceType) {
            SOURCE_NOTIFICATION, SOURCE_WORKOUT, SOURCE_REMINDER -> !AppSp.streakUnlocked
            else -> false
        }

        // A locked screen logs its own event instead of the streak event.
        if (isLocked) {
            PremiumState.logEvent(StringDecoder.decode("", ""))
        } else {
            logStreakEvent()
        }

        // Counts the day towards the streak at most once per day
        var shouldShowDialog = false
        // lastMarked of zero or less means no day was counted yet. Example: marked yesterday with
        // a count of 4, the count becomes 5 and the stamp moves to now; a second visit the same
        // day sees today's date and leaves it at 5.
        if (sourceType == StringDecoder.decode("", "") && PremiumState.isActive()) {
            val lastMarked = AppSp.streakMarkToday
            if (lastMarked <= 0L || millisToLocalDate(lastMarked) != LocalDate.now()) {
                AppSp.streakCount = AppSp.streakCount + 1
                AppSp.streakMarkToday = System.currentTimeMillis()
                // The prompt needs three things: prompts not turned off, no streak widget added,
                // and the new count being one of the milestones.
                if (!AppSp.streakPromptDisabled) {
                    val context = AppContextHolder.get()
                    val isStreakWidgetAdded = StreakWidgetUpdater.hasStreakWidgets(context)
                    if (!isStreakWidgetAdded) {
                        shouldShowDialog = streakMilestones.contains(AppSp.streakCount)
                    }
                }
            }
        }
        // Shown only right after a new day was counted, so it appears at most once per qualifying
        // day.
        if (shouldShowDialog) {
            PromptDialogFragment.show(supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes on every resume, so the streak data is re-read after returning from another
        // screen.
        viewModel.dispatch(StreakEvent.Refresh)
    }

    fun logStreakEvent() {
        val eventName = StringDecoder.decode("", "")
        // Only the home source gets the first category value; every other source, including an
        // empty one, gets the second.
        val cateT = if (sourceType == SOURCE_HOME) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "U7Tvwan2")
        }
        PremiumState.logEventWithValue(eventName, cateT)
    }

    @Composable
    override fun Content() {
        // Starts from isLocked. neverEqualPolicy makes every write trigger recomposition. Once
        // ProgressScreen's callback sets false, the next composition goes past this branch.
        // Returning early keeps state collection and effects from starting while locked.
        val isLockedState = remember { mutableStateOf(isLocked, neverEqualPolicy()) }
        if (isLockedState.value) {
            ProgressScreen {
                isLockedState.value = false
            }
            return
        }

        val uiState by viewModel.state.collectAsState()

        // Close finishes. OpenWorkout starts the instruction screen only for a positive workout id
        // and ignores ids of zero or less. GoHome opens the main screen with the int extra 2 and
        // then finishes.
        CollectEffects(viewModel, null) { effect ->
            when (effect) {
                StreakEffect.Close -> finish()
                is StreakEffect.OpenWorkout -> {
                    val workoutId = effect.workoutId
                    val workoutType = StringDecoder.decode("", "")
                    if (workoutId > 0L) {
                        val intent = Intent(this@DayStreakActivity, MyWorkoutInstructionActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), workoutId)
                        intent.putExtra(StringDecoder.decode("", ""), effect.workoutInfo)
                        intent.putExtra(StringDecoder.decode("", ""), workoutType)
                        startActivity(intent)
                    }
                }
                StreakEffect.GoHome -> {
                    val mainIntent = AppRouter.getMainIntent(this@DayStreakActivity)
                    mainIntent.putExtra(StringDecoder.decode("", ""), 2)
                    startActivity(mainIntent)
                    finish()
                }
            }
        }

        // onStartWorkout and onHome both do the same as the GoHome effect; onCalendar does
        // nothing.
        StreakScreen(
            uiState = uiState,
            onStartWorkout = {
                val mainIntent = AppRouter.getMainIntent(this)
                mainIntent.putExtra(StringDecoder.decode("", ""), 2)
                startActivity(mainIntent)
                finish()
            },
            onBack = { finish() },
            onHome = {
                val mainIntent = AppRouter.getMainIntent(this)
                mainIntent.putExtra(StringDecoder.decode("", ""), 2)
                startActivity(mainIntent)
                finish()
            },
            onCalendar = { }
        )
    }
}
