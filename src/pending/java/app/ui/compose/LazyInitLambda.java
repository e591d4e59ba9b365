package app.ui.compose;

import app.dispatch.PrefsMapSupplier;
import app.exercise.ui.MyDailyFragment;

/**
 * Returns a value chosen by mode. Modes 0 and 1 return Unit, and mode 2 builds an F_2 around a
 * PrefsMapSupplier. Any other mode fetches a MediaConfig from the ad SDK's config service, passing
 * the default media config as the second argument.
 */
public final class LazyInitLambda implements kotlin.jvm.functions.Function0
{
    public final int mode;

    public LazyInitLambda(final int mode) {
        this.mode = mode;
    }
    
    @Override
    public final Object invoke() {
        switch (this.mode) {
            default: {
                // The service locator is read through getValue each time this mode runs, and the
                // returned object is cast to MediaConfig.
                return (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig) ((com.moloco.sdk.internal.services.config.a_2) com.moloco.sdk.service_locator.c_2.a.getValue())
                        .b(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig.class,
                        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfigs.defaultMediaConfig);
            }
            case 2: {
                return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.F_2(new PrefsMapSupplier(3), 6);
            }
            case 1: {
                // Mode 1 reads MyDailyFragment.$stable, which forces that class to load and
                // initialize, then returns Unit like mode 0.
                final int compose = MyDailyFragment.$stable;
                return kotlin.Unit.INSTANCE;
            }
            case 0: {
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
