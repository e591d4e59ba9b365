/*
 * Builds a settings page in Jetpack Compose: showSettingsPage draws a back button, a title and a
 * subtitle, then a scrolling list of three step cards numbered 1 to 3. Each card comes from
 * showStepCard, which puts a 142×147dp illustration slot beside a numbered title and body text.
 * The slot is filled by showEmptyState, showSummaryPanel or showProgressDots. Those panels are
 * made of boxes at fixed offsets, the shared showFeatureList mini card, and drawIllustration,
 * which places one small image at a given dp offset. Text switches to right alignment wherever
 * ContextChecks.isRtl returns true for the current context.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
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
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.animation.AutoSizeConstraint2 as AutoSizeConfig
import app.animation.AutoSizeText
import app.params.ClickableBox
import app.params.mirrorForRtl
import app.params.toColoredString
import app.components.HorizontalSpacer
import app.components.VerticalSpacer
import app.theme.ColorPalette
import app.theme.TextStyles
import lib.framework.main.common.locale.RtlUtils as ContextChecks

/**
 * Used as the background of the whole page in showSettingsPage.
 */
val bannerColor = Color(0xFFF8F8F8)
/**
 * Colour of the numbered step titles in showStepCard.
 */
val titleColor = Color(0xFF078F98)
/**
 * Used as the fill of the summary and progress panels, not as a line colour.
 */
val dividerColor = Color(0xFFE1ECF5)

/**
 * The two parameters are offsets in dp from the top-start corner, not a size; the image itself is
 * always 60×48dp. For example, drawIllustration(31, 95) puts its top-left at x 31dp, y 95dp, and
 * mirrorForRtl is applied to it last.
 */
@Composable
fun BoxScope.drawIllustration(width: Int, height: Int) {
    Image(
        painter = painterResource(2131231860),
        contentDescription = null,
        modifier = Modifier
                .align(Alignment.TopStart)
                .offset(width.dp, height.dp)
                .size(60.dp, 48.dp)
                .mirrorForRtl()
    )
}

@Composable
fun showStepCard(step: Int, text: AnnotatedString, content: @Composable BoxScope.() -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(Color.White)
            .padding(start = 20.dp, top = 20.dp, end = 22.dp, bottom = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(modifier = Modifier.size(142.dp, 147.dp)) {
            content()
        }

        HorizontalSpacer(16.dp)

        // Both texts in this card align right when this returns true and left otherwise.
        val isValid = ContextChecks.isRtl(LocalContext.current)
        // weight(1f) gives the text column whatever width is left. On a 360dp card that is 360 −
        // 20 − 22 padding − 142 slot − 16 spacer = 160dp.
        val boxModifier = Modifier.weight(1f)
        Column(modifier = boxModifier) {
            // The step number is spread as the single format argument, so a step value of 2 fills
            // the resource's placeholder with 2.
            val projector = arrayOf(step)
            val r1 = stringResource(2131952743, *projector)
            Text(
                text = r1,
                modifier = Modifier.fillMaxWidth(),
                textAlign = if (isValid) TextAlign.Right else TextAlign.Left,
                style = TextStyles.headline.copy(color = titleColor, fontSize = 28.sp)
            )

            VerticalSpacer(8.dp)

            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                textAlign = if (isValid) TextAlign.Right else TextAlign.Left,
                style = TextStyles.body.copy(
                    color = ColorPalette.textPrimary,
                    fontSize = 16.sp,
                    lineHeight = 19.sp
                )
            )
        }
    }
}

