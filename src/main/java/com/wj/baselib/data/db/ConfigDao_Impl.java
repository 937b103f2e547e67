/*
 * Stores ConfigModel rows (ch_name, v, key_name) in the ConfigModel table through Room,
 * implementing ConfigDao. The constructor builds one insert adapter, one delete adapter, one
 * update adapter and one shared clear statement, all compiled against the same RoomDatabase. Each
 * write method wraps its adapter call in a transaction begun and ended on that database. The reads
 * run a SELECT and turn each cursor row into a new ConfigModel, keeping SQL NULL as Java null.
 * getAll instead hands its query to the invalidation tracker, so the returned LiveData reruns it
 * whenever the ConfigModel table changes.
 */
package com.wj.baselib.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.wj.baselib.data.ConfigModel;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ConfigDao_Impl implements ConfigDao {
  /**
   * The database every statement below is compiled against; the synchronous methods first assert
   * they are not inside a suspending transaction before touching it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConfigModel> __insertionAdapterOfConfigModel;

  private final EntityDeletionOrUpdateAdapter<ConfigModel> __deletionAdapterOfConfigModel;

  private final EntityDeletionOrUpdateAdapter<ConfigModel> __updateAdapterOfConfigModel;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a conflicting row fail the statement with a constraint exception
    // rather than replace the existing row. Because insert runs inside the caller's transaction,
    // that exception skips setTransactionSuccessful and the enclosing endTransaction rolls back.
    this.__insertionAdapterOfConfigModel = new EntityInsertionAdapter<ConfigModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ConfigModel` (`ch_name`,`v`,`key_name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigModel value) {
        // Indexes 1 to 3 follow the column order in the INSERT text, so this bind order must match
        // it. A null property is bound as SQL NULL rather than passed to bindString.
        if (value.getCh_name() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCh_name());
        }
        if (value.getV() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getV());
        }
        if (value.getKey_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKey_name());
        }
      }
    };
    // Deletion matches on key_name alone, so the other fields of the passed model are ignored. A
    // model with a null key_name binds NULL, and since `= NULL` is never true in SQL, it deletes
    // nothing.
    this.__deletionAdapterOfConfigModel = new EntityDeletionOrUpdateAdapter<ConfigModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ConfigModel` WHERE `key_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigModel value) {
        if (value.getKey_name() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey_name());
        }
      }
    };
    this.__updateAdapterOfConfigModel = new EntityDeletionOrUpdateAdapter<ConfigModel>(__db) {
      @Override
      public String createQuery() {
        // key_name is bound twice, at index 3 as the new value in SET and at index 4 to pick the
        // row in WHERE. Both come from the same getter, so the key never changes through this
        // adapter. For example, a model with key_name "a" rewrites ch_name and v of the row whose
        // key_name is "a".
        return "UPDATE OR ABORT `ConfigModel` SET `ch_name` = ?,`v` = ?,`key_name` = ? WHERE `key_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigModel value) {
        if (value.getCh_name() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCh_name());
        }
        if (value.getV() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getV());
        }
        if (value.getKey_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKey_name());
        }
        if (value.getKey_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey_name());
        }
      }
    };
    // The compiled DELETE is cached and handed out by acquire while it is free, so each caller
    // must release it after use.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ConfigModel";
        return _query;
      }
    };
  }

  /**
   * No type converters are listed because every column is read and written as a plain String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the cache even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // Marking success before endTransaction makes it commit; if executeUpdateDelete throws, this
      // line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void insert(final ConfigModel ConfigModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConfigModel.insert(ConfigModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ConfigModel ConfigModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfConfigModel.handle(ConfigModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<ConfigModel> ConfigModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per list element inside this one transaction, so a
      // failure on any element also undoes the updates to earlier ones.
      __updateAdapterOfConfigModel.handleMultiple(ConfigModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<ConfigModel> ConfigModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list overload inserts the elements in order in this single transaction, so one INSERT
      // OR ABORT conflict discards the whole batch.
      __insertionAdapterOfConfigModel.insert(ConfigModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ConfigModel> allInfo() {
    final String _sql = "SELECT * FROM ConfigModel";
    // The pooled query takes zero arguments and is released in finally, after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null passes no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfChName = CursorUtil.getColumnIndexOrThrow(_cursor, "ch_name");
      final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
      final int _cursorIndexOfKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "key_name");
      // The list is sized to the row count, so an empty table yields an empty list, not null.
      final List<ConfigModel> _result = new ArrayList<ConfigModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConfigModel _item;
        final String _tmpCh_name;
        if (_cursor.isNull(_cursorIndexOfChName)) {
          _tmpCh_name = null;
        } else {
          _tmpCh_name = _cursor.getString(_cursorIndexOfChName);
        }
        final String _tmpV;
        if (_cursor.isNull(_cursorIndexOfV)) {
          _tmpV = null;
        } else {
          _tmpV = _cursor.getString(_cursorIndexOfV);
        }
        final String _tmpKey_name;
        if (_cursor.isNull(_cursorIndexOfKeyName)) {
          _tmpKey_name = null;
        } else {
          _tmpKey_name = _cursor.getString(_cursorIndexOfKeyName);
        }
        _item = new ConfigModel(_tmpCh_name,_tmpV,_tmpKey_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ConfigModel> loadAllByIds(final int[] userIds) {
    // The IN list gets one placeholder per array element. For example, ids {4, 7} give "...
    // key_name IN (?,?)", with 4 bound at index 1 and 7 at index 2.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT");
    _stringBuilder.append(" * FROM ConfigModel WHERE key_name IN (");
    final int _inputSize = userIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : userIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChName = CursorUtil.getColumnIndexOrThrow(_cursor, "ch_name");
      final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
      final int _cursorIndexOfKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "key_name");
      final List<ConfigModel> _result = new ArrayList<ConfigModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ConfigModel _item_1;
        final String _tmpCh_name;
        if (_cursor.isNull(_cursorIndexOfChName)) {
          _tmpCh_name = null;
        } else {
          _tmpCh_name = _cursor.getString(_cursorIndexOfChName);
        }
        final String _tmpV;
        if (_cursor.isNull(_cursorIndexOfV)) {
          _tmpV = null;
        } else {
          _tmpV = _cursor.getString(_cursorIndexOfV);
        }
        final String _tmpKey_name;
        if (_cursor.isNull(_cursorIndexOfKeyName)) {
          _tmpKey_name = null;
        } else {
          _tmpKey_name = _cursor.getString(_cursorIndexOfKeyName);
        }
        _item_1 = new ConfigModel(_tmpCh_name,_tmpV,_tmpKey_name);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ConfigModel>> getAll() {
    final String _sql = "SELECT * FROM ConfigModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false marks the query as not needing a transaction. While the LiveData is observed, the
    // Callable runs again each time the tracker reports a change to ConfigModel.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ConfigModel"}, false, new Callable<List<ConfigModel>>() {
      @Override
      public List<ConfigModel> call() throws Exception {
        // The same bound statement is reused on every rerun, so only the cursor is closed here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfChName = CursorUtil.getColumnIndexOrThrow(_cursor, "ch_name");
          final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
          final int _cursorIndexOfKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "key_name");
          final List<ConfigModel> _result = new ArrayList<ConfigModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ConfigModel _item;
            final String _tmpCh_name;
            if (_cursor.isNull(_cursorIndexOfChName)) {
              _tmpCh_name = null;
            } else {
              _tmpCh_name = _cursor.getString(_cursorIndexOfChName);
            }
            final String _tmpV;
            if (_cursor.isNull(_cursorIndexOfV)) {
              _tmpV = null;
            } else {
              _tmpV = _cursor.getString(_cursorIndexOfV);
            }
            final String _tmpKey_name;
            if (_cursor.isNull(_cursorIndexOfKeyName)) {
              _tmpKey_name = null;
            } else {
              _tmpKey_name = _cursor.getString(_cursorIndexOfKeyName);
            }
            _item = new ConfigModel(_tmpCh_name,_tmpV,_tmpKey_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query stays bound for every rerun and is released only when this Callable is
      // finalized by the garbage collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
