/*
 * Drives the streak screen: it reads the screen's source from the saved state, loads data once on
 * creation and again on each Reload, and turns Action into navigation effects chosen by the
 * current action state. Events enter through onEvent or dispatch, and each handler that does work
 * runs in its own viewModelScope coroutine.
 */
package ralrerio.dumbbellapp.homeworkout.feature.streak

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zaldadex.workout.framework.data.WorkoutSp
import kotlinx.coroutines.launch
import jalrazo.MviViewModel
import app.params.decodeString
import app.ui.compose.StreakUiState
import app.util2.WorkoutDayHelper
import android.content.Context
import app.dispatch.ViewSupplier
import app.ui.compose.DebugChangeMotivationCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

internal class StreakViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : MviViewModel<StreakUiState, StreakEvent, StreakEffect>(application, savedStateHandle) {

    /**
     * Falls back to a fixed decoded default when the saved state has no entry under the key, so
     * source is never null.
     */
    val source: String =
        savedStateHandle.get<String>(decodeString("", "")) ?: decodeString("", "")
    /**
     * True when source matches either of two decoded values; it is computed once at construction,
     * so later saved-state changes do not update it.
     */
    val isFromWidget: Boolean =
        source == decodeString("", "") || source == decodeString("", "")

    init {
        viewModelScope.launch { loadData() }
    }

    companion object {

        fun loadWidgetInfo(viewModel: StreakViewModel): Pair<Long, Int?> {
            // Any countdownSeconds other than 1 or 2, including 0, maps to 100001; for example 2
            // gives plan 100003.
            val customPlanId = when (WorkoutSp.countdownSeconds) {
                2 -> 100003L
                1 -> 100002L
                else -> 100001L
            }
            val dayIndex =
                WorkoutDayHelper.getNextDayIndex(viewModel.getApplication<Application>().applicationContext, customPlanId)

            return Pair(customPlanId, dayIndex)
        }
    }

    fun onEvent(event: StreakEvent) {
        when (event) {
            StreakEvent.Reload -> viewModelScope.launch { loadData() }
            // the current action state decides how the action is handled
            StreakEvent.Action -> when (uiState.stateFlow.value.actionState.ordinal) {
                // Ordinals 0 and 1 launch coroutines, ordinal 2 sends an effect at once, and any
                // higher ordinal throws.
                0 -> viewModelScope.launch { handlePrimaryAction() }
                1 -> viewModelScope.launch { handleSecondaryAction() }
                2 -> sendEffect(StreakEffect.HandleAction)
                else -> throw NoWhenBranchMatchedException()
            }
            StreakEvent.DebugChange -> viewModelScope.launch { debugChange() }
        }
    }

    /** The start state: the saved one, else a fresh one for the screen's source. */
    @Suppress("UNCHECKED_CAST")
    override fun createStateFlow(): MutableStateFlow<StreakUiState> =
        ViewSupplier(this, 7).invoke() as MutableStateFlow<StreakUiState>

    val appContext: Context
        get() = getApplication<Application>().applicationContext

    fun dispatch(event: StreakEvent) = onEvent(event)

    /** Loads the streak data and picks the motivation text. */
    private suspend fun loadData() = LoadDataContinuation(this).run()

    /** START: opens the next day of the plan that the streak widget shows. */
    private suspend fun handlePrimaryAction() {
        // Runs on the IO dispatcher because it reads WorkoutSp and calls WorkoutDayHelper.
        val (planId, dayIndex) = withContext(Dispatchers.IO) { loadWidgetInfo(this@StreakViewModel) }
        // A null day index becomes 0; for example plan 100002 with no next day found opens day 0.
        sendEffect(StreakEffect.OpenWorkout(planId, dayIndex ?: 0))
    }

    /** CONTINUE: today's workout is done; back to the main screen. */
    private fun handleSecondaryAction() {
        sendEffect(StreakEffect.GoHome)
    }

    private suspend fun debugChange() = DebugChangeMotivationCoroutine(this)
}
