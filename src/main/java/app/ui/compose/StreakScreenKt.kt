/*
 * Draws a workout streak screen in Jetpack Compose. StreakMenu stacks a button row, an animated
 * fire with the streak number, a day counter, a week strip and an action button, fed from one
 * StreakUiState and four callbacks. Most sizes pass through scaleDp or read LocalDensityScale, so
 * providing another scale above this tree resizes the fire, counter and numbers together. The
 * shared colours and brushes give the day cells and the action button the same palette.
 */
@file:JvmName("StreakScreenKt")
@file:JvmMultifileClass

package app.ui.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralrerio.dumbbellapp.homeworkout.R
import app.components.VerticalSpacer
import app.params.decodeString
import app.params.toColoredString
import app.theme.TextStyles as AppTextStyles
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay

val lightColor = Color(0xFFF8F8F8)
/**
 * Grey used for inactive day numbers, captions, the month line and the counter text.
 */
val accentColor = Color(0xFF888888)
val darkColor = Color(0xFF078F98)

/**
 * Background of the action button.
 */
val flameBrush = Brush.verticalGradient(
    listOf(Color(0xFF2DA9B2), Color(0xFF078F98))
)

/**
 * Fill for COMPLETED day cells, so finished days share the action button's gradient.
 */
val flameBrushHot = Brush.verticalGradient(
    listOf(Color(0xFF2DA9B3), Color(0xFF078F98))
)

/**
 * Fill for the CURRENT day cell, so today stands out from both completed and inactive days.
 */
val flameBrushDim = Brush.verticalGradient(
    listOf(Color(0xFF444444), Color(0xFF000000))
)

/**
 * Fill for INACTIVE day cells. It has the same colour value as lightColor.
 */
val dayBrush = SolidColor(Color(0xFFF8F8F8))

/**
 * Because the default is 1f, every scaled size equals its base value unless a provider sets
 * another factor. A static local makes the whole subtree recompose when the provided value
 * changes.
 */
val LocalDensityScale = staticCompositionLocalOf { 1f }

/**
 * A fixed week of seven entries numbered 7 to 13, with one CURRENT day and a mix of COMPLETED and
 * INACTIVE days. It is built once and does not depend on any state.
 */
val streakDays = listOf(
    WorkoutItem(decodeString("", ""), 7, WidgetDayState.COMPLETED),
    WorkoutItem(decodeString("", ""), 8, WidgetDayState.INACTIVE),
    WorkoutItem(decodeString("", ""), 9, WidgetDayState.INACTIVE),
    WorkoutItem(decodeString("", ""), 10, WidgetDayState.COMPLETED),
    WorkoutItem(decodeString("", ""), 11, WidgetDayState.COMPLETED),
    WorkoutItem(decodeString("", ""), 12, WidgetDayState.CURRENT),
    WorkoutItem(decodeString("", ""), 13, WidgetDayState.INACTIVE)
)

@Composable
fun scaleDp(baseDp: Float): Dp {
    // Multiplies by the provided factor, so 250f at a scale of 1.2 gives 300.dp.
    return (baseDp * LocalDensityScale.current).dp
}

@Composable
fun StreakFire(
    streakCount: Int
) {
    // The animatable is remembered, so the playback position survives recomposition.
    val controller = rememberLottieAnimatable()
    val stateHolder = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.streak_fire))
    // The effect is keyed on the loaded value. The first run sees null and does nothing. When the
    // composition arrives the key changes and the effect restarts and plays. Leaving the
    // composition cancels playback.
    LaunchedEffect(stateHolder.value) {
        StreakFireEffect(controller, stateHolder)
    }

    val fireSize = scaleDp(250f)
    // At scale 1 this is 250 × 0.136 = 34.dp. Both number variants use it to sit below the centre
    // of the box.
    val padding = fireSize * 0.136f
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        LottieAnimation(
            composition = controller.composition,
            progress = controller.progress,
            modifier = Modifier.size(fireSize)
        )
        // A zero or negative streak shows a static 0 with no count-up, so negative values never
        // appear.
        if (streakCount <= 0) {
            StreakNumber(number = 0, modifier = Modifier.offset(0.dp, padding))
        } else {
            // Starts one below the streak and counts up to it after a short delay.
            key(streakCount) {
                // For a streak of 5 this starts at 4. For a streak of 1 it starts at 0.
                var displayCount by remember { mutableIntStateOf(streakCount - 1) }
                // The Unit key means this runs once for each keyed block instance, not on every
                // recomposition.
                LaunchedEffect(Unit) {
                    delay(300)
                    displayCount = streakCount
                }
                // The new number slides in from a full height below while the old one slides
                // upward out. clipToBounds hides both outside the box. For a streak of 5, the 4
                // leaves as the 5 enters after 300 ms.
                AnimatedContent(
                    targetState = displayCount,
                    modifier = Modifier
                        .offset(0.dp, padding)
                        .clipToBounds(),
                    transitionSpec = {
                        slideInVertically { it } togetherWith slideOutVertically { -it }
                    },
                    contentAlignment = Alignment.Center
                ) { count ->
                    StreakNumber(number = count)
                }
            }
        }
    }
}

@Composable
fun StreakNumber(number: Int, modifier: Modifier = Modifier) {
    // Values above 999 are replaced by a fixed decoded string instead of digits.
    val displayText = if (number > 999) decodeString("", "") else "$number"

    // Shorter text gets a larger font: 7 uses 88, 123 uses 76, and anything of four or more
    // characters uses 65. The replacement string is sized by its own length in the same way.
    val fontSizeSp = when {
        displayText.length >= 4 -> 65f
        displayText.length == 3 -> 76f
        else -> 88f
    }

    val scale = LocalDensityScale.current

    // The explicit fontSize takes precedence over the size in titleStyle. With 88f at a scale of
    // 1.5 the number is drawn at 132.sp.
    Text(
        text = displayText,
        modifier = modifier,
        color = Color.White,
        fontSize = (fontSizeSp * scale).sp,
        style = AppTextStyles.titleStyle
    )
}

