/*
 * Keeps a variant that steers invoke: 0 checks a ReplaceSettings element, and any other value
 * sends onPlayerEvent to a PlayerApi listener. create hands the container to AbtRegistrar.a.
 * hashWith and describe are static helpers that use no state.
 */
package app.media.compat;

import com.google.firebase.abt.component.AbtRegistrar;

public final class AbtAdapter implements util.ListenerRegistry.Event,
        components.Factory,
        events.EventQueue.Event {
    public final int variant;

    public AbtAdapter(int variant) {
        this.variant = variant;
    }

    public AbtAdapter(ReplaceSettings.Snapshot snapshot, common.MediaInfo mediaInfo) {
        // The snapshot and media info are dropped; only variant 0 is kept.
        variant = 0;
    }

    public static int hashWith(float value, int offset, int factor) {
        // For example hashWith(0.0f, 3, 5) is (0 + 3) * 5 = 15, because Float.hashCode(0.0f) is 0;
        // the int result can wrap.
        return (Float.hashCode(value) + offset) * factor;
    }

    public static String describe(String prefix, androidx.fragment.app.Fragment fragment, String suffix) {
        // The fragment is added through its toString, and null is written as "null".
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    @Override
    public final void invoke(Object element) {
        // Variant 0 only checks the element; every other variant calls onPlayerEvent on it.
        switch(variant) {
            case 0:
                ((ReplaceSettings)element).getClass();
                break;
            default:
                ((player.PlayerApi.Listener)element).onPlayerEvent();
                break;
        }
    }

    @Override
    public final Object create(components.Container componentContainer) {
        return AbtRegistrar.a(componentContainer);
    }
}
