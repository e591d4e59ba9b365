/*
 * Uses the variant field only in invoke, where 0 checks a ReplaceSettings element and every other
 * value a PlaybackListener. h starts the monitor when given true, with failures sent to
 * ErrorReporter. fromBundle builds a request-info object from keys "0" to "2". appendFloatAndChar
 * is an unrelated static helper.
 */
package app.media.compat;

import android.net.Uri;
import android.os.Bundle;

public final class MediaItemAdapter implements util.ListenerRegistry.Event, com.facebook.internal.j_2.a_2,
        player.BundleEntity.Factory, events.EventQueue.Event {
    public final int variant;

    public MediaItemAdapter(int variant) {
        this.variant = variant;
    }

    public MediaItemAdapter(ReplaceSettings.Snapshot snapshot, int value, long first, long second) {
        // The snapshot and numbers are dropped, and variant is fixed at 0.
        variant = 0;
    }

    public MediaItemAdapter(analytics.PlaybackListener.Snapshot snapshot, Exception error) {
        // Variant 4 uses the default branch of invoke.
        variant = 4;
    }

    public static String appendFloatAndChar(StringBuilder builder, float value, char suffix) {
        // For example (1.5f, 'x') appends "1.5x" to whatever the builder already holds.
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    @Override
    public final void invoke(Object element) {
        // Only 0 selects ReplaceSettings; every other variant expects a PlaybackListener.
        switch(variant) {
            case 0:
                ((ReplaceSettings)element).getClass();
                break;
            default:
                ((analytics.PlaybackListener)element).getClass();
                break;
        }
    }

    @Override
    public final void h(boolean periodicDataCollectionEnabled) {
        // False does nothing; the monitor is not stopped.
        if (periodicDataCollectionEnabled) {
            monitoring.Monitor this_ = monitoring.Monitor.INSTANCE;
            // Skipped entirely while ErrorReporter marks the monitor class as disabled.
            if (!safety.ErrorReporter.isDisabled(monitoring.Monitor.class)) {
                try {
                    // The flag is set before start(), so if start() throws, the flag stays true
                    // and the error goes to ErrorReporter.report.
                    monitoring.Monitor.enabled = true;
                    monitoring.Monitor.INSTANCE.start();
                } catch(Throwable th) { safety.ErrorReporter.report(monitoring.Monitor.class, th); }
            }
        }
    }

    @Override
    public final player.BundleEntity fromBundle(Bundle bundle) {
        player.MediaEntry.RequestInfo.Builder builder = new player.MediaEntry.RequestInfo.Builder();
        // A missing key "0" gives a null uri; a value that is not a Uri throws ClassCastException.
        builder.uri = (Uri) bundle.getParcelable(Integer.toString(0, 36));
        // Missing keys "1" and "2" leave query and extras null.
        builder.query = bundle.getString(Integer.toString(1, 36));
        builder.extras = bundle.getBundle(Integer.toString(2, 36));
        return new player.MediaEntry.RequestInfo(builder);
    }
}
