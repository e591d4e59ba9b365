package app.speaker;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;

import app.speech.SpeechCallback;

import java.util.ArrayList;

/**
 * Each constructor serves one interface: the String form for onSpeechDone, the database form for b
 * and c, and the provider form for get. A method called on an instance built by another
 * constructor fails its cast.
 */
public final class WorkNameStore implements SpeechCallback, g9.b_2, p5.p_2 {
    public final Object primary;
    public final Object secondary;

    public WorkNameStore(R.g_2 provider, Yh.a_2 initializer) {
        this.primary = provider;
        this.secondary = initializer;
    }

    public WorkNameStore(CountdownSpeakerHelper helper, String expectedText) {
        this.secondary = helper;
        this.primary = expectedText;
    }

    public WorkNameStore(WorkDatabase_Impl database) {
        this.primary = database;
        this.secondary = new p5.q_2(database);
    }

    @Override
    public void onSpeechDone(String text) {
        // Only the matching utterance, ignoring case, clears the helper's flag.
        if (text.equalsIgnoreCase((String) this.primary)) {
            ((CountdownSpeakerHelper) this.secondary).speaking = false;
        }
    }

    @Override
    public ArrayList b(String workSpecId) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT name FROM workname WHERE work_spec_id=?", 1);
        // A null id takes this binding branch instead of W.
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) this.primary;
        workDatabase.b();
        Cursor cursor = workDatabase.l(query);
        try {
            // No rows yield an empty list, and NULL names are kept as null entries.
            ArrayList arrayList = new ArrayList(cursor.getCount());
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
    public void c(p5.o_2 workName) {
        WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) this.primary;
        workDatabase.b();
        workDatabase.c();
        // j() runs even when e() throws. n() is reached only after e() returns.
        try {
            ((p5.q_2) this.secondary).e(workName);
            workDatabase.n();
        } finally {
            workDatabase.j();
        }
    }

    @Override
    public Object get() {
        return new l9.n_2(new A1.c_2(), new F5.d_2(), (l9.e_2) l9.f_2.a_2.a.get(), (l9.t_2) ((R.g_2) this.primary).get(), (Yh.a_2) this.secondary);
    }
}
