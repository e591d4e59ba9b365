package app.speaker;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.WorkName;

/**
 * Inserts a WorkManager work name row (name, work spec id) unless the same row exists; used by the
 * work name queries of WorkNameStore. The values are bound as statement parameters.
 */
public final class WorkNameInsertAdapter extends EntityInsertionAdapter<WorkName> {

    public WorkNameInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, WorkName entity) {
        statement.bindString(1, entity.getName());
        statement.bindString(2, entity.getWorkSpecId());
    }
}
