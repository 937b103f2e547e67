/*
 * Stores HeadersModel rows (id, account, token, headers) in the HeadersModel table through Room,
 * implementing HeadersDao. The constructor compiles insert, delete and update adapters plus a
 * shared clear statement against one RoomDatabase. Each write method runs its adapter inside a
 * transaction that commits only if the adapter call returns normally. The single read, header,
 * looks up one row by both id and account and maps it to a HeadersModel, returning null when no
 * row matches.
 */
package com.wj.baselib.data.db;

import android.database.Cursor;

import com.wj.baselib.data.HeadersModel;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class HeadersDao_Impl implements HeadersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HeadersModel> __insertionAdapterOfHeadersModel;

  private final EntityDeletionOrUpdateAdapter<HeadersModel> __deletionAdapterOfHeadersModel;

  private final EntityDeletionOrUpdateAdapter<HeadersModel> __updateAdapterOfHeadersModel;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public HeadersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT fails on a conflicting id instead of replacing the row, and the surrounding
    // transaction is then rolled back.
    this.__insertionAdapterOfHeadersModel = new EntityInsertionAdapter<HeadersModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `HeadersModel` (`id`,`account`,`token`,`headers`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeadersModel value) {
        // id is bound with bindLong straight from the getter with no null check. Only the string
        // columns can receive bindNull.
        stmt.bindLong(1, value.getId());
        if (value.getAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccount());
        }
        if (value.getToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToken());
        }
        if (value.getHeaders() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeaders());
        }
      }
    };
    // Deletion keys on id alone, so account, token and headers of the passed model do not affect
    // which row is removed.
    this.__deletionAdapterOfHeadersModel = new EntityDeletionOrUpdateAdapter<HeadersModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `HeadersModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeadersModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfHeadersModel = new EntityDeletionOrUpdateAdapter<HeadersModel>(__db) {
      @Override
      public String createQuery() {
        // id is bound at index 1 as the new value and at index 5 in WHERE, both from getId. An
        // update can therefore change account, token and headers of the matching row but never its
        // id.
        return "UPDATE OR ABORT `HeadersModel` SET `id` = ?,`account` = ?,`token` = ?,`headers` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeadersModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getAccount() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccount());
        }
        if (value.getToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToken());
        }
        if (value.getHeaders() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeaders());
        }
        stmt.bindLong(5, value.getId());
      }
    };
    // The cached DELETE is handed out by acquire and must be given back with release after each
    // clear.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HeadersModel";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction before releasing the statement means the statement returns to the
      // cache whether the delete committed or threw.
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void insert(final HeadersModel insModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHeadersModel.insert(insModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final HeadersModel insModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHeadersModel.handle(insModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<HeadersModel> insModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated in turn inside the one transaction, so an exception on any of them
      // rolls back the whole list.
      __updateAdapterOfHeadersModel.handleMultiple(insModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public HeadersModel header(final int insId, final String account) {
    // Both conditions must hold. A null account binds NULL, and account=NULL is never true in SQL,
    // so a null account always makes this method return null.
    final String _sql = "SELECT * FROM HeadersModel WHERE id=? and account=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, insId);
    _argIndex = 2;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
      final HeadersModel _result;
      // Only the first row is read, so any further rows with the same id and account are ignored,
      // and an empty result gives null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        // id is read with getInt without an isNull check, so a NULL id would come back as the
        // cursor's numeric default.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmpHeaders;
        if (_cursor.isNull(_cursorIndexOfHeaders)) {
          _tmpHeaders = null;
        } else {
          _tmpHeaders = _cursor.getString(_cursorIndexOfHeaders);
        }
        _result = new HeadersModel(_tmpId,_tmpAccount,_tmpToken,_tmpHeaders);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every exit, including when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
