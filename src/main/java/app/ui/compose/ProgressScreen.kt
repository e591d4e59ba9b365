/*
 * Shows a full-screen loading page with a title, a Lottie animation with a percentage counter over
 * it, and a wait message. The composable creates three pieces of state: the Lottie animatable, the
 * composition result and a progress Animatable starting at 0. It hands all three, with onFinished,
 * to LoadingScreenCoroutine, which runs as the effect, while the layout only reads them. The
 * counter redraws as progress changes and takes its colour from a derived state.
 */
package app.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import strings.StringDecoder
import app.theme.TextStyles
import app.components.VerticalSpacer as VerticalSpace
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import ralrerio.dumbbellapp.homeworkout.R
import kotlinx.coroutines.CoroutineScope

@Composable
fun ProgressScreen(onFinished: () -> Unit) {
    val lottieAnimatable = rememberLottieAnimatable()
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(2131886092))
    // The counter shows only the integer part of this value, so 42.7 is shown as 42.
    val progress = remember { Animatable(0f) }

    // Disabled, so back presses are not intercepted here
    BackHandler(enabled = false) {}

    // The effect is keyed only on the composition value, so it starts on first composition and
    // restarts when that value changes, for example when loading finishes. Remembering the block
    // on its inputs keeps the same lambda across recompositions.
    LaunchedEffect(
        compositionResult.value,
        remember(compositionResult, progress, lottieAnimatable, onFinished) {
            LoadingScreenCoroutine(lottieAnimatable, onFinished, compositionResult, progress, null) as suspend CoroutineScope.() -> Unit
        },
    )

    // Colour of the percentage text, derived from the progress
    val textColor by remember { derivedStateOf(ProgressTextColor(progress)) }

    // These fixed gaps go above the title and below the wait text, and margin is the horizontal
    // padding for both texts.
    val top = 109.dp
    val margin = 37.dp
    val bottom = 155.dp

    //region Root
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF8F8F8))
            .statusBarsPadding()
            .navigationBarsPadding(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        //region Top padding
        VerticalSpace(top, null)
        //endregion

        //region Title
        Text(
            text = stringResource(R.string.setting_information_version).uppercase(),
            style = TextStyles.titleStyle.copy(color = Color.Black, fontSize = 36.sp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = margin),
            textAlign = TextAlign.Center,
        )
        //endregion

        //region Space between title and progress
        VerticalSpace(100.dp, null)
        //endregion

        //region Progress
        Box(modifier = Modifier.fillMaxWidth()) {
            // This draws from lottieAnimatable rather than from compositionResult, so it shows
            // whatever composition and progress the coroutine has set.
            LottieAnimation(
                lottieAnimatable.composition,
                lottieAnimatable.progress,
                Modifier.fillMaxWidth(),
            )
            // It is declared after the animation in the same Box, so it is drawn on top of the
            // animation, centred.
            Text(
                text = buildAnnotatedString {
                    append(progress.value.toInt().toString())
                    // The suffix uses a smaller 32 sp span, while the number keeps the 50 sp
                    // style.
                    withStyle(SpanStyle(fontSize = 32.sp)) {
                        append(StringDecoder.decode("", ""))
                    }
                },
                modifier = Modifier.align(Alignment.Center),
                style = TextStyles.body.copy(color = textColor, fontSize = 50.sp),
            )
        }
        //endregion

        //region Space between progress and text
        VerticalSpace(100.dp, null)
        //endregion

        //region Text
        Text(
            text = stringResource(id = R.string.text_wait),
            style = TextStyles.headline.copy(color = Color(0xFF888888), fontSize = 22.sp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = margin),
            textAlign = TextAlign.Center,
        )
        //endregion

        VerticalSpace(bottom, null)

    }
    //endregion
}
