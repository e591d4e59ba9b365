/*
 * A no-argument function that returns, by mode, a static SDK value (mode 0), Unit (mode 1) or a
 * value from the Unity plugin (mode 2). Other modes return a new persistent-transport object built
 * from the Android context helper.
 */
package app.dispatch;

import com.inmobi.media.z5_2;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityPlugin;

public final class ProviderSupplier implements kotlin.jvm.functions.Function0 {
    public final int mode;

    public ProviderSupplier(int i) {
        this.mode = i;
    }

    @Override // oi.a_2
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return z5_2.C();
            case 1:
                return kotlin.Unit.INSTANCE;
            case 2:
                return MolocoUnityPlugin.c();
            default:
                // A fresh object is built on every call; nothing is cached here.
                return new com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.q_2(com.moloco.sdk.internal.android_context.b_2.a(null));
        }
    }
}
