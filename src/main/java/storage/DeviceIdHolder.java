package storage;

import com.zaldadex.pedometer.model.StepInfo;

import java.util.List;

/**
 * The step records counted by software while the screen was off, one per day, kept until they are
 * merged with the hardware count. Cached in the service prefs as a container string.
 */
public final class DeviceIdHolder {
    public List<StepInfo> infos;

    /** "date,base64,date,base64,..." of the records, as the service reads it back after a restart. */
    public String toContainerString() {
        StringBuilder builder = new StringBuilder();
        if (infos != null) {
            for (StepInfo info : infos) {
                if (builder.length() > 0) {
                    builder.append(',');
                }
                builder.append(info.mDate).append(',').append(info.toBase64String());
            }
        }
        return builder.toString();
    }
}