@Composable
fun showFeatureList(modifier: Modifier, count: Int = 2) {
    Box(
        modifier = modifier
            .width(122.dp)
            .height(59.dp)
            .clip(RoundedCornerShape(9.dp))
            .background(gradientBrush)
    ) {
        val integerVal = ContextChecks.isRtl(LocalContext.current)
        val fetchable = stringResource(2131952761)

        val styles = TextStyles.headline
        val resolvedStyle = styles.copy(
            color = Color.White,
            fontSize = 9.5.sp,
            textAlign = if (integerVal) TextAlign.Right else TextAlign.Left
        )

        // The label is 80dp wide from a 6.5dp start padding, so it ends at 86.5dp. The badge
        // starts at 122 − 2 − 34 = 86dp, so the text stops where the badge begins.
        AutoSizeText(
            text = fetchable,
            modifier = Modifier
                .padding(start = 6.5.dp, top = 8.dp)
                .width(80.dp),
            maxLines = 2,
            style = resolvedStyle,
            autoSize = AutoSizeConfig()
        )

        // Badge in the top end corner showing the count
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(end = 2.dp)
                .offset(0.dp, (-7).dp),
            contentAlignment = Alignment.Center
        ) {
            // The badge is lifted by 7dp, so its top part goes past the card's top edge. The
            // card's rounded clip cuts that part off. The count text is pushed back down by 7dp
            // over the image.
            Image(
                painter = painterResource(2131231469),
                contentDescription = null,
                modifier = Modifier.size(34.dp, 42.dp)
            )
            Text(
                text = count.toString(),
                modifier = Modifier.offset(0.dp, 7.dp),
                color = Color.White,
                fontSize = 13.sp,
                style = styles
            )
        }

        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 4.5.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // One column is drawn for each entry of this array, spaced 6dp apart.
            val stringsMap = stringArrayResource(2130903060)

            // Entries before count are checked, entries after it are dimmed
            var idx = 0
            for (token in stringsMap) {
                // This takes the index before it is incremented, so the first label is 0.
                val priority = idx++

                val beginToken = priority < count
                // Both tests are strict, so the entry whose index equals count is neither checked
                // nor dimmed. With count 2, labels 0 and 1 get the check image, label 2 is fully
                // opaque with an empty circle, and labels 3 and up are drawn at 0.3 alpha.
                val endToken = priority > count

                Column(
                    verticalArrangement = Arrangement.spacedBy(1.5.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = token,
                        modifier = Modifier.alpha(if (endToken) 0.3f else 1f),
                        color = Color.White,
                        fontSize = 5.sp,
                        style = TextStyles.labelStyle
                    )
                    // Checked entries show an image. All others show a translucent white circle of
                    // the same 10dp size, so the columns keep the same height.
                    if (beginToken) {
                        Image(
                            painter = painterResource(2131231470),
                            contentDescription = null,
                            modifier = Modifier.size(10.dp)
                        )
                    } else {
                        Box(
                            Modifier
                                .size(10.dp)
                                .background(Color.White.copy(alpha = 0.2f), CircleShape)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun showEmptyState() {
    Box(modifier = Modifier.size(142.dp, 147.dp)) {
        Image(
            painter = painterResource(2131231853),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().mirrorForRtl()
        )
        // A zero-size box is aligned by bias, which puts its point at ((1 − 0.57) / 2) × 142 ≈
        // 30.5dp across and ((1 + 0.72) / 2) × 147 ≈ 126.4dp down. Unbounded wrapContentSize then
        // centres the 35dp-wide label on that point and lets it overflow the zero size.
        Box(
            modifier = Modifier
                .size(0.dp)
                .align(BiasAlignment(-0.57f, 0.72f))
                .wrapContentSize(unbounded = true)
                .width(35.dp),
            contentAlignment = Alignment.Center
        ) {
            val resolveName = stringResource(2131952590)
            AutoSizeText(
                text = resolveName,
                softWrap = false,
                style = TextStyles.body.copy(color = ColorPalette.textPrimary, fontSize = 10.sp),
                autoSize = AutoSizeConfig(min = 3.sp)
            )
        }
        // The illustration is drawn after the background image and the label, so it sits on top of
        // both.
        drawIllustration(31, 95)
    }
}

@Composable
fun showSummaryPanel() {
    // The outer rounded clip bounds everything drawn inside, including children that run past
    // 147dp.
    Box(
        modifier = Modifier
            .size(142.dp, 147.dp)
            .clip(RoundedCornerShape(19.dp))
            .background(dividerColor)
            .clipToBounds()
    ) {
        // This layer starts 24dp down and is 134dp tall, so it would end at 158dp. Its bottom 11dp
        // is cut off by the outer panel.
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .offset(0.dp, 24.dp)
                .size(142.dp, 134.dp)
                .background(Color(0xFF19202B).copy(alpha = 0.26f), RoundedCornerShape(16.dp))
        ) {
            showFeatureList(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset(10.dp, 12.dp)
            )

            // Placed 78dp below the top of the layer, which is under the feature card (12 + 59 =
            // 71dp).
            val resolved = stringResource(2131951682)
            AutoSizeText(
                text = resolved,
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .align(Alignment.TopCenter)
                    .offset(0.dp, 78.dp),
                softWrap = false,
                style = TextStyles.body.copy(color = Color.White, fontSize = 10.sp)
            )

            // This rectangle starts 99dp into the layer, or 123dp in the panel. Only about 24dp of
            // its 52dp height shows before the outer clip.
            Box(
                Modifier
                    .align(Alignment.TopStart)
                    .offset(13.dp, 99.dp)
                    .size(116.dp, 52.dp)
                    .background(Color.White.copy(alpha = 0.2f), RoundedCornerShape(8.dp))
            )
        }
        // The offset differs from the other panels so that the image sits over this panel's own
        // layout.
        drawIllustration(55, 77)
    }
}

@Composable
fun showProgressDots() {
    Box(
        modifier = Modifier
            .size(142.dp, 147.dp)
            .clip(RoundedCornerShape(19.dp))
            .background(dividerColor)
    ) {
        showFeatureList(
            modifier = Modifier
                .align(Alignment.TopStart)
                .offset(10.dp, 12.dp)
        )

        // The grid starts at 77dp, just below the feature card (12 + 59 = 71dp), and ends at 77 +
        // 23 + 9 + 23 = 132dp, inside the 147dp panel.
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .offset(10.dp, 77.dp),
            verticalArrangement = Arrangement.spacedBy(9.dp)
        ) {
            var pos = 0
            // Two rows of four squares. Each row is 4 × 23 + 3 × 10 = 122dp wide, the same width
            // as the feature card above, so from x 10dp it leaves 10dp free on the right.
            while (pos < 2) {
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    var n = 0
                    while (n < 4) {
                        Box(
                            Modifier
                                .size(23.dp)
                                .background(Color.White.copy(alpha = 0.3f), RoundedCornerShape(5.dp))
                        )
                        n++
                    }
                }
                pos++
            }
        }
        drawIllustration(59, 56)
    }
}

@Composable
fun showSettingsPage(finish: () -> Unit = {}) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(bannerColor)
            .systemBarsPadding()
    ) {
        VerticalSpacer(11.dp)

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back icon only calls finish; with the default empty lambda, tapping it does
            // nothing.
            ClickableBox({ finish() }) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }

            HorizontalSpacer(10.dp)

            // The same string resource is used for the label in showEmptyState and as the format
            // argument of step 1's text.
            val splitLabel = stringResource(2131952590)
            AutoSizeText(
                text = splitLabel,
                modifier = Modifier.weight(1f),
                softWrap = false,
                style = TextStyles.titleStyle.copy(color = ColorPalette.textPrimary, fontSize = 20.sp)
            )
        }

        VerticalSpacer(20.dp)

        val isValid = ContextChecks.isRtl(LocalContext.current)
        val subtitle = stringResource(2131952179)
        Text(
            text = subtitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            textAlign = if (isValid) TextAlign.Right else TextAlign.Left,
            style = TextStyles.body.copy(
                color = ColorPalette.textPrimary,
                fontSize = 18.sp,
                lineHeight = 23.sp
            )
        )

        VerticalSpacer(24.dp)

        // fillMaxSize takes the height left under the header, and verticalScroll lets the three
        // cards scroll when they are taller than that. The padding comes after the scroll, so the
        // 25dp sits inside the scrolled content below the last card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 25.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The step 1 body is formatted with the page title string before it is passed to
            // toColoredString.
            val desc = stringResource(2131951666, stringResource(2131952590))
            // Each card's number, text resource and panel are paired by hand here: 1 with
            // showEmptyState, 2 with showSummaryPanel, 3 with showProgressDots.
            showStepCard(1, toColoredString(3, desc)) {
                showEmptyState()
            }
            showStepCard(2, toColoredString(3, stringResource(2131951667))) {
                showSummaryPanel()
            }
            showStepCard(3, toColoredString(3, stringResource(2131951668))) {
                showProgressDots()
            }
        }
    }
}
