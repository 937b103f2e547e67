/*
 * Room's concrete AppDatabase defines how four tables, InsModel, ConfigModel, UserModel and
 * HeadersModel, are created, dropped, opened and cleared, and hands out one DAO object per kind.
 * createOpenHelper wraps a RoomOpenHelper whose delegate owns the schema at version 1. The
 * SupportSQLiteOpenHelper it returns is the one every DAO query runs on. onOpen stores the opened
 * database and starts the invalidation tracker over the same four tables, so observers are told
 * when rows change. Each DAO is created on first request and then reused.
 */
package com.wj.baselib.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * This identity hash is written to room_master_table and passed to RoomOpenHelper as both the
   * current and the legacy hash. On open, RoomOpenHelper compares it with the stored row and
   * refuses a file whose hash matches neither.
   */
  private static final String HASH = "follwer_analytics-1";

  /**
   * Volatile so that a DAO published by one thread is seen fully built by another on the unlocked
   * fast path in the accessors below.
   */
  private volatile InsDao _insDao;

  private volatile ConfigDao _configDao;

  private volatile UserDao _userDao;

  private volatile HeadersDao _headersDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is the schema version; opening a file at another version goes through migration,
    // and getAutoMigrations supplies none.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes creation harmless on a database that already has the table.
        // ConfigModel is keyed by key_name, and the other three tables by id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InsModel` (`account` TEXT NOT NULL, `account_state` INTEGER NOT NULL, `account_type` TEXT, `do_flows` INTEGER NOT NULL, `do_likes` INTEGER NOT NULL, `get_likes` INTEGER NOT NULL, `get_flows` INTEGER NOT NULL, `followers` INTEGER NOT NULL, `following` INTEGER NOT NULL, `posts` INTEGER NOT NULL, `id` INTEGER NOT NULL, `is_default` INTEGER NOT NULL, `strength` INTEGER NOT NULL, `account_head_img` TEXT, `ltd_state` INTEGER NOT NULL, `strength_up_timestamp_countdown` INTEGER NOT NULL, `pk` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConfigModel` (`ch_name` TEXT NOT NULL, `v` TEXT NOT NULL, `key_name` TEXT NOT NULL, PRIMARY KEY(`key_name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserModel` (`access_token` TEXT, `expires_in` INTEGER, `refresh_token` TEXT, `token_type` TEXT, `email_verify_state` INTEGER NOT NULL, `coin` TEXT NOT NULL, `created_at` TEXT NOT NULL, `email` TEXT, `head_img` TEXT, `id` INTEGER NOT NULL, `last_ip` TEXT, `last_location` TEXT, `login_at` TEXT, `name` TEXT NOT NULL, `register_address` TEXT, `sign_up_at` TEXT, `status` INTEGER NOT NULL, `terminal` TEXT, `updated_at` TEXT, `sign_today` INTEGER NOT NULL, `invite_code` TEXT, `not_buy_too_long_by_guide` INTEGER NOT NULL, `strength_up_timestamp_countdown` INTEGER, `next_open_box_timestamp_countdown` INTEGER, `box_status` INTEGER NOT NULL, `is_invite` INTEGER NOT NULL, `is_newcomer` INTEGER NOT NULL, `meid_is_invite` INTEGER NOT NULL, `is_self_people` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HeadersModel` (`id` INTEGER NOT NULL, `account` TEXT NOT NULL, `token` TEXT NOT NULL, `headers` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A fixed row id makes INSERT OR REPLACE keep a single row holding the hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the four entity tables are dropped; room_master_table stays and is rewritten when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `InsModel`");
        _db.execSQL("DROP TABLE IF EXISTS `ConfigModel`");
        _db.execSQL("DROP TABLE IF EXISTS `UserModel`");
        _db.execSQL("DROP TABLE IF EXISTS `HeadersModel`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before the tracker starts, since the tracker's setup runs on this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Accepts the existing tables without comparing their columns against the schema.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, HASH, HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean no shadow tables and no views. The varargs name the tables the tracker
    // watches, matching the ones created above.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "InsModel", "ConfigModel", "UserModel", "HeadersModel");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `InsModel`");
      _db.execSQL("DELETE FROM `ConfigModel`");
      _db.execSQL("DELETE FROM `UserModel`");
      _db.execSQL("DELETE FROM `HeadersModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction has ended. A FULL checkpoint copies the write-ahead log into
      // the main file, and VACUUM then rebuilds the file to release freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped when an outer transaction
      // that this call joined is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO's list comes from its implementation class, and Room checks these against the
    // converters added to the database builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(InsDao.class, InsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConfigDao.class, ConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HeadersDao.class, HeadersDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // With no auto-migration specs and no auto-migrations, a version change needs migrations given
    // to the builder or a destructive fallback.
    return new ArrayList<Migration>();
  }

  @Override
  public InsDao insDao() {
    // Fast path without locking once the DAO exists.
    if (_insDao != null) {
      return _insDao;
    }
    // Re-checked under the lock, so two threads racing here still create only one InsDao_Impl; the
    // other three accessors repeat this pattern.
    synchronized (this) {
      if (_insDao == null) {
        _insDao = new InsDao_Impl(this);
      }
      return _insDao;
    }
  }

  @Override
  public ConfigDao configDao() {
    if (_configDao != null) {
      return _configDao;
    }
    synchronized (this) {
      if (_configDao == null) {
        _configDao = new ConfigDao_Impl(this);
      }
      return _configDao;
    }
  }

  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    }
    synchronized (this) {
      if (_userDao == null) {
        _userDao = new UserDao_Impl(this);
      }
      return _userDao;
    }
  }

  @Override
  public HeadersDao headersDao() {
    if (_headersDao != null) {
      return _headersDao;
    }
    synchronized (this) {
      if (_headersDao == null) {
        _headersDao = new HeadersDao_Impl(this);
      }
      return _headersDao;
    }
  }
}
