/*
 * Implements several unrelated callbacks with no fields, so every instance behaves the same. apply
 * reads a player's track groups after a thread check and returns a frozen list mapped through
 * ActionSelection(3). score prefers codecs whose names start with "OMX.google". create forwards to
 * the installations registrar. The static helpers build sums, bundles and strings, or run a
 * composable block and then close its group.
 */
package app.media.compat;

import android.os.Bundle;

import com.google.android.gms.internal.icing.zzcm;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import compose.Scope;

public final class InstallationsAdapter implements util.ListenerRegistry.FinishedEvent, base.Function, codec.CodecLookup.ScoreProvider,
        components.Factory, events.EventQueue.Event {

    public static int sizeSum(int value, int first, int second, int third) {
        // Plain int addition after zzcm.zzw(value); overflow wraps.
        return zzcm.zzw(value) + first + second + third;
    }

    public static Bundle singletonBundle(String key, String value) {
        // A new bundle is made on each call, holding exactly one string entry.
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static String concat(int value, String prefix, String suffix) {
        // For example concat(3, "x", "y") gives "x3y".
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static void invokeAndEnd(int value, lambdas.ComposableBlock block, Scope scope, compose.Composer composer, int key) {
        // The block runs with the boxed value first, and the group is ended afterwards with the
        // given key.
        block.invoke(scope, composer, Integer.valueOf(value));
        composer.endGroup(key);
    }

    /**
     * Only checks the element: a non-PlaybackListener throws ClassCastException, and null throws
     * NullPointerException.
     */
    @Override
    public final void invoke(Object element) {
        ((analytics.PlaybackListener)element).getClass();
    }

    @Override
    public final void onFinished(Object element, common.Flags result) {
        ReplaceSettings settings = (ReplaceSettings)element;
    }

    @Override
    public final Object apply(Object adsLoader) {
        playback.PlayerImpl adsPlayerWrapper = (playback.PlayerImpl)adsLoader;
        // The thread check runs before trackGroups is read.
        adsPlayerWrapper.checkThread();
        source.TrackGroups player = adsPlayerWrapper.trackGroups;
        ActionSelection selection = new ActionSelection(3);
        // Each group is mapped by ActionSelection(3), and the mapped list is then copied into a
        // frozen list for the caller.
        return collect.FrozenList.copyOf(collect.ListUtils.transform(player.groups, selection));
    }

    @Override
    public final int score(Object parcel) {
        // A name such as "OMX.google.x" scores 1 and any other name scores 0; a null name throws
        // NullPointerException.
        return ((codec.CodecInfo)parcel).name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final Object create(components.Container componentContainer) {
        return FirebaseInstallationsRegistrar.a(componentContainer);
    }
}
