/*
 * Builds a bottom panel that previews a card, shows a title, a gradient button, an optional
 * underlined link and a corner arrow image, wiring three caller callbacks to those tappable parts.
 * ActionPanel is the entry point: its header nests PlaceholderCard, which in turn nests
 * StatsSection, so all three draw as one tree. None of them hold state; the only shared values are
 * the two top-level brushes, used by the panel's button and by StatsSection's background. Text
 * comes from string and array resources, and the stats row's length follows whatever the array
 * resource holds.
 */
@file:JvmName("PromoCardsKt")

package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ralrerio.dumbbellapp.homeworkout.R
import app.params.decodeString
import app.params.toColoredString
import app.theme.TextStyles
import app.animation.AutoSizeConstraint2 as AutoSizeConfig
import app.animation.AutoSizeText


/**
 * Vertical brush between two fixed colors, used only as the fill of ActionPanel's main button.
 */
val primaryGradient = Brush.verticalGradient(
    listOf(Color(4281182642), Color(4278685592))
)

/**
 * Without explicit offsets, linearGradient runs from the top-left to the bottom-right of the area
 * it fills, here StatsSection's 200 by 97 dp box.
 */
val secondaryGradient = Brush.linearGradient(
    listOf(Color(4279250755), Color(4279724657))
)

/**
 * Fixed 238 by 315 dp card holding StatsSection above a row of translucent tiles; the caller's
 * modifier comes first in the chain, so padding passed in lies outside the card's own size, shape
 * and borders.
 */
@Composable
fun PlaceholderCard(modifier: Modifier) {
    // The white 5 dp border is earlier in the chain, so it draws over the later 6 dp translucent
    // one and leaves roughly a 1 dp faint rim showing just inside the white.
    Column(
        modifier = modifier
            .width(238.dp)
            .height(315.dp)
            .clip(RoundedCornerShape(29.dp))
            .background(Color(4292996341))
            .border(5.dp, Color.White, RoundedCornerShape(29.dp))
            .border(6.dp, Color(0x08000000), RoundedCornerShape(29.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(23.dp))
        StatsSection()
        Spacer(Modifier.height(13.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(13.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Four 40 dp tiles with three 13 dp gaps span 4 × 40 + 3 × 13 = 199 dp, close to
            // StatsSection's 200 dp width, so the row lines up under it.
            repeat(4) {
                Box(
                    Modifier
                        .size(40.dp)
                        .background(Color.White.copy(alpha = 0.3f), RoundedCornerShape(9.dp))
                )
            }
        }
    }
}

/**
 * onAction1 fires from the corner arrow image, onAction2 from the gradient button and onAction3
 * from the optional link; title is read only to decide whether that link is shown.
 */
@Composable
fun ActionPanel(
    title: String,
    onAction1: () -> Unit,
    onAction2: () -> Unit,
    onAction3: () -> Unit
) {
    // Only the top corners are rounded, so the panel's bottom edge stays square; the Image
    // declared after the Column is drawn on top of it, pinned to the top end.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
            .background(Color.White)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // clipToBounds keeps anything the preview card draws past this 225 dp header out of
            // the title area below it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(225.dp)
                    .background(Color(4294112506))
                    .clipToBounds(),
                contentAlignment = Alignment.TopCenter
            ) {
                PlaceholderCard(
                    Modifier
                        .padding(top = 44.dp)
                        .wrapContentSize()
                )
            }
            Spacer(Modifier.height(40.dp))
            // The fixed 301 dp width makes longer titles wrap into centered lines rather than
            // stretching across the panel.
            Text(
                text = toColoredString(3, stringResource(R.string.premium_title)),
                modifier = Modifier.width(301.dp),
                color = Color.Black,
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                lineHeight = 26.sp,
                style = TextStyles.titleStyle
            )
            Spacer(Modifier.height(40.dp))
            // Padding comes before clip and clickable, so the 20 dp side margins are neither
            // rounded nor tappable; only the 54 dp pill responds to taps.
            Box(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .height(54.dp)
                    .clip(RoundedCornerShape(47.dp))
                    .background(primaryGradient)
                    .clickable(onClick = onAction2),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.upgrade_to_premium),
                    color = Color.White,
                    fontSize = 20.sp,
                    style = TextStyles.titleStyle
                )
            }
            // The extra link is offered only for two specific titles
            if (title == decodeString("", "") || title == decodeString("", "")) {
                // The spacer sits inside the condition, so when the link is hidden no 16 dp gap is
                // left behind it.
                Spacer(Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.lets),
                    modifier = Modifier.clickable(onClick = onAction3),
                    color = accentColor,
                    fontSize = 16.sp,
                    textDecoration = TextDecoration.Underline,
                    style = TextStyles.hintStyle
                )
            }
            // navigationBarsPadding adds the system navigation bar inset to the 24 dp, keeping the
            // last control above the bar on devices that draw behind it.
            Spacer(
                Modifier
                    .height(24.dp)
                    .navigationBarsPadding()
            )
        }

        // Padding precedes clickable here, so the tap area is the 22 dp icon itself, not the 16 dp
        // margin around it.
        Image(
            painter = painterResource(R.drawable.ic_arrow),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
                .size(22.dp)
                .clickable(onClick = onAction1),
            colorFilter = ColorFilter.tint(Color(4291153362))
        )
    }
}

