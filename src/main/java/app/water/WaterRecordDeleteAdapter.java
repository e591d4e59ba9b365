/*
 * Shared statement that deletes the water_records rows whose date equals its single bound
 * parameter.
 */
package app.water;

import androidx.room.RoomDatabase;

public final class WaterRecordDeleteAdapter extends androidx.room.SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM `water_records` WHERE `date` = ?";
    }

    public WaterRecordDeleteAdapter(RoomDatabase database) {
        super(database);
    }
}
