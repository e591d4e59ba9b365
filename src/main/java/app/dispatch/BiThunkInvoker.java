/*
 * Two-argument callback: a Function2 with no captured receiver, whose selector picks between
 * reading from a Bundle, drawing a small Compose icon, or calling a static ad helper. The Compose
 * branch follows the composer's skip protocol and returns Unit.
 */
package app.dispatch;

import android.os.Bundle;

import app.params.RtlModifierKt;
import app.theme.ColorPalette;

import com.inmobi.media.Bc_2;
import com.moloco.sdk.publisher.MolocoSamplesKt;
import com.moloco.sdk.publisher.NativeAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;

import app.ui.JavaComposeBridge;

import androidx.compose.ui.res.PainterResources_androidKt;

import androidx.compose.runtime.Composer;

/** Function2 whose body is picked by a small integer constant bound per call site. */
public final class BiThunkInvoker implements Function2 {
    public final int kind;

    public BiThunkInvoker(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: return Bc_2.a((Bundle) p1, (String) p2);
            case 1: {
                Composer comp = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // The low two bits of changed equal to 2 mean no inputs changed; only then, and
                // only while the composer is skipping, is the group skipped. For example, changed
                // 2 with skipping true jumps to the group end, while changed 0 always draws.
                if ((changed & 3) != 2 || !comp.getSkipping()) {
                    Painter painter = PainterResources_androidKt.painterResource(2131231585, comp, 6);
                    long color = ColorPalette.getSurface();
                    // The icon is 24 by 24 and is mirrored when the layout runs right to left.
                    androidx.compose.ui.Modifier mod = RtlModifierKt.mirrorForRtl(
                            JavaComposeBridge.size(androidx.compose.ui.Modifier.Companion, 24),
                            comp, 0);
                    // The empty content description is passed through to the icon as given.
                    JavaComposeBridge.icon(painter, "", mod, color, comp, 48);
                } else {
                    comp.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: return MolocoSamplesKt.e((NativeAd) p1, (com.moloco.sdk.publisher.MolocoAdError.AdCreateError) p2);
        }
    }
}
