package app.water;

import N4.q_2;

import android.database.Cursor;

import com.zaldadex.workout.waterplan.data.WaterRecord;
import com.zaldadex.workout.waterplan.data.WaterRecordRepository_Impl;

import java.util.ArrayList;

import S4.a_2;
import U4.f_2;

public final class WaterRecordDao_Impl {
    public final WaterRecordRepository_Impl database;
    public final WaterRecordInsertAdapter insertAdapter;
    public final WaterRecordUpdateAdapter updateAdapter;

    public WaterRecordDao_Impl(WaterRecordRepository_Impl repository) {
        this.database = repository;
        this.insertAdapter = new WaterRecordInsertAdapter(repository);
        new WaterRecordDeleteAdapter(repository);
        this.updateAdapter = new WaterRecordUpdateAdapter(repository);
    }

    /**
     * Both bounds are inclusive, and rows whose deleted is not 0 are skipped. The list may be
     * empty.
     */
    public final ArrayList getRecordsBetween(long from, long to) {
        q_2 query = q_2.g(2, "SELECT * FROM water_records WHERE date >= ? AND date <= ? AND deleted = 0");
        query.i0(1, from);
        query.i0(2, to);
        this.database.b();
        Cursor cursor = this.database.l(query);
        try {
            // Columns are looked up by name, so their order in the table does not matter.
            int dateColumn = a_2.a(cursor, "date");
            int dayColumn = a_2.a(cursor, "day");
            int deletedColumn = a_2.a(cursor, "deleted");
            int cupSizeColumn = a_2.a(cursor, "cup_size");
            int cupUnitColumn = a_2.a(cursor, "cup_unit");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Constructor arguments follow date, day, deleted, cup_size, cup_unit.
                arrayList.add(new WaterRecord(cursor.getLong(dateColumn), cursor.getLong(dayColumn), cursor.getInt(deletedColumn), cursor.getInt(cupSizeColumn), cursor.getInt(cupUnitColumn)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.h();
        }
    }

    public final long insertRecord(WaterRecord waterRecord) {
        this.database.b();
        this.database.c();
        try {
            WaterRecordInsertAdapter waterRecordInsertAdapter = this.insertAdapter;
            // The statement goes back to the adapter on both success and failure, and j() runs in
            // every case.
            f_2 statement = waterRecordInsertAdapter.a();
            try {
                waterRecordInsertAdapter.d(statement, waterRecord);
                long rowId = statement.V();
                waterRecordInsertAdapter.c(statement);
                this.database.n();
                return rowId;
            } catch (Throwable th) {
                waterRecordInsertAdapter.c(statement);
                throw th;
            }
        } finally {
            this.database.j();
        }
    }
}
