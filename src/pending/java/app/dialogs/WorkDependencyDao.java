/*
 * Serves two roles through two untyped fields whose types depend on which methods are used. As a
 * dependency-table accessor, database holds a WorkDatabase_Impl, and each query or transaction
 * asserts it is off the main thread. As the music picker's item listener, callback holds the
 * PickerDialogs and database holds a TextView. onAnalyticsMessage treats both fields as message
 * receivers.
 */
package app.dialogs;

import N7.k0_2;
import app.musicapps.AppChoiceItem;
import app.ui.listeners2.ItemSelectListener;

import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;
import java.util.Locale;

public final class WorkDependencyDao implements ItemSelectListener, p5.b_2 {
    public Object database;
    public Object callback;

    /**
     * Returns the work_spec_id of every dependency row with the given prerequisite_id, keeping SQL
     * nulls as null entries; no match gives an empty list.
     */
    @Override
    public ArrayList a(String string) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        if (string == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, string);
        }
        androidx.room.RoomDatabase db = (WorkDatabase_Impl) this.database;
        db.assertNotMainThread();
        Cursor cursor = db.query(query);
        // The cursor and the pooled query are released in finally, even when reading fails.
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            for (boolean moveToNext = cursor.moveToNext(); moveToNext; moveToNext = cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * True when the given work spec has no prerequisite whose workspec state is other than 2; an
     * empty cursor reads as false.
     */
    @Override
    public boolean b(String string) {
        boolean z = true;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)", 1);
        if (string == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, string);
        }
        androidx.room.RoomDatabase db = (WorkDatabase_Impl) this.database;
        db.assertNotMainThread();
        Cursor cursor = db.query(query);
        try {
            if (!cursor.moveToFirst() || cursor.getInt(0) == 0) {
                z = false;
            }
            return z;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Calls the callback's e with the dependency inside one transaction. It is marked successful
     * only if e returns normally; otherwise endTransaction rolls it back.
     */
    @Override
    public void c(p5.a_2 dependency) {
        androidx.room.RoomDatabase db = (WorkDatabase_Impl) this.database;
        db.assertNotMainThread();
        db.beginTransaction();
        try {
            ((p5.c_2) this.callback).e(dependency);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * True when at least one dependency row names the given id as its prerequisite.
     */
    @Override
    public boolean d(String string) {
        boolean z = true;
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?", 1);
        if (string == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, string);
        }
        androidx.room.RoomDatabase db = (WorkDatabase_Impl) this.database;
        db.assertNotMainThread();
        Cursor cursor = db.query(query);
        try {
            if (!cursor.moveToFirst() || cursor.getInt(0) == 0) {
                z = false;
            }
            return z;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void onItemSelected(AppChoiceItem item, int position) {
        PickerDialogs dialogs = (PickerDialogs) this.callback;
        Resources resources;
        int color;
        // The label gets one color when the tapped position matches the original selection and
        // another otherwise. The position is then stored as selectedIndex for the confirm handler.
        if (dialogs.originalIndex == position) {
            resources = dialogs.context.getResources();
            color = 2131100897;
        } else {
            resources = dialogs.context.getResources();
            color = 2131100890;
        }
        ((TextView) this.database).setTextColor(resources.getColor(color));
        dialogs.selectedIndex = position;
    }

    public void onAnalyticsMessage(int i, Bundle bundle) {
        Locale locale = Locale.US;
        String format = "Analytics listener received message. ID: " + i + ", Extras: " + bundle;

        // Level 2 is verbose, so the message is built every time but logged only when verbose
        // logging is on for that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", format, null);
        }

        String string = bundle.getString("name");
        // Messages without a name are dropped, and a missing params bundle becomes an empty one.
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            // Params whose _o value is "clx" go to the receiver in database and all others to the
            // one in callback; a null receiver drops the message.
            wc.b_2 receiver = "clx".equals(bundle2.getString("_o")) ? (wc.c_2) this.database : (k0_2) this.callback;
            if (receiver != null) {
                receiver.b(bundle2, string);
            }
        }

    }
}
