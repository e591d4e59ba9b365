/*
 * Builds a Compose screen with a back-arrow header, two heading lines and two white rounded cards
 * inside a vertical scroll. HomeContent is the entry point and passes its callbacks down: the back
 * arrow calls onSettingClick, DetailSection's button calls onShowStreakList and InfoSection's
 * button calls onWidgetClick. Each section stacks a gradient card (OptionList or CounterCard), a
 * centred caption and the shared BorderedButton. Both gradient cards take a flags count, but the
 * sections call them with the default of 2. The colours and the gradient are file-level values
 * that the composables share.
 */
@file:JvmName("SettingsComposables")

package app.ui

import app.animation.AutoSizeConstraint2 as AutoSizeConstraint
import app.animation.AutoSizeText
import app.components.HorizontalSpacer
import app.components.VerticalSpacer
import lib.framework.main.common.locale.RtlUtils
import app.text.TextNormalizer
import app.text.TextReplacer
import app.theme.ColorPalette
import app.theme.TextStyles
import androidx.compose.material3.IconButton
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * HomeContent paints its full-screen background with this colour.
 */
val primaryTextColor = Color(0xFFF8F8F8)
/**
 * Used for both the BorderedButton outline and its label text.
 */
val borderColor = Color(0xFF078F98)
/**
 * Colour of the subtitle under the heading and of both section captions.
 */
val accentColor = Color(0xFF888888)
/**
 * No start or end is given, so the gradient runs diagonally from the top-left to the bottom-right
 * of whatever it fills. CounterCard and OptionList both use it as their card fill.
 */
val gradientBrush: Brush = Brush.linearGradient(listOf(
    Color(0xFF102F43),
    Color(0xFF176A71)
))

/**
 * Draws a fixed 307×50 dp outlined pill. Its label comes from one fixed string resource, so every
 * caller shows the same text and only the click action differs. The 55.dp radius is more than half
 * the 50.dp height, so the ends render fully round. clip comes before clickable so the press
 * ripple stays inside the rounded shape.
 */
@Composable
fun BorderedButton(onClick: () -> Unit) {
    Box(
        modifier = Modifier.width(307.dp)
            .height(50.dp)
            .clip(RoundedCornerShape(55.dp))
            .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(55.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(2131952589),
            style = TextStyles.titleStyle.copy(color = borderColor, fontSize = 18.sp)
        )
    }
}

/**
 * Shows a count over an image at the top of a 130 dp gradient square, with a label of up to two
 * lines below it. flags is only turned into text, so any Int, including a negative one, is printed
 * as it is.
 */
@Composable
fun CounterCard(flags: Int = 2) {
    Box(
        modifier = Modifier.size(130.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(gradientBrush)
    ) {
        // The -22.dp offset lifts the image stack above the card's top edge. The outer Box is
        // clipped to its rounded shape, so the part above that edge is not drawn.
        Box(
            modifier = Modifier.align(Alignment.TopCenter).offset(0.dp, (-22).dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(2131231469),
                contentDescription = null,
                modifier = Modifier.size(width = 95.dp, height = 117.dp)
            )
            // The 18.dp offset moves the number below the centre of the 95×117 image it is stacked
            // on.
            Text(
                text = flags.toString(),
                modifier = Modifier.offset(0.dp, 18.dp),
                color = Color.White,
                fontSize = 35.5.sp,
                style = TextStyles.headline
            )
        }
        // The label is placed by top padding, not in a Column, so the 89.dp fixes where it starts
        // from the card top regardless of the image stack. It wraps to at most two lines within
        // 112.dp.
        AutoSizeText(
            text = stringResource(2131952761),
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 89.dp).width(112.dp),
            maxLines = 2,
            style = TextStyles.headline.copy(
                color = Color.White,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                lineHeight = 14.5.sp
            ),
            autoSize = AutoSizeConstraint()
        )
    }
}

/**
 * Uses a wider version of CounterCard's layout: the title sits at top start, the count image at
 * top end and a row of labelled markers along the bottom. flags decides how many markers show the
 * check image.
 */
