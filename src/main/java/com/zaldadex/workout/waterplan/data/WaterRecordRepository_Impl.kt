/*
 * Supplies the concrete database behind WaterRecordRepository: createOpenHelper wires a
 * RoomOpenHelper whose delegate creates, drops, opens and validates the single water_records table
 * at version 1, then passes the configuration to the configured SQLite helper factory. The
 * invalidation tracker watches only water_records, and the DAO is built once, on the first
 * waterRecordDao() call, with this database. clearAllTables empties the table in a transaction and
 * then compacts the file.
 */
package com.zaldadex.workout.waterplan.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.water.WaterRecordDao
import app.water.WaterRecordDao_Impl

internal class WaterRecordRepository_Impl : WaterRecordRepository() {
  private val _waterRecordDao: Lazy<WaterRecordDao_Impl> = lazy {
    WaterRecordDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // date is the sole primary key, so no two rows can share a date value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `water_records` (`date` INTEGER NOT NULL, `day` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `cup_size` INTEGER NOT NULL, `cup_unit` INTEGER NOT NULL, PRIMARY KEY(`date`))")
        // The single row written here holds the identity hash that later opens check against.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cc5020622f99133db469523f1e706149')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `water_records`")
        // Listeners learn of a destructive migration only after the table is already gone.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase and the invalidation tracker are set before the registered callbacks run, so
        // those callbacks can already use the database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult
          {
        // Each Column is name, SQL type, not-null, primary-key position (1 only for date, 0
        // elsewhere), default (none) and origin; all of these must match what TableInfo.read finds
        // for validation to pass.
        val _columnsWaterRecords: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        _columnsWaterRecords.put("date", TableInfo.Column("date", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWaterRecords.put("day", TableInfo.Column("day", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWaterRecords.put("deleted", TableInfo.Column("deleted", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWaterRecords.put("cup_size", TableInfo.Column("cup_size", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWaterRecords.put("cup_unit", TableInfo.Column("cup_unit", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWaterRecords: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWaterRecords: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoWaterRecords: TableInfo = TableInfo("water_records", _columnsWaterRecords,
            _foreignKeysWaterRecords, _indicesWaterRecords)
        val _existingWaterRecords: TableInfo = TableInfo.read(db, "water_records")
        // Any difference in columns, foreign keys or indices fails the open with a message showing
        // the expected and the found table.
        if (!_infoWaterRecords.equals(_existingWaterRecords)) {
          return RoomOpenHelper.ValidationResult(false,
              "water_records(com.zaldadex.workout.waterplan.data.WaterRecord).\n Expected:\n" +
              _infoWaterRecords + "\n Found:\n" + _existingWaterRecords)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "cc5020622f99133db469523f1e706149", "558cda2a363f3d4b39668970801d4447")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "water_records")
  }

  public override fun clearAllTables() {
    // Deleting and vacuuming block, so calling this on the main thread throws.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `water_records`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The full WAL checkpoint moves the deletions into the main file before VACUUM shrinks it;
      // VACUUM is skipped while a transaction is still open because SQLite refuses to vacuum
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun waterRecordDao(): WaterRecordDao = _waterRecordDao.value
}
