/*
 * Room insertion adapter for water records: createQuery gives the INSERT OR REPLACE, and bind
 * fills its five placeholders from one record.
 */
package app.water;

import androidx.room.RoomDatabase;

import com.zaldadex.workout.waterplan.data.WaterRecord;

public final class WaterRecordInsertAdapter extends androidx.room.EntityInsertionAdapter {
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        // The cast throws for anything but a WaterRecord; parameters 1 to 5 follow the column
        // order date, day, deleted, cup_size, cup_unit.
        WaterRecord waterRecord = (WaterRecord) obj;
        statement.bindLong(1, waterRecord.getDate());
        statement.bindLong(2, waterRecord.getDay());
        statement.bindLong(3, waterRecord.getDeleted());
        statement.bindLong(4, waterRecord.getCupSize());
        statement.bindLong(5, waterRecord.getCupUnit());
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `water_records` (`date`,`day`,`deleted`,`cup_size`,`cup_unit`) VALUES (?,?,?,?,?)";
    }

    public WaterRecordInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
