/*
 * Implements three unrelated contracts over two untyped fields. The first is a speech callback
 * that clears a CountdownSpeakerHelper's speaking flag. The second is Room queries and an insert
 * on the workname table of a WorkDatabase_Impl. The third is a provider that builds an
 * SQLiteEventStore from two clocks, a store config and two further providers.
 */
package app.speaker;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkNameDao;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_StoreConfigFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore_Factory;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;

import app.speech.SpeechCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

/**
 * Each constructor serves one interface: the String form for onSpeechDone, the database form for the
 * work name queries, and the provider form for get. A method called on an instance built by another
 * constructor fails its cast.
 */
public final class WorkNameStore implements SpeechCallback, Provider<Object>, WorkNameDao {
    /**
     * Holds the expected text, the database or the first provider, depending on the constructor.
     */
    public final Object primary;
    /**
     * Holds the helper, the insert adapter or the String provider, depending on the constructor.
     */
    public final Object secondary;

    public WorkNameStore(Provider<?> provider, Provider<String> initializer) {
        this.primary = provider;
        this.secondary = initializer;
    }

    public WorkNameStore(CountdownSpeakerHelper helper, String expectedText) {
        this.secondary = helper;
        this.primary = expectedText;
    }

    public WorkNameStore(WorkDatabase_Impl database) {
        this.primary = database;
        this.secondary = new WorkNameInsertAdapter(database);
    }

    @Override
    public void onSpeechDone(String text) {
        // A null text throws NullPointerException here, because the call is made on text itself.
        if (text.equalsIgnoreCase((String) this.primary)) {
            ((CountdownSpeakerHelper) this.secondary).speaking = false;
        }
    }

    @Override
    public List<String> getNamesForWorkSpecId(String workSpecId) {
        // Acquires a pooled query with one bind slot. It is released in the finally block after
        // the cursor closes, which returns it to Room's pool.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT name FROM workname WHERE work_spec_id=?", 1);
        // A null id is bound as SQL NULL. Because work_spec_id=NULL matches no row, the result is
        // an empty list.
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) this.primary;
        workDatabase.assertNotSuspendingTransaction();
        Cursor cursor = workDatabase.query(query);
        try {
            // The list is presized from the cursor's row count. Null name cells are kept as null
            // entries.
            ArrayList<String> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<String> getWorkSpecIdsWithName(String name) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT work_spec_id FROM workname WHERE name=?", 1);
        // There is no null branch here, unlike the query above, so name must not be null.
        query.bindString(1, name);
        WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) this.primary;
        workDatabase.assertNotSuspendingTransaction();
        Cursor cursor = workDatabase.query(query);
        try {
            ArrayList<String> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void insert(WorkName workName) {
        WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) this.primary;
        workDatabase.assertNotSuspendingTransaction();
        // The adapter's insert runs in a transaction that is marked successful only if insert
        // returns normally. endTransaction in finally then commits it, or rolls it back after an
        // exception.
        workDatabase.beginTransaction();
        try {
            ((WorkNameInsertAdapter) this.secondary).insert(workName);
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
    }

    @Override
    public Object get() {
        // Builds a new event store on every call. Its inputs are a wall clock, an uptime clock,
        // the store config, the value of the primary provider and the String provider itself,
        // which is passed unresolved.
        return SQLiteEventStore_Factory.newInstance(new WallTimeClock(), new UptimeClock(), ((Provider<?>) EventStoreModule_StoreConfigFactory.create()).get(), ((Provider<?>) this.primary).get(), (Provider<String>) this.secondary);
    }
}
