/*
 * Deferred event delivery: a Runnable holding a receiver, a payload and a selector, which either
 * calls a static helper or delivers the payload to a media renderer listener. The renderer
 * branches read the listener from the dispatcher on every run through listenerOf and then call one
 * audio or video event method with the payload.
 */
package app.dispatch;

import android.content.Context;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

import com.inmobi.media.mh_2;

import com.google.android.exoplayer2.decoder.DecoderCounters;

import kotlin.jvm.functions.Function1;




import com.google.android.exoplayer2.video.VideoRendererEventListener;

/** Runnable that hands the captured payload to a handler picked by {@code kind}. */
public final class MultiRunnable implements Runnable {
    /**
     * Selects the branch; 0 to 3 are listed, and any other value is treated as an audio-disabled
     * event.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public MultiRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.inmobi.media.D1_2.a((Context) target, (com.inmobi.media.D1_2) payload);
                break;
            case 1:
                mh_2.a((Function1) target, (com.inmobi.media.mh_2) payload);
                break;
            case 2: {
                AudioRendererEventListener.EventDispatcher repo = (AudioRendererEventListener.EventDispatcher) target;
                // The listener is read again on every run, so a listener replaced on the
                // dispatcher after this runnable was built is the one called.
                AudioRendererEventListener callback = (AudioRendererEventListener) listenerOf(repo);
                // A null listener in the dispatcher makes this call throw NullPointerException.
                callback.onAudioCodecError((Exception) payload);
                break;
            }
            case 3: {
                VideoRendererEventListener.EventDispatcher worker = (VideoRendererEventListener.EventDispatcher) target;
                VideoRendererEventListener callback = (VideoRendererEventListener) listenerOf(worker);
                callback.onVideoCodecError((Exception) payload);
                break;
            }
            default: {
                AudioRendererEventListener.EventDispatcher queue = (AudioRendererEventListener.EventDispatcher) target;
                AudioRendererEventListener sdk = (AudioRendererEventListener) listenerOf(queue);
                sdk.onAudioDisabled((DecoderCounters) payload);
                break;
            }
        }
    }

    /** ExoPlayer's renderer event dispatchers keep their listener private: read it by reflection. */
    private static Object listenerOf(Object dispatcher) {
        try {
            // getDeclaredField looks only in the exact runtime class, not in superclasses, so a
            // subclass of the dispatcher has no such field here and run() fails with
            // IllegalStateException.
            java.lang.reflect.Field field = dispatcher.getClass().getDeclaredField("listener");
            // Needed because the field is private; without it get() throws IllegalAccessException.
            field.setAccessible(true);
            return field.get(dispatcher);
        } catch (ReflectiveOperationException e) {
            // Both a missing field and an access failure surface as an unchecked exception out of
            // run().
            throw new IllegalStateException(e);
        }
    }
}
