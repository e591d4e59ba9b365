/*
 * Four callbacks share one target field, and each casts it to a different type. The heartbeat
 * factory reads it as a Qualified executor key and the video-size event as a VideoDimensions.
 * Candidate-track building reads it as track chooser parameters, and the completion callback as a
 * storage task. An instance therefore works only in the role that matches the target it was built
 * with; any other role fails with ClassCastException.
 */
package app.media.compat;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;

import java.util.concurrent.Executor;

import appcore.AppInstance;
import collect.FixedList;
import collect.FrozenList;
import components.ComponentContainer;
import components.ComponentFactory;
import components.Qualified;
import heartbeat.HeartbeatConsumer;
import heartbeat.HeartbeatController;
import mediacommon.FormatGroup;
import mediacommon.VideoDimensions;
import platforminfo.UserAgentSource;
import playerutil.ListenerGroup;
import trackselection.TrackChooser;

public final class ComponentHolder implements ListenerGroup.Event, ComponentFactory, TrackChooser.TrackInfo.Factory,
        com.google.firebase.storage.u_2.a_2 {
    public final Object target;

    public ComponentHolder(ReplaceSettings.EventInfo eventInfo, VideoDimensions videoSize) {
        this.target = videoSize;
    }

    public ComponentHolder(Object target) {
        this.target = target;
    }

    @Override
    public Object create(ComponentContainer container) {
        // Builds a HeartbeatController from the container's Context, the AppInstance key, every
        // HeartbeatConsumer, a UserAgentSource provider and the Executor registered under the
        // target qualifier.
        return new HeartbeatController(container.get(Context.class), container.get(AppInstance.class).getKey(),
                container.setOf(Qualified.of(HeartbeatConsumer.class)), container.getProvider(UserAgentSource.class),
                (Executor) container.getQualified((Qualified) this.target));
    }

    @Override
    public void invoke(Object listener) {
        ReplaceSettings settings = (ReplaceSettings) listener;
        VideoDimensions videoSize = (VideoDimensions) this.target;
        settings.onVideoSizeChanged(videoSize);
        int width = videoSize.width;
    }

    @Override
    public FrozenList createTracks(int rendererIndex, FormatGroup group, int[] formatSupports) {
        FixedList.Cursor emptyCursor = FixedList.EMPTY_CURSOR;
        FixedList.Builder builder = new FixedList.Builder<>();
        // Adds one candidate per track in the group, each with its own support value.
        // formatSupports needs at least group.size entries or the loop throws
        // ArrayIndexOutOfBoundsException. An empty group yields an empty list.
        for (int trackIndex = 0; trackIndex < group.size; trackIndex++) {
            int support = formatSupports[trackIndex];
            TrackChooser.Parameters parameters = (TrackChooser.Parameters) this.target;
            builder.add(new TrackChooser.CandidateTrack(rendererIndex, group, trackIndex, parameters, support));
        }
        return builder.build();
    }

    @Override
    public void e(Object listenerObject, Object snapshotObject) {
        OnCompleteListener onCompleteListener = (OnCompleteListener) listenerObject;
        com.google.firebase.storage.r_2.a_2 snapshot = (com.google.firebase.storage.r_2.a_2) snapshotObject;
        com.google.firebase.storage.r_2 task = (com.google.firebase.storage.r_2) this.target;
        task.getClass();
        com.google.firebase.storage.s_2.c.a(task);
        onCompleteListener.onComplete(task);
    }
}