/**
 * Gradient box with a two-line auto-sized heading, a badge showing the digit 2 lifted at the top
 * end, and a bottom row with one column per entry of stats_array.
 */
@Composable
fun StatsSection() {
    Box(
        modifier = Modifier
            .width(200.dp)
            .height(97.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(secondaryGradient)
    ) {
        AutoSizeText(
            text = stringResource(R.string.additional_options),
            modifier = Modifier
                .padding(start = 11.dp, top = 14.dp)
                .width(131.dp),
            maxLines = 2,
            style = TextStyles.titleStyle.copy(
                color = Color.White,
                fontSize = 15.5.sp,
                lineHeight = 17.sp
            ),
            autoSize = AutoSizeConfig()
        )
        // The badge box is shifted up 12 dp while its number is shifted down 12 dp, which keeps
        // the digit low within the badge image.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 3.dp)
                .offset(x = 0.dp, y = (-12).dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_badge),
                contentDescription = null,
                modifier = Modifier.size(56.dp, 70.dp)
            )
            Text(
                text = "2",
                modifier = Modifier.offset(x = 0.dp, y = 12.dp),
                color = Color.White,
                fontSize = 21.5.sp,
                style = TextStyles.titleStyle
            )
        }
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(9.5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val statsArray = stringArrayResource(R.array.stats_array)
            // Entries at index 0 and 1 get a star at full opacity, index 2 gets an empty circle at
            // full opacity, and index 3 and later get an empty circle with text at 0.3 alpha; a
            // four-entry array therefore shows star, star, circle, dimmed circle.
            for ((index, stat) in statsArray.withIndex()) {
                val endsWithStar = index < 2
                val isLoading = index > 2
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.5.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stat,
                        modifier = Modifier.alpha(if (isLoading) 0.3f else 1.0f),
                        color = Color.White,
                        fontSize = 8.5.sp,
                        style = TextStyles.labelStyle
                    )
                    if (endsWithStar) {
                        Image(
                            painter = painterResource(R.drawable.ic_star),
                            contentDescription = null,
                            modifier = Modifier.size(17.dp)
                        )
                    } else {
                        // The placeholder circle uses the same 17 dp size as the star, so columns
                        // with and without a star stay the same height and align.
                        Box(
                            Modifier
                                .size(17.dp)
                                .background(Color.White.copy(alpha = 0.2f), CircleShape)
                        )
                    }
                }
            }
        }
    }
}
