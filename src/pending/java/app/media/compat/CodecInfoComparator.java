/*
 * The mode field picks which listener type invoke casts to, and no other method reads mode. Those
 * methods score codecs by name, compare Rect2 values and build a component through
 * FirebaseSessionsRegistrar.d. The class also offers static list and string helpers.
 */
package app.media.compat;

import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import codec.CodecInfo;
import codec.CodecSelector;
import comparison.EquivalenceCheck;
import components.ComponentContainer;
import components.ComponentFactory;
import geometry.Rect2;
import legacyanalytics.LegacyAnalyticsListener;
import legacystats.Counters;
import legacyutil.LegacyListenerGroup;
import playerutil.DeviceInfo;
import playerutil.ListenerGroup;

import java.util.List;

public final class CodecInfoComparator implements ListenerGroup.Event, CodecSelector.ScoreProvider, ComponentFactory,
        EquivalenceCheck, LegacyListenerGroup.Event {
    public final int mode;

    public CodecInfoComparator(int mode) {
        this.mode = mode;
    }

    /**
     * Sets mode 0, so invoke casts to ReplaceSettings; neither argument is stored.
     */
    public CodecInfoComparator(ReplaceSettings.EventInfo eventInfo, int value) {
        this.mode = 0;
    }

    /**
     * Sets mode 6, which takes the default branch in invoke.
     */
    public CodecInfoComparator(LegacyAnalyticsListener.EventInfo eventInfo, Counters counters) {
        this.mode = 6;
    }

    /**
     * The offset counts from the end, so 1 returns the last element. An offset of 0, an offset
     * above size, or an empty list throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int offset, List list) {
        return list.get(list.size() - offset);
    }

    public static String appendToClassName(Number number, String suffix) {
        return number.getClass().getName().concat(suffix);
    }

    @Override
    public boolean areEquivalent(Rect2 first, Rect2 second) {
        return first.sameAs(second);
    }

    @Override
    public void invoke(Object obj) {
        // Mode 0 targets the current listener type, every other mode the legacy one
        switch (this.mode) {
            case 0:
                ((ReplaceSettings) obj).getClass();
                return;
            default:
                ((LegacyAnalyticsListener) obj).getClass();
                return;
        }
    }

    @Override
    public int score(Object obj) {
        String name = ((CodecInfo) obj).name;
        // Names beginning OMX.google or c2.android score 1. OMX.MTK.AUDIO.DECODER.RAW scores -1
        // only below SDK 26, and every other name scores 0. For example, that MTK name gives -1 at
        // SDK 25 and 0 at SDK 26.
        return (name.startsWith("OMX.google") || name.startsWith("c2.android")) ? 1
                : (DeviceInfo.sdkVersion >= 26 || !name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
    }

    @Override
    public Object create(ComponentContainer container) {
        return FirebaseSessionsRegistrar.d(container);
    }
}
