/*
 * Shared update that rewrites all five columns of rows matched by date, the sixth parameter; OR
 * ABORT fails the statement on a constraint violation.
 */
package app.water;

import androidx.room.RoomDatabase;

public final class WaterRecordUpdateAdapter extends androidx.room.SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `water_records` SET `date` = ?,`day` = ?,`deleted` = ?,`cup_size` = ?,`cup_unit` = ? WHERE `date` = ?";
    }

    public WaterRecordUpdateAdapter(RoomDatabase database) {
        super(database);
    }
}
