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

internal class StreakViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle
) : MviViewModel<StreakUiState, StreakEvent, StreakEffect>(application, savedStateHandle) {

    val source: String =
        savedStateHandle.get<String>(decodeString("", "")) ?: decodeString("", "")
    val isFromWidget: Boolean =
        source == decodeString("", "") || source == decodeString("", "")

    init {
        viewModelScope.launch { loadData() }
    }

    companion object {

        fun loadWidgetInfo(viewModel: StreakViewModel): Pair<Long, Int?> {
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
                0 -> viewModelScope.launch { handlePrimaryAction() }
                1 -> viewModelScope.launch { handleSecondaryAction() }
                2 -> sendEffect(StreakEffect.HandleAction)
                else -> throw NoWhenBranchMatchedException()
            }
            StreakEvent.DebugChange -> viewModelScope.launch { debugChange() }
        }
    }

}
