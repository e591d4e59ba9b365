/*
 * Passes SQL work straight to the wrapped SQLiteDatabase, covering transactions, statement
 * compilation and plain statements. It can also act as a one-entry, time-indexed source whose rows
 * are the wrapped list. Which role works depends on the object given to the constructor; a method
 * of the other role fails its cast with a ClassCastException.
 */
package app.workout.db;

import widget.LiveDataImpl;

import subtitle.Subtitle;

import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.List;

// Shared holder: wraps an SQLiteDatabase for the database methods, or a cue list for the Subtitle methods
public final class DatabaseWrapper implements RowSource, Subtitle {

    public final Object database;

    public DatabaseWrapper(Object object) {
        this.database = object;
    }

    public void beginTransaction2() {
        ((SQLiteDatabase) this.database).beginTransaction();
    }

    public StatementWrapper prepareStatement(String sql) {
        return new StatementWrapper(((SQLiteDatabase) this.database).compileStatement(sql));
    }

    public void endTransaction2() {
        ((SQLiteDatabase) this.database).endTransaction();
    }

    public void execSql(String sql) {
        ((SQLiteDatabase) this.database).execSQL(sql);
    }

    public void setTransactionSuccessful2() {
        ((SQLiteDatabase) this.database).setTransactionSuccessful();
    }

    @Override
    public int findPosition(long position) {
        // A negative time gives index 0, the single entry. Any time from 0 on gives -1.
        return position < 0L ? 0 : -1;
    }

    @Override
    public List getRows(long position) {
        // From time 0 on, the wrapped list is returned as the rows; before 0, an empty list is
        // returned.
        return position >= 0L ? (List) this.database : Collections.emptyList();
    }

    @Override
    public long getRowId(int index) {
        // Any index other than 0 is rejected by the check. The single entry's value is 0, which
        // matches findPosition's boundary.
        LiveDataImpl.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public int getRowCount() {
        return 1;
    }
}
