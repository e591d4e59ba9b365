/*
 * A Runnable whose work is chosen by the type code given at construction.
 */
package app.init;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.inmobi.sdk.InMobiSdk;

public final class SdkInitTask implements Runnable {
    public final int type;

    public SdkInitTask(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        // Type 0 calls InMobiSdk.b(). Every other value returns without doing anything.
        switch (this.type) {
            case 0:
                InMobiSdk.b();
                return;
            default: {
                // AlarmManagerSchedulerBroadcastReceiver: its upload-done callback has nothing to do
                return;
            }
        }
    }
}
