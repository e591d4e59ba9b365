/*
 * Writes each boolean change reported to this MonitorRegistrar listener to Logger2, appending the
 * value to a decoded prefix string.
 */
package app.base;

import auth.Logger2;
import app.monitor.MonitorRegistrar;

import app.params.PushMessageUtilsKt;

public final class BooleanLogListener implements MonitorRegistrar.Listener {
    @Override
    public final void onChanged(boolean booleanValue) {
        Logger2.log(PushMessageUtilsKt.decodeString("", "") + booleanValue);
    }
}
