package model

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** Deletes every tag of one work spec (the spec id is bound as argument 1). */
class WorkTagStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM worktag WHERE work_spec_id=?"
}
