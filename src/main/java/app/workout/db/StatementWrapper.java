/*
 * Holds either a compiled SQLiteStatement or a value built by ofCharacter in one untyped field.
 * Each method casts the field to the type it expects.
 */
package app.workout.db;

import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzim;
import com.google.android.gms.measurement.internal.zzin;

public final class StatementWrapper {
    public final Object statement;

    public StatementWrapper(Object statement) {
        this.statement = statement;
    }

    public static StatementWrapper ofCharacter(String text) {
        zzim value;
        // Only a string of exactly one character is converted. Null, empty or longer text gives
        // zzim.UNINITIALIZED.
        if (!TextUtils.isEmpty(text) && text.length() <= 1) {
            value = zzin.b(text.charAt(0));
        } else {
            value = zzim.UNINITIALIZED;
        }

        return new StatementWrapper(value);
    }

    public void bindLong2(int index, long value) {
        ((SQLiteStatement) this.statement).bindLong(index, value);
    }
}