@Composable
fun StreakCounter(
    count: Int,
    modifier: Modifier
) {
    // Uses the same above-999 cap as StreakNumber, so the counter and the fire number agree.
    val displayText = if (count > 999) decodeString("", "") else "$count"
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_streak_count_start),
            contentDescription = null,
            modifier = Modifier.size(scaleDp(13f), scaleDp(26f))
        )
        // Only a count of exactly 1 takes the singular string, which has no argument. Every other
        // count, including 0, goes through the plural format with displayText filled in.
        val label = if (count == 1) stringResource(R.string.streak_day) else stringResource(
            R.string.streak_day_plural, displayText)
        Text(
            text = toColoredString(1, label),
            fontSize = scaleDp(22f).value.sp,
            style = AppTextStyles.body.copy(color = accentColor)
        )
        Image(
            painter = painterResource(R.drawable.ic_streak_count_end),
            contentDescription = null,
            modifier = Modifier.size(scaleDp(13f), scaleDp(26f))
        )
    }
}

@Composable
fun StreakWeek(
    days: List<WorkoutItem>,
    month: String,
    modifier: Modifier
) {
    // Clipping comes before background, so the white fill follows the rounded corners. The two
    // padding calls add horizontal and vertical insets inside that fill.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .padding(horizontal = 12.dp)
            .padding(top = 20.dp, bottom = 24.dp)
    ) {
        // Labels and cells come from the same list in the same order. Both are 30.dp wide in a
        // SpaceBetween row, so each label sits over its own cell. An empty list leaves both rows
        // empty.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            days.forEach { lm ->
                Text(
                    text = lm.label,
                    modifier = Modifier.width(30.dp),
                    color = accentColor,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    style = AppTextStyles.caption
                )
            }
        }

        Spacer(modifier = Modifier.height(15.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            days.forEach { cell ->
                DayCell(
                    item = cell
                )
            }
        }

        // The gap before the month line scales with LocalDensityScale, unlike the fixed 15.dp gap
        // above it.
        VerticalSpacer(scaleDp(26f), null)

        Text(
            text = month,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            color = accentColor,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            style = AppTextStyles.body
        )
    }
}

@Composable
fun StreakMenu(
    state: StreakUiState,
    onPreviousDay: () -> Unit = {},
    onNextDay: () -> Unit = {},
    onInfoClick: () -> Unit = {},
    onActionClick: () -> Unit = {}
) {
    // The background is applied before the system bar paddings, so the light colour also fills
    // behind the status and navigation bars while the content stays inside them.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(lightColor)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // The children are laid out top to bottom in the order they are called here. Reordering
        // the calls reorders the screen.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StreakButtons(onPreviousDay, onNextDay, onInfoClick)
            StreakFire(state.streakCount)
            StreakCounter(state.streakCount, Modifier)
            StreakWeek(state.weekDays, state.motivationText, Modifier.padding(horizontal = 16.dp))
            ActionLabel(
                text = state.motivationText,
                onClick = onActionClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
            )
        }
    }
}

@Composable
fun StreakButtons(
    onPreviousDay: () -> Unit,
    onNextDay: () -> Unit,
    onInfoClick: () -> Unit,
) {
    // The fixed row height scales with LocalDensityScale. The horizontal padding is taken from
    // inside the full width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(scaleDp(58f))
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_arrow_back),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .clickable { onPreviousDay() }
        )
        // The weighted spacer takes all free width, pushing the back arrow to the start and the
        // next and info icons to the end.
        Spacer(modifier = Modifier.weight(1f))
        Image(
            painter = painterResource(R.drawable.ic_next_day),
            contentDescription = null,
            modifier = Modifier
                .size(26.dp)
                .clickable { onNextDay() }
        )
        Spacer(modifier = Modifier.width(14.dp))
        Image(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier
                .size(26.dp)
                .clickable { onInfoClick() }
        )
    }
}

@Composable
fun ActionLabel(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // With a 54.dp height, a 47.dp corner radius produces a full pill shape. Clipping comes before
    // background and clickable, so both the gradient and the touch ripple are confined to that
    // shape.
    Box(
        modifier = modifier
            .height(54.dp)
            .clip(RoundedCornerShape(47.dp))
            .background(flameBrush)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = Color.White,
            fontSize = 20.sp,
            style = AppTextStyles.titleStyle
        )
    }
}

@Composable
fun DayCell(
    item: WorkoutItem
) {
    // This when expression has no else branch, so it compiles only while it covers every
    // WidgetDayState value. Adding a new state requires a new branch here.
    val background = when (item.type) {
        WidgetDayState.COMPLETED -> flameBrushHot
        WidgetDayState.CURRENT -> flameBrushDim
        WidgetDayState.INACTIVE -> dayBrush
    }
    // Inactive cells use the light dayBrush fill, so their numbers switch to grey. Every other
    // state uses white text on a gradient.
    val textColor = when (item.type) {
        WidgetDayState.INACTIVE -> accentColor
        else -> Color.White
    }
    Box(
        modifier = Modifier
            .size(30.dp)
            .background(background, CircleShape),
        contentAlignment = Alignment.Center
    ) {

        Text(
            text = item.count.toString(),
            color = textColor,
            fontSize = 14.sp,
            style = AppTextStyles.titleStyle
        )
    }
}
