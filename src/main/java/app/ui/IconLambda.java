/*
 * Function2 that draws one size-24 painter-resource icon tinted with ColorPalette's surface
 * colour, unless its group can be skipped.
 */
package app.ui;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function2;

import app.params.RtlModifierKt;

import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.runtime.Composer;

import app.theme.ColorPalette;


public final class IconLambda implements Function2 {
    public IconLambda() {
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        int intValue = (Integer) second;
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The painter is loaded through the composer from a fixed drawable resource id.
            Painter painter = PainterResources_androidKt.painterResource(2131231585, composer, 6);
            long color = ColorPalette.getSurface();
            // The size-24 modifier passes through RtlModifierKt.mirrorForRtl before reaching the
            // icon, and 48 is the fixed flag argument.
            JavaComposeBridge.icon(painter, "", RtlModifierKt.mirrorForRtl(JavaComposeBridge.size(Modifier.Companion, 24), composer, 0), color, composer, 48);
        }
        return Unit.INSTANCE;
    }
}
