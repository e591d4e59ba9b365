/*
 * Room data access for the water_records table: two queries that map each row into a WaterRecord,
 * an insert, and an update keyed by the date column. Every query and write must run off the main
 * thread, which assertNotMainThread checks first. Reads look up column indices by name and close
 * the cursor and release the pooled query in a finally block. Writes acquire a shared prepared
 * statement from an adapter, run it inside a transaction and release it afterwards.
 */
package app.water;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import com.zaldadex.workout.waterplan.data.WaterRecord;
import com.zaldadex.workout.waterplan.data.WaterRecordRepository_Impl;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WaterRecordDao_Impl implements WaterRecordDao {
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
     * Both bounds are inclusive and rows with a non-zero deleted flag are left out: from 1000 to
     * 2000 returns dates 1000 and 2000 but not 2001. No match gives an empty list.
     */
    public final ArrayList getRecordsBetween(long from, long to) {
        RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM water_records WHERE date >= ? AND date <= ? AND deleted = 0", 2);
        query.bindLong(1, from);
        query.bindLong(2, to);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query);
        try {
            // Each lookup throws if the column is missing, so a schema change surfaces here rather
            // than as wrong values.
            int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int dayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "day");
            int deletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int cupSizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cup_size");
            int cupUnitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cup_unit");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new WaterRecord(cursor.getLong(dateColumn), cursor.getLong(dayColumn), cursor.getInt(deletedColumn), cursor.getInt(cupSizeColumn), cursor.getInt(cupUnitColumn)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the row id from executeInsert; with INSERT OR REPLACE, a row clashing on a unique
     * key is replaced instead of failing the insert.
     */
    public final long insertRecord(WaterRecord waterRecord) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            WaterRecordInsertAdapter waterRecordInsertAdapter = this.insertAdapter;
            SupportSQLiteStatement statement = waterRecordInsertAdapter.acquire();
            try {
                waterRecordInsertAdapter.bind(statement, waterRecord);
                long rowId = statement.executeInsert();
                // The statement goes back to the adapter before the transaction is marked
                // successful; it isn't used after that.
                waterRecordInsertAdapter.release(statement);
                this.database.setTransactionSuccessful();
                return rowId;
            } catch (Throwable th) {
                waterRecordInsertAdapter.release(statement);
                throw th;
            }
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final RoomDatabase getDb() {
        return this.database;
    }

    /** Every record, deleted ones included, oldest first. */
    @Override
    public final List<WaterRecord> allRecords() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM water_records ORDER BY date ASC", 0);
        this.database.assertNotMainThread();
        Cursor cursor = this.database.query(query);
        try {
            int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int dayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "day");
            int deletedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
            int cupSizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cup_size");
            int cupUnitColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cup_unit");
            List<WaterRecord> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new WaterRecord(cursor.getLong(dateColumn), cursor.getLong(dayColumn), cursor.getInt(deletedColumn), cursor.getInt(cupSizeColumn), cursor.getInt(cupUnitColumn)));
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** Writes the record's values over the row with its date (the update statement's 6 parameters). */
    @Override
    public final int updateRecord(WaterRecord waterRecord) {
        // The statement is bound before the transaction begins and is released only after it ends,
        // in the finally block.
        this.database.assertNotMainThread();
        SupportSQLiteStatement statement = this.updateAdapter.acquire();
        statement.bindLong(1, waterRecord.getDate());
        statement.bindLong(2, waterRecord.getDay());
        statement.bindLong(3, waterRecord.getDeleted());
        statement.bindLong(4, waterRecord.getCupSize());
        statement.bindLong(5, waterRecord.getCupUnit());
        // The same date fills SET and WHERE, so the row is found by its current date and the date
        // itself never changes. The result is the count of changed rows, 0 when no row has that
        // date.
        statement.bindLong(6, waterRecord.getDate());
        this.database.beginTransaction();
        try {
            int rows = statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return rows;
        } finally {
            this.database.endTransaction();
            this.updateAdapter.release(statement);
        }
    }
}
