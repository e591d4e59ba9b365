package app.settings;

import android.content.Context;
import android.content.IntentFilter;

import app.appupdate.ContextHolder;
import app.appupdate.ContextModule;
import app.appupdate.InstallStatusRegistry;
import app.appupdate.internal.InstanceProvider;
import app.appupdate.internal.TaggedLogger;
import app.media.TimeSource;
import app.ui.events.EventSource;

public final class CompositeTimeSource implements InstanceProvider, TimeSource {
    public Object children;

    public CompositeTimeSource(Object children) {
        this.children = children;
    }

    @Override
    public long getNextTime() {
        TimeSource[] timeSources = (TimeSource[])this.children;
        long minTime = Long.MAX_VALUE;

        for (TimeSource timeSource : timeSources) {
            long time = timeSource.getNextTime();
            if (time != Long.MIN_VALUE) {
                minTime = Math.min(minTime, time);
            }
        }

        return minTime == Long.MAX_VALUE ? Long.MIN_VALUE : minTime;
    }

    @Override
    public boolean isActive() {
        TimeSource[] timeSources = (TimeSource[])this.children;
        boolean hasLive = false;

        for (TimeSource timeSource : timeSources) {
            if (timeSource.isActive()) {
                hasLive = true;
                break;
            }
        }

        return hasLive;
    }

    public void assignIfEmpty(EventSource value) {
        if ((EventSource)this.children != null) {
            return;
        }

        this.children = value;
    }

    @Override
    public long getCurrentTime() {
        TimeSource[] timeSources = (TimeSource[])this.children;
        long minTime = Long.MAX_VALUE;

        for (TimeSource timeSource : timeSources) {
            long time = timeSource.getCurrentTime();
            if (time != Long.MIN_VALUE) {
                minTime = Math.min(minTime, time);
            }
        }

        return minTime == Long.MAX_VALUE ? Long.MIN_VALUE : minTime;
    }

    @Override
    public void updatePosition(long positionMs) {
        TimeSource[] timeSources = (TimeSource[])this.children;

        for (TimeSource timeSource : timeSources) {
            timeSource.updatePosition(positionMs);
        }
    }

    @Override
    public boolean advanceTo(long positionMs) {
        boolean anyNewDiscontinuity = false;

        boolean anyChildDiscontinuity;
        do {
            long anchorTimeUs = this.getNextTime();
            if (anchorTimeUs == Long.MIN_VALUE) {
                break;
            }

            anyChildDiscontinuity = false;
            TimeSource[] timeSources = (TimeSource[])this.children;

            for (TimeSource timeSource : timeSources) {
                long childTimeUs = timeSource.getNextTime();
                boolean isSmallEnoughToCatchUp = childTimeUs != Long.MIN_VALUE && childTimeUs <= positionMs;
                if (childTimeUs == anchorTimeUs || isSmallEnoughToCatchUp) {
                    anyChildDiscontinuity |= timeSource.advanceTo(positionMs);
                }
            }

            anyNewDiscontinuity |= anyChildDiscontinuity;
        } while(anyChildDiscontinuity);

        return anyNewDiscontinuity;
    }

    @Override
    public Object provide() {
        Context context = (Context) ((ContextHolder)((ContextModule)this.children).holder).context;
        TaggedLogger logger = new TaggedLogger("AppUpdateListenerRegistry");
        IntentFilter intentFilter = new IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS");
        return new InstallStatusRegistry(logger, intentFilter, context);
    }

    public CompositeTimeSource() {
    }
}
