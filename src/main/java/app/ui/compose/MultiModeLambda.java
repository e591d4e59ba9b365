/*
 * Dispatches one two-argument call to one of three behaviours chosen by mode. Mode 0 replays
 * DayStreakActivity.Content, and mode 1 replays StreakScreenKt.DayCell for a stored WorkoutItem.
 * Any other mode, which the single-argument constructor sets as 2, stores a measured size on an ad
 * renderer.
 */
package app.ui.compose;

import android.content.res.Resources;

import ralrerio.dumbbellapp.homeworkout.feature.streak.DayStreakActivity;

public final class MultiModeLambda implements kotlin.jvm.functions.Function2
{
    public final int mode;
    public final Object target;
    
    public MultiModeLambda(final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a_2 target) {
        this.mode = 2;
        this.target = target;
    }
    
    /**
     * The first int is ignored. The target must have the type that the chosen mode's branch casts
     * to, or invoke throws ClassCastException.
     */
    public MultiModeLambda(final int n, final int mode, final Object target) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.mode) {
            // For example, a measured width of 1080 px at a system density of 2.75 becomes about
            // 392.7. The system display metrics are used, not those of any particular Context.
            default: {
                // Converts the measured pixel size to density-independent units.
                final com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.f_2 size = new com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.f_2((int)IntSizeParts.widthOf(o) / Resources.getSystem().getDisplayMetrics().density, (int)IntSizeParts.heightOf(o) / Resources.getSystem().getDisplayMetrics().density);
                // target is cast through a_2 to c_2, so only c_2 instances work here. The
                // converted size is written to its field i, and the second argument is not read.
                final com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2 renderer = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c_2)(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a_2)this.target;
                renderer.i = size;
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                // Mode 1 forwards the stored WorkoutItem to DayCell, with the Composer from the
                // first argument and flags rebuilt from 1.
                StreakScreenKt.DayCell((WorkoutItem)this.target, (androidx.compose.runtime.Composer)o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                final DayStreakActivity.Companion launcher = DayStreakActivity.Companion;
                ((DayStreakActivity)this.target).Content((androidx.compose.runtime.Composer)o, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
