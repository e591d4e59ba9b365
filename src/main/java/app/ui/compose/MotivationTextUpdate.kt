/*
 * A state reducer that sets motivationText to the list entry at index and leaves every other field
 * unchanged.
 */
package app.ui.compose

class MotivationTextUpdate(
    private val index: Int,
    private val motivationTexts: List<String>
) : (StreakUiState) -> StreakUiState
{
    override fun invoke(p1: StreakUiState): StreakUiState {
        return p1.copy(motivationText = motivationTexts[index])
    }

}
