package model

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/** Inserts [WorkTagEntry] rows into the `WorkTag` table; a row already stored is kept. */
class WorkTagInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<WorkTagEntry>(database) {

    override fun createQuery(): String =
        "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: WorkTagEntry) {
        val tag = entity.tag
        if (tag == null) statement.bindNull(1) else statement.bindString(1, tag)
        val workSpecId = entity.workSpecId
        if (workSpecId == null) statement.bindNull(2) else statement.bindString(2, workSpecId)
    }
}
