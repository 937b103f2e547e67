/*
 * Maps InsModel objects to and from rows of the InsModel table through Room, covering insert,
 * replace, update, delete, clear and the read queries. One RoomDatabase is shared by every method;
 * the constructor builds the insert, delete-by-id and update statements once, and the write
 * methods reuse them. Each write runs inside its own transaction that commits only when
 * setTransactionSuccessful is reached, so a failure part way through rolls back everything that
 * call wrote. Reads either run once on the caller's thread (getAllInfo, getDefaultAccountInfo) or
 * return LiveData that reruns the same query whenever the InsModel table changes (getAll,
 * getDefaultAccount). Every read copies 17 columns into InsModel: 15 through its constructor and
 * two through setters.
 */
package com.wj.baselib.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.wj.baselib.data.InsModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsDao_Impl implements InsDao {
    /**
     * Shared by every method below; all statements and transactions go through this one database.
     */
    private final RoomDatabase __db;

    /**
     * Writes all 17 columns of a model as a new row, and aborts on a constraint conflict instead
     * of replacing.
     */
    private final EntityInsertionAdapter<InsModel> __insertionAdapterOfInsModel;

    /**
     * Matches rows by id alone, so only getId() of the passed model matters when deleting.
     */
    private final EntityDeletionOrUpdateAdapter<InsModel> __deletionAdapterOfInsModel;

    /**
     * Rewrites all 17 columns of the row whose id equals the model's id.
     */
    private final EntityDeletionOrUpdateAdapter<InsModel> __updateAdapterOfInsModel;

    /**
     * A single reusable statement that empties the whole table; clear() acquires and releases it
     * around each use.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    /**
     * The adapters only hold their SQL and binding logic here; no statement is compiled or run
     * until a DAO method uses them.
     */
    public InsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfInsModel = new EntityInsertionAdapter<InsModel>(__db) {
            @Override
            public String createQuery() {
                // With OR ABORT, inserting a model whose key already exists throws, and because
                // every caller wraps this in a transaction, that call's earlier rows roll back
                // too.
                return "INSERT OR ABORT INTO `InsModel` (`account`,`account_state`,`account_type`,`do_flows`,`do_likes`,`get_likes`,`get_flows`,`followers`,`following`,`posts`,`id`,`is_default`,`strength`,`account_head_img`,`ltd_state`,`strength_up_timestamp_countdown`,`pk`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InsModel value) {
                // String fields may be null, so each one picks bindNull or bindString; the int and
                // long fields are always bound with bindLong.
                if (value.getAccount() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAccount());
                }
                // Bind positions 1 to 17 must follow the column order in the INSERT text exactly;
                // swapping two lines here would store values in the wrong columns without any
                // error.
                stmt.bindLong(2, value.getAccount_state());
                if (value.getAccount_type() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAccount_type());
                }
                stmt.bindLong(4, value.getDo_flows());
                stmt.bindLong(5, value.getDo_likes());
                stmt.bindLong(6, value.getGet_likes());
                stmt.bindLong(7, value.getGet_flows());
                stmt.bindLong(8, value.getFollowers());
                stmt.bindLong(9, value.getFollowing());
                stmt.bindLong(10, value.getPosts());
                stmt.bindLong(11, value.getId());
                // is_default is stored as an integer; the queries below treat the value 1 as the
                // default account and sort higher values first.
                stmt.bindLong(12, value.is_default());
                stmt.bindLong(13, value.getStrength());
                if (value.getAccount_head_img() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getAccount_head_img());
                }
                stmt.bindLong(15, value.getLtd_state());
                // The only field bound from a long value; the readers read it back with getLong
                // rather than getInt.
                stmt.bindLong(16, value.getStrength_up_timestamp_countdown());
                if (value.getPk() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getPk());
                }
            }
        };
        this.__deletionAdapterOfInsModel = new EntityDeletionOrUpdateAdapter<InsModel>(__db) {
            @Override
            public String createQuery() {
                // Deletes at most the rows whose id matches; a model with an id not in the table
                // deletes nothing and raises no error.
                return "DELETE FROM `InsModel` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InsModel value) {
                // Only the id is bound, matching the single placeholder in the DELETE text.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfInsModel = new EntityDeletionOrUpdateAdapter<InsModel>(__db) {
            @Override
            public String createQuery() {
                // Position 11 sets id and position 18 selects the row by id; both take the same
                // getId(), so an update never moves a row to another id.
                return "UPDATE OR ABORT `InsModel` SET `account` = ?,`account_state` = ?,`account_type` = ?,`do_flows` = ?,`do_likes` = ?,`get_likes` = ?,`get_flows` = ?,`followers` = ?,`following` = ?,`posts` = ?,`id` = ?,`is_default` = ?,`strength` = ?,`account_head_img` = ?,`ltd_state` = ?,`strength_up_timestamp_countdown` = ?,`pk` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, InsModel value) {
                if (value.getAccount() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAccount());
                }
                stmt.bindLong(2, value.getAccount_state());
                if (value.getAccount_type() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAccount_type());
                }
                stmt.bindLong(4, value.getDo_flows());
                stmt.bindLong(5, value.getDo_likes());
                stmt.bindLong(6, value.getGet_likes());
                stmt.bindLong(7, value.getGet_flows());
                stmt.bindLong(8, value.getFollowers());
                stmt.bindLong(9, value.getFollowing());
                stmt.bindLong(10, value.getPosts());
                stmt.bindLong(11, value.getId());
                stmt.bindLong(12, value.is_default());
                stmt.bindLong(13, value.getStrength());
                if (value.getAccount_head_img() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getAccount_head_img());
                }
                stmt.bindLong(15, value.getLtd_state());
                stmt.bindLong(16, value.getStrength_up_timestamp_countdown());
                if (value.getPk() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getPk());
                }
                // The 18th placeholder is the WHERE id; it has to come after the 17 SET values to
                // match the SQL text.
                stmt.bindLong(18, value.getId());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause and no bound arguments, so every row is removed each time this
                // runs.
                final String _query = "DELETE FROM InsModel";
                return _query;
            }
        };
    }

    @Override
    public void insert(final InsModel insModel) {
        // Room check that stops this blocking call from running inside a coroutine-based
        // transaction, where it could block that transaction.
        __db.assertNotSuspendingTransaction();
        // Single insert in its own transaction; a key conflict throws out of insert() and
        // endTransaction rolls back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfInsModel.insert(insModel);
            // Without this mark, endTransaction in the finally block rolls back the insert instead
            // of committing it.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Simply forwards to clear(), so both names empty the whole table in one statement.
        clear();
    }

    @Override
    public void insertInfo(final InsModel... users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // a row stored under the same id is replaced: removed by id, then inserted again
            for (InsModel user : users) {
                // The delete must come first: with INSERT OR ABORT, inserting a model whose id is
                // still stored would throw. For users with ids 4 and 4, the second pair of steps
                // removes the first's row and inserts its own, so only the last one remains.
                __deletionAdapterOfInsModel.handle(user);
                __insertionAdapterOfInsModel.insert(user);
            }
            // Commits only after every user has been replaced; an exception on any user undoes the
            // replacements already made in this call.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<InsModel> insModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Inserts every model of the list under one transaction; a single conflicting id rolls
            // back the whole batch. An empty list commits without writing anything.
            __insertionAdapterOfInsModel.insert(insModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final InsModel insModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The changed-row count from handle is not used, so updating a model whose id is
            // absent ends quietly with no row changed.
            __updateAdapterOfInsModel.handle(insModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll(final List<InsModel> insModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Updates each model in turn within one transaction, so either all of the list's
            // updates are kept or none are.
            __updateAdapterOfInsModel.handleMultiple(insModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final InsModel insModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Removes the row whose id matches the model; the other fields of the passed model
            // play no part.
            __deletionAdapterOfInsModel.handle(insModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final List<InsModel> insModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes each model's id within one transaction; ids with no row are skipped without
            // error.
            __deletionAdapterOfInsModel.handleMultiple(insModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction starts so the finally block can
        // always hand it back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // Runs the DELETE with no bound arguments; the count of removed rows is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction, even on failure, so later clear() calls can reuse the
            // same compiled statement.
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public LiveData<List<InsModel>> getAll() {
        // Sorts default rows first, then by account_state rising, then by id falling. Rows (id 3,
        // default 0, state 1), (id 5, default 1, state 2) and (id 7, default 0, state 1) come back
        // as 5, 7, 3.
        final String _sql = "SELECT * FROM InsModel order by is_default desc, account_state asc, id desc";
        // The query has no placeholders, so it is acquired with zero arguments; the same query
        // object is reused on every rerun of the LiveData.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The InvalidationTracker reruns call() whenever the InsModel table is written and the
        // LiveData is active; false means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"InsModel"}, false, new Callable<List<InsModel>>() {
            @Override
            public List<InsModel> call() throws Exception {
                // The query runs on whatever thread Room uses for LiveData; false asks for no copy
                // of the cursor, and null passes no cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run; if a column is missing,
                    // the lookup throws before any row is read.
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfAccountState = CursorUtil.getColumnIndexOrThrow(_cursor, "account_state");
                    final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
                    final int _cursorIndexOfDoFlows = CursorUtil.getColumnIndexOrThrow(_cursor, "do_flows");
                    final int _cursorIndexOfDoLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "do_likes");
                    final int _cursorIndexOfGetLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "get_likes");
                    final int _cursorIndexOfGetFlows = CursorUtil.getColumnIndexOrThrow(_cursor, "get_flows");
                    final int _cursorIndexOfFollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "followers");
                    final int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
                    final int _cursorIndexOfPosts = CursorUtil.getColumnIndexOrThrow(_cursor, "posts");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
                    final int _cursorIndexOfStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "strength");
                    final int _cursorIndexOfAccountHeadImg = CursorUtil.getColumnIndexOrThrow(_cursor, "account_head_img");
                    final int _cursorIndexOfLtdState = CursorUtil.getColumnIndexOrThrow(_cursor, "ltd_state");
                    final int _cursorIndexOfStrengthUpTimestampCountdown = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_up_timestamp_countdown");
                    final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
                    // The row count sizes the list up front; an empty table yields an empty list,
                    // never null.
                    final List<InsModel> _result = new ArrayList<InsModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final InsModel _item;
                        final String _tmpAccount;
                        // Nullable text columns are checked with isNull first, so a stored NULL
                        // becomes a null field instead of a string read.
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmpAccount = null;
                        } else {
                            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        }
                        final int _tmpAccount_state;
                        _tmpAccount_state = _cursor.getInt(_cursorIndexOfAccountState);
                        final String _tmpAccount_type;
                        if (_cursor.isNull(_cursorIndexOfAccountType)) {
                            _tmpAccount_type = null;
                        } else {
                            _tmpAccount_type = _cursor.getString(_cursorIndexOfAccountType);
                        }
                        final int _tmpDo_flows;
                        _tmpDo_flows = _cursor.getInt(_cursorIndexOfDoFlows);
                        final int _tmpDo_likes;
                        _tmpDo_likes = _cursor.getInt(_cursorIndexOfDoLikes);
                        final int _tmpGet_likes;
                        _tmpGet_likes = _cursor.getInt(_cursorIndexOfGetLikes);
                        final int _tmpGet_flows;
                        _tmpGet_flows = _cursor.getInt(_cursorIndexOfGetFlows);
                        final int _tmpFollowers;
                        _tmpFollowers = _cursor.getInt(_cursorIndexOfFollowers);
                        final int _tmpFollowing;
                        _tmpFollowing = _cursor.getInt(_cursorIndexOfFollowing);
                        final int _tmpPosts;
                        _tmpPosts = _cursor.getInt(_cursorIndexOfPosts);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpIs_default;
                        _tmpIs_default = _cursor.getInt(_cursorIndexOfIsDefault);
                        final int _tmpStrength;
                        _tmpStrength = _cursor.getInt(_cursorIndexOfStrength);
                        final String _tmpAccount_head_img;
                        if (_cursor.isNull(_cursorIndexOfAccountHeadImg)) {
                            _tmpAccount_head_img = null;
                        } else {
                            _tmpAccount_head_img = _cursor.getString(_cursorIndexOfAccountHeadImg);
                        }
                        final int _tmpLtd_state;
                        _tmpLtd_state = _cursor.getInt(_cursorIndexOfLtdState);
                        // The constructor takes the first 15 column values; the countdown and pk
                        // columns are not among its parameters and are set afterwards.
                        _item = new InsModel(_tmpAccount,_tmpAccount_state,_tmpAccount_type,_tmpDo_flows,_tmpDo_likes,_tmpGet_likes,_tmpGet_flows,_tmpFollowers,_tmpFollowing,_tmpPosts,_tmpId,_tmpIs_default,_tmpStrength,_tmpAccount_head_img,_tmpLtd_state);
                        final long _tmpStrength_up_timestamp_countdown;
                        _tmpStrength_up_timestamp_countdown = _cursor.getLong(_cursorIndexOfStrengthUpTimestampCountdown);
                        // Read with getLong to match the long bound on write, so large values are
                        // not cut down to an int.
                        _item.setStrength_up_timestamp_countdown(_tmpStrength_up_timestamp_countdown);
                        final String _tmpPk;
                        if (_cursor.isNull(_cursorIndexOfPk)) {
                            _tmpPk = null;
                        } else {
                            _tmpPk = _cursor.getString(_cursorIndexOfPk);
                        }
                        _item.setPk(_tmpPk);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the query object stays alive for the next
                    // rerun and is released in finalize.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the pooled query when the callable is garbage-collected, which happens
                // only after the LiveData itself is no longer referenced.
                _statement.release();
            }
        });
    }

    @Override
    public List<InsModel> getAllInfo() {
        // Same ordering as getAll, but read once, blocking, on the calling thread.
        final String _sql = "SELECT * FROM InsModel order by is_default desc, account_state asc, id desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs at once and blocks until every row is read; unlike getAll, later writes do not
        // refresh the returned list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfAccountState = CursorUtil.getColumnIndexOrThrow(_cursor, "account_state");
            final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
            final int _cursorIndexOfDoFlows = CursorUtil.getColumnIndexOrThrow(_cursor, "do_flows");
            final int _cursorIndexOfDoLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "do_likes");
            final int _cursorIndexOfGetLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "get_likes");
            final int _cursorIndexOfGetFlows = CursorUtil.getColumnIndexOrThrow(_cursor, "get_flows");
            final int _cursorIndexOfFollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "followers");
            final int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
            final int _cursorIndexOfPosts = CursorUtil.getColumnIndexOrThrow(_cursor, "posts");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            final int _cursorIndexOfStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "strength");
            final int _cursorIndexOfAccountHeadImg = CursorUtil.getColumnIndexOrThrow(_cursor, "account_head_img");
            final int _cursorIndexOfLtdState = CursorUtil.getColumnIndexOrThrow(_cursor, "ltd_state");
            final int _cursorIndexOfStrengthUpTimestampCountdown = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_up_timestamp_countdown");
            final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
            final List<InsModel> _result = new ArrayList<InsModel>(_cursor.getCount());
            // Walks every row in the order the SQL gives; with no rows the loop never runs and the
            // empty list is returned.
            while (_cursor.moveToNext()) {
                final InsModel _item;
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                final int _tmpAccount_state;
                _tmpAccount_state = _cursor.getInt(_cursorIndexOfAccountState);
                final String _tmpAccount_type;
                if (_cursor.isNull(_cursorIndexOfAccountType)) {
                    _tmpAccount_type = null;
                } else {
                    _tmpAccount_type = _cursor.getString(_cursorIndexOfAccountType);
                }
                final int _tmpDo_flows;
                _tmpDo_flows = _cursor.getInt(_cursorIndexOfDoFlows);
                final int _tmpDo_likes;
                _tmpDo_likes = _cursor.getInt(_cursorIndexOfDoLikes);
                final int _tmpGet_likes;
                _tmpGet_likes = _cursor.getInt(_cursorIndexOfGetLikes);
                final int _tmpGet_flows;
                _tmpGet_flows = _cursor.getInt(_cursorIndexOfGetFlows);
                final int _tmpFollowers;
                _tmpFollowers = _cursor.getInt(_cursorIndexOfFollowers);
                final int _tmpFollowing;
                _tmpFollowing = _cursor.getInt(_cursorIndexOfFollowing);
                final int _tmpPosts;
                _tmpPosts = _cursor.getInt(_cursorIndexOfPosts);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpIs_default;
                _tmpIs_default = _cursor.getInt(_cursorIndexOfIsDefault);
                final int _tmpStrength;
                _tmpStrength = _cursor.getInt(_cursorIndexOfStrength);
                final String _tmpAccount_head_img;
                if (_cursor.isNull(_cursorIndexOfAccountHeadImg)) {
                    _tmpAccount_head_img = null;
                } else {
                    _tmpAccount_head_img = _cursor.getString(_cursorIndexOfAccountHeadImg);
                }
                final int _tmpLtd_state;
                _tmpLtd_state = _cursor.getInt(_cursorIndexOfLtdState);
                // Same mapping as in getAll: constructor for 15 columns, setters for the countdown
                // and pk.
                _item = new InsModel(_tmpAccount,_tmpAccount_state,_tmpAccount_type,_tmpDo_flows,_tmpDo_likes,_tmpGet_likes,_tmpGet_flows,_tmpFollowers,_tmpFollowing,_tmpPosts,_tmpId,_tmpIs_default,_tmpStrength,_tmpAccount_head_img,_tmpLtd_state);
                final long _tmpStrength_up_timestamp_countdown;
                _tmpStrength_up_timestamp_countdown = _cursor.getLong(_cursorIndexOfStrengthUpTimestampCountdown);
                _item.setStrength_up_timestamp_countdown(_tmpStrength_up_timestamp_countdown);
                final String _tmpPk;
                if (_cursor.isNull(_cursorIndexOfPk)) {
                    _tmpPk = null;
                } else {
                    _tmpPk = _cursor.getString(_cursorIndexOfPk);
                }
                _item.setPk(_tmpPk);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // This one-shot query is released as soon as the cursor is closed, because nothing
            // reruns it.
            _statement.release();
        }
    }

    @Override
    public LiveData<InsModel> getDefaultAccount() {
        // No ORDER BY, so if several rows have is_default=1, which one comes first is up to
        // SQLite.
        final String _sql = "SELECT * FROM InsModel WHERE is_default=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Reruns on every write to InsModel, so observers see the current default row, or null
        // once none is left.
        return __db.getInvalidationTracker().createLiveData(new String[]{"InsModel"}, false, new Callable<InsModel>() {
            @Override
            public InsModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
                    final int _cursorIndexOfAccountState = CursorUtil.getColumnIndexOrThrow(_cursor, "account_state");
                    final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
                    final int _cursorIndexOfDoFlows = CursorUtil.getColumnIndexOrThrow(_cursor, "do_flows");
                    final int _cursorIndexOfDoLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "do_likes");
                    final int _cursorIndexOfGetLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "get_likes");
                    final int _cursorIndexOfGetFlows = CursorUtil.getColumnIndexOrThrow(_cursor, "get_flows");
                    final int _cursorIndexOfFollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "followers");
                    final int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
                    final int _cursorIndexOfPosts = CursorUtil.getColumnIndexOrThrow(_cursor, "posts");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
                    final int _cursorIndexOfStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "strength");
                    final int _cursorIndexOfAccountHeadImg = CursorUtil.getColumnIndexOrThrow(_cursor, "account_head_img");
                    final int _cursorIndexOfLtdState = CursorUtil.getColumnIndexOrThrow(_cursor, "ltd_state");
                    final int _cursorIndexOfStrengthUpTimestampCountdown = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_up_timestamp_countdown");
                    final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
                    final InsModel _result;
                    // Only the first matching row is mapped; any further rows with is_default=1
                    // are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpAccount;
                        if (_cursor.isNull(_cursorIndexOfAccount)) {
                            _tmpAccount = null;
                        } else {
                            _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        }
                        final int _tmpAccount_state;
                        _tmpAccount_state = _cursor.getInt(_cursorIndexOfAccountState);
                        final String _tmpAccount_type;
                        if (_cursor.isNull(_cursorIndexOfAccountType)) {
                            _tmpAccount_type = null;
                        } else {
                            _tmpAccount_type = _cursor.getString(_cursorIndexOfAccountType);
                        }
                        final int _tmpDo_flows;
                        _tmpDo_flows = _cursor.getInt(_cursorIndexOfDoFlows);
                        final int _tmpDo_likes;
                        _tmpDo_likes = _cursor.getInt(_cursorIndexOfDoLikes);
                        final int _tmpGet_likes;
                        _tmpGet_likes = _cursor.getInt(_cursorIndexOfGetLikes);
                        final int _tmpGet_flows;
                        _tmpGet_flows = _cursor.getInt(_cursorIndexOfGetFlows);
                        final int _tmpFollowers;
                        _tmpFollowers = _cursor.getInt(_cursorIndexOfFollowers);
                        final int _tmpFollowing;
                        _tmpFollowing = _cursor.getInt(_cursorIndexOfFollowing);
                        final int _tmpPosts;
                        _tmpPosts = _cursor.getInt(_cursorIndexOfPosts);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpIs_default;
                        _tmpIs_default = _cursor.getInt(_cursorIndexOfIsDefault);
                        final int _tmpStrength;
                        _tmpStrength = _cursor.getInt(_cursorIndexOfStrength);
                        final String _tmpAccount_head_img;
                        if (_cursor.isNull(_cursorIndexOfAccountHeadImg)) {
                            _tmpAccount_head_img = null;
                        } else {
                            _tmpAccount_head_img = _cursor.getString(_cursorIndexOfAccountHeadImg);
                        }
                        final int _tmpLtd_state;
                        _tmpLtd_state = _cursor.getInt(_cursorIndexOfLtdState);
                        _result = new InsModel(_tmpAccount,_tmpAccount_state,_tmpAccount_type,_tmpDo_flows,_tmpDo_likes,_tmpGet_likes,_tmpGet_flows,_tmpFollowers,_tmpFollowing,_tmpPosts,_tmpId,_tmpIs_default,_tmpStrength,_tmpAccount_head_img,_tmpLtd_state);
                        final long _tmpStrength_up_timestamp_countdown;
                        _tmpStrength_up_timestamp_countdown = _cursor.getLong(_cursorIndexOfStrengthUpTimestampCountdown);
                        _result.setStrength_up_timestamp_countdown(_tmpStrength_up_timestamp_countdown);
                        final String _tmpPk;
                        if (_cursor.isNull(_cursorIndexOfPk)) {
                            _tmpPk = null;
                        } else {
                            _tmpPk = _cursor.getString(_cursorIndexOfPk);
                        }
                        _result.setPk(_tmpPk);
                    } else {
                        // No row has is_default=1, so the LiveData emits null and observers must
                        // handle it.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the query only when the callable is collected, as in getAll.
                _statement.release();
            }
        });
    }

    @Override
    public InsModel getDefaultAccountInfo() {
        // Blocking one-shot version of getDefaultAccount with the same unordered filter.
        final String _sql = "SELECT * FROM InsModel WHERE is_default=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
            final int _cursorIndexOfAccountState = CursorUtil.getColumnIndexOrThrow(_cursor, "account_state");
            final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_type");
            final int _cursorIndexOfDoFlows = CursorUtil.getColumnIndexOrThrow(_cursor, "do_flows");
            final int _cursorIndexOfDoLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "do_likes");
            final int _cursorIndexOfGetLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "get_likes");
            final int _cursorIndexOfGetFlows = CursorUtil.getColumnIndexOrThrow(_cursor, "get_flows");
            final int _cursorIndexOfFollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "followers");
            final int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
            final int _cursorIndexOfPosts = CursorUtil.getColumnIndexOrThrow(_cursor, "posts");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
            final int _cursorIndexOfStrength = CursorUtil.getColumnIndexOrThrow(_cursor, "strength");
            final int _cursorIndexOfAccountHeadImg = CursorUtil.getColumnIndexOrThrow(_cursor, "account_head_img");
            final int _cursorIndexOfLtdState = CursorUtil.getColumnIndexOrThrow(_cursor, "ltd_state");
            final int _cursorIndexOfStrengthUpTimestampCountdown = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_up_timestamp_countdown");
            final int _cursorIndexOfPk = CursorUtil.getColumnIndexOrThrow(_cursor, "pk");
            final InsModel _result;
            // Returns the first matching row, or null when the table has no default row.
            if (_cursor.moveToFirst()) {
                final String _tmpAccount;
                if (_cursor.isNull(_cursorIndexOfAccount)) {
                    _tmpAccount = null;
                } else {
                    _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                }
                final int _tmpAccount_state;
                _tmpAccount_state = _cursor.getInt(_cursorIndexOfAccountState);
                final String _tmpAccount_type;
                if (_cursor.isNull(_cursorIndexOfAccountType)) {
                    _tmpAccount_type = null;
                } else {
                    _tmpAccount_type = _cursor.getString(_cursorIndexOfAccountType);
                }
                final int _tmpDo_flows;
                _tmpDo_flows = _cursor.getInt(_cursorIndexOfDoFlows);
                final int _tmpDo_likes;
                _tmpDo_likes = _cursor.getInt(_cursorIndexOfDoLikes);
                final int _tmpGet_likes;
                _tmpGet_likes = _cursor.getInt(_cursorIndexOfGetLikes);
                final int _tmpGet_flows;
                _tmpGet_flows = _cursor.getInt(_cursorIndexOfGetFlows);
                final int _tmpFollowers;
                _tmpFollowers = _cursor.getInt(_cursorIndexOfFollowers);
                final int _tmpFollowing;
                _tmpFollowing = _cursor.getInt(_cursorIndexOfFollowing);
                final int _tmpPosts;
                _tmpPosts = _cursor.getInt(_cursorIndexOfPosts);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpIs_default;
                _tmpIs_default = _cursor.getInt(_cursorIndexOfIsDefault);
                final int _tmpStrength;
                _tmpStrength = _cursor.getInt(_cursorIndexOfStrength);
                final String _tmpAccount_head_img;
                if (_cursor.isNull(_cursorIndexOfAccountHeadImg)) {
                    _tmpAccount_head_img = null;
                } else {
                    _tmpAccount_head_img = _cursor.getString(_cursorIndexOfAccountHeadImg);
                }
                final int _tmpLtd_state;
                _tmpLtd_state = _cursor.getInt(_cursorIndexOfLtdState);
                _result = new InsModel(_tmpAccount,_tmpAccount_state,_tmpAccount_type,_tmpDo_flows,_tmpDo_likes,_tmpGet_likes,_tmpGet_flows,_tmpFollowers,_tmpFollowing,_tmpPosts,_tmpId,_tmpIs_default,_tmpStrength,_tmpAccount_head_img,_tmpLtd_state);
                final long _tmpStrength_up_timestamp_countdown;
                _tmpStrength_up_timestamp_countdown = _cursor.getLong(_cursorIndexOfStrengthUpTimestampCountdown);
                _result.setStrength_up_timestamp_countdown(_tmpStrength_up_timestamp_countdown);
                final String _tmpPk;
                if (_cursor.isNull(_cursorIndexOfPk)) {
                    _tmpPk = null;
                } else {
                    _tmpPk = _cursor.getString(_cursorIndexOfPk);
                }
                _result.setPk(_tmpPk);
            } else {
                // Null here means no row currently has is_default=1, including when the table is
                // empty.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Cursor and query are both freed in finally, so an exception during mapping leaks
            // neither.
            _statement.release();
        }
    }

    /**
     * Every column maps to a String, int or long that binds directly, so no type converters are
     * needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