@Composable
fun OptionList(flags: Int = 2) {
    val context = LocalContext.current
    // isLarge holds the result of RtlUtils.isRtl and only chooses Right or Left text alignment.
    // The padding(start) below already follows the layout direction by itself.
    val isLarge = RtlUtils.isRtl(context)
    Box(
        modifier = Modifier.width(268.dp)
            .height(130.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(gradientBrush)
    ) {
        AutoSizeText(
            text = stringResource(2131952761),
            modifier = Modifier.padding(start = 14.dp, top = 18.dp).width(176.dp),
            maxLines = 2,
            style = TextStyles.headline.copy(
                color = Color.White,
                fontSize = 21.sp,
                textAlign = if (isLarge) TextAlign.Right else TextAlign.Left,
                lineHeight = 22.5.sp
            ),
            autoSize = AutoSizeConstraint()
        )
        // TopEnd alignment plus the -16.dp offset raises the count image partly above the card,
        // where the rounded clip cuts it off. This matches CounterCard at a smaller size.
        Box(
            modifier = Modifier.align(Alignment.TopEnd).padding(end = 4.dp).offset(0.dp, (-16).dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(2131231469),
                contentDescription = null,
                modifier = Modifier.size(width = 75.dp, height = 94.dp)
            )
            Text(
                text = flags.toString(),
                modifier = Modifier.offset(0.dp, 16.dp),
                color = Color.White,
                fontSize = 29.sp,
                style = TextStyles.headline
            )
        }
        Row(
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.5.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Example with flags = 2 and a four-entry array: indices 0 and 1 show the check image
            // at full opacity. Index 2 stays fully opaque but shows an empty circle. Index 3 is
            // drawn at 0.3 alpha with an empty circle. So the entry whose index equals flags is
            // neither checked nor dimmed.
            val options = stringArrayResource(2130903060)
            // Options before [flags] are checked, options after it are dimmed.
            options.forEachIndexed { index, option ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(3.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = option,
                        modifier = Modifier.alpha(if (index > flags) 0.3f else 1.0f),
                        color = Color.White,
                        fontSize = 11.sp,
                        style = TextStyles.caption
                    )
                    if (index < flags) {
                        Image(
                            painter = painterResource(2131231470),
                            contentDescription = null,
                            modifier = Modifier.size(22.5.dp)
                        )
                    } else {
                        // It has the same 22.5.dp size as the check image, so every column keeps
                        // the same height whether it is checked or not.
                        Box(
                            modifier = Modifier.size(22.5.dp)
                                .background(Color.White.copy(alpha = 0.2f), CircleShape)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each callback defaults to a no-op, so callers can leave out any of them. isLarge again chooses
 * Right or Left alignment for the two heading texts.
 */
@Composable
fun HomeContent(
    onSettingClick: () -> Unit = {},
    onShowStreakList: () -> Unit = {},
    onWidgetClick: () -> Unit = {}
) {
    val context = LocalContext.current
    val isLarge = RtlUtils.isRtl(context)

    // background comes before systemBarsPadding, so the colour fills behind the status and
    // navigation bars while the content is inset from them.
    Column(
        modifier = Modifier.fillMaxSize()
            .background(primaryTextColor)
            .systemBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpacer(11.dp)
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the back arrow calls onSettingClick. The icon has no content description.
            IconButton({ onSettingClick() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            HorizontalSpacer(10.dp)
            // weight(1f) gives the title all the width left after the icon and the 10.dp spacer.
            // softWrap = false keeps it on one line.
            AutoSizeText(
                text = stringResource(2131952590),
                modifier = Modifier.weight(1f),
                softWrap = false,
                style = TextStyles.titleStyle.copy(color = ColorPalette.surface, fontSize = 20.sp)
            )
        }
        VerticalSpacer(20.dp)
        // verticalScroll is applied before padding, so the 25.dp bottom padding is part of the
        // scrolled content. It appears after the last card instead of as a fixed gap.
        Column(
            modifier = Modifier.fillMaxWidth()
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 25.dp)
        ) {
            AutoSizeText(
                text = stringResource(2131952776),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                style = TextStyles.headline.copy(
                    color = ColorPalette.surface,
                    fontSize = 20.sp,
                    textAlign = if (isLarge) TextAlign.Right else TextAlign.Left
                )
            )
            VerticalSpacer(2.dp)
            AutoSizeText(
                text = stringResource(2131951663),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                style = TextStyles.body.copy(
                    color = accentColor,
                    fontSize = 16.sp,
                    textAlign = if (isLarge) TextAlign.Right else TextAlign.Left
                )
            )
            VerticalSpacer(24.dp)
            DetailSection(onClick = { onShowStreakList() })
            VerticalSpacer(12.dp)
            InfoSection(onClick = { onWidgetClick() })
        }
    }
}

/**
 * The caller's modifier is applied before fillMaxWidth, clip and background, so outer modifiers
 * such as padding wrap the white card. CounterCard is called with no count, so it shows its
 * default of 2.
 */
@Composable
fun InfoSection(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Column(
        modifier = modifier.fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpacer(24.dp)
        CounterCard()
        VerticalSpacer(10.dp)
        Text(
            text = TextReplacer.replace(TextNormalizer.normalize(stringResource(2131953076)), "", ""),
            textAlign = TextAlign.Center,
            style = TextStyles.body.copy(color = accentColor, fontSize = 16.sp)
        )
        VerticalSpacer(24.dp)
        // onClick goes only to BorderedButton, so taps elsewhere on the card do nothing.
        BorderedButton(onClick)
        VerticalSpacer(24.dp)
    }
}

/**
 * Uses the same layout and spacing as InfoSection, with OptionList in place of CounterCard and a
 * different caption resource. OptionList gets its default flags of 2, so two markers are checked.
 */
@Composable
fun DetailSection(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Column(
        modifier = modifier.fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpacer(24.dp)
        OptionList()
        VerticalSpacer(10.dp)
        Text(
            text = TextReplacer.replace(TextNormalizer.normalize(stringResource(2131952728)), "", ""),
            textAlign = TextAlign.Center,
            style = TextStyles.body.copy(color = accentColor, fontSize = 16.sp)
        )
        VerticalSpacer(24.dp)
        BorderedButton(onClick)
        VerticalSpacer(24.dp)
    }
}
