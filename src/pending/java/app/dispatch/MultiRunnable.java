package app.dispatch;

import android.content.Context;

import audioevents.AudioEventRelay;

import com.inmobi.media.mh_2;

import decoder.DecoderCounters;

import kotlin.jvm.functions.Function1;

import mediaaudio.AudioEventDispatcher;

import mediaplayer.PlayerEngine;

import playback.PlaybackEngine;

import videoevents.VideoEventDispatcher;

/** Runnable that hands the captured payload to a handler picked by {@code kind}. */
public final class MultiRunnable implements Runnable {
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
                AudioEventDispatcher repo = (AudioEventDispatcher) target;
                PlayerEngine.EngineListener callback = repo.listener;
                callback.this$0.analytics.onAudioError((Exception) payload);
                break;
            }
            case 3: {
                VideoEventDispatcher worker = (VideoEventDispatcher) target;
                PlaybackEngine.EngineListener callback = worker.listener;
                callback.this$0.analytics.onVideoError((Exception) payload);
                break;
            }
            default: {
                AudioEventRelay queue = (AudioEventRelay) target;
                PlaybackEngine sdk = queue.listener.this$0;
                sdk.analytics.onAudioDisabled((DecoderCounters) payload);
                break;
            }
        }
    }
}
