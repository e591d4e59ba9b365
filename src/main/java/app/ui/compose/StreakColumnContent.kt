/*
 * Lays out the streak screen in one full-size column, top to bottom: the day and info buttons, the
 * current streak counter, a scaled text line, the best streak, the week row with the motivation
 * text, and an action label. Font sizes and some gaps scale with LocalDensityScale, which
 * StreakBoxContent provides from the screen width. The action label's text is picked from
 * uiState.buttonType, and its click goes to onActionClick.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.VerticalSpacer
import app.theme.TextStyles
import app.ui.compose.LocalDensityScale as LocalStreakScale

class StreakColumnContent(
    private val onPreviousDay: () -> Unit,
    private val onNextDay: () -> Unit,
    private val onInfoClick: () -> Unit,
    private val uiState: StreakUiState,
    private val onActionClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            StreakButtons(onPreviousDay, onNextDay, onInfoClick)

            StreakCounter(uiState.streakCount, Modifier)

            // The font is 32sp times the scale, so 20.8sp at the smallest scale of 0.65. The
            // offset shifts the text up by scaleDp(12f) without changing the space it takes in the
            // column.
            Text(
                text = stringResource(2131952246),
                fontSize = (LocalStreakScale.current * 32).sp,
                color = Color.Black,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .offset(x = 0.dp, y = -scaleDp(12f)),
                style = TextStyles.titleStyle
            )

            VerticalSpacer(scaleDp(12f), null)

            StreakNumber(uiState.bestStreak, Modifier.align(Alignment.CenterHorizontally))

            // Together with the weight-5 spacer below, this splits the column's leftover height
            // 3:5 around the week row. For example, 400dp left over gives 150dp above and 250dp
            // below.
            Spacer(Modifier.weight(3f))

            StreakWeek(
                uiState.weekDays,
                uiState.motivationText,
                Modifier
                    .padding(horizontal = 15.dp)
                    .fillMaxWidth()
            )

            Spacer(Modifier.weight(5f))

            // As an expression with no else branch, this when must cover every ActionCandidate
            // value, so a new value needs its own branch here.
            val actionText = when (uiState.buttonType) {
                ActionCandidate.START -> {
                    stringResource(2131953045)
                }

                ActionCandidate.CONTINUE -> {
                    stringResource(2131951996)
                }

                ActionCandidate.CLOSE -> {
                    stringResource(2131951998)
                }
            }

            // The horizontal and bottom padding are applied before fillMaxWidth, so the label
            // fills the width left inside the 20dp side insets.
            ActionLabel(
                actionText,
                onActionClick,
                Modifier
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 24.dp)
                    .fillMaxWidth()
            )
        }
    }

}
