/*
 * Persists and reads UserModel rows in a Room-managed SQLite table through the UserDao interface.
 * The constructor prepares four reusable statements on the shared RoomDatabase: an insert, a
 * delete by id and an update by id, each fed by a bind method that maps the 29 model fields to
 * numbered parameters, plus a statement that empties the table. Each write method first checks it
 * is not inside a suspending transaction, then runs its statement between beginTransaction and an
 * endTransaction placed in a finally block. Reads go the other way: getUserInfo runs a one-shot
 * query on the calling thread, while getUser wraps the same row mapping in a LiveData that re-runs
 * whenever the UserModel table is invalidated. Both map only the first row, or yield null on an
 * empty table.
 */
package com.wj.baselib.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.wj.baselib.data.UserModel;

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
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
    // Database every statement and transaction in this class runs against; all the adapters below
    // are built on it, so they share its connection and transaction state.
    private final RoomDatabase __db;

    // Reusable INSERT statement holder; its bind method decides which model getter feeds each
    // numbered placeholder.
    private final EntityInsertionAdapter<UserModel> __insertionAdapterOfUserModel;

    // Delete holder whose statement is keyed only by the id column, so rows are matched by id, not
    // by comparing other fields.
    private final EntityDeletionOrUpdateAdapter<UserModel> __deletionAdapterOfUserModel;

    // Update holder that rewrites every column of the row whose id equals the model's id.
    private final EntityDeletionOrUpdateAdapter<UserModel> __updateAdapterOfUserModel;

    // Shared parameterless statement that deletes all rows; held as a field so the compiled
    // statement can be reused across clear calls.
    private final SharedSQLiteStatement __preparedStmtOfClear;

    // Only builds the statement holders; Room compiles each SQL string when its statement is first
    // acquired, so constructing this class does no database work.
    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Insert holder; its insert method acquires the compiled statement, calls bind with the
        // model, executes it and releases the statement for reuse.
        this.__insertionAdapterOfUserModel = new EntityInsertionAdapter<UserModel>(__db) {
            @Override
            public String createQuery() {
                // Column list and placeholders must stay in the same order as the bind method
                // below: placeholder 1 is access_token, 10 is id and 29 is is_self_people. OR
                // ABORT means a constraint conflict, such as an existing row with the same key,
                // aborts this statement with an exception, and insert then leaves the transaction
                // uncommitted.
                return "INSERT OR ABORT INTO `UserModel` (`access_token`,`expires_in`,`refresh_token`,`token_type`,`email_verify_state`,`coin`,`created_at`,`email`,`head_img`,`id`,`last_ip`,`last_location`,`login_at`,`name`,`register_address`,`sign_up_at`,`status`,`terminal`,`updated_at`,`sign_today`,`invite_code`,`not_buy_too_long_by_guide`,`strength_up_timestamp_countdown`,`next_open_box_timestamp_countdown`,`box_status`,`is_invite`,`is_newcomer`,`meid_is_invite`,`is_self_people`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 29 from one model. Nullable object fields are checked first
            // and bound as SQL NULL, because binding a null string or unboxing a null number would
            // throw; primitive fields are bound directly.
            @Override
            public void bind(SupportSQLiteStatement stmt, UserModel value) {
                if (value.getAccess_token() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAccess_token());
                }

                // expires_in is an Integer: null becomes NULL, otherwise the value is widened to
                // long, the integer type the statement binding takes. The readers cast it back
                // with getInt.
                if (value.getExpires_in() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getExpires_in());
                }

                if (value.getRefresh_token() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRefresh_token());
                }

                if (value.getToken_type() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getToken_type());
                }

                // Primitive int with no null branch, so this column always receives a number; the
                // same holds for id, status and box_status below.
                stmt.bindLong(5, value.getEmail_verify_state());

                if (value.getCoin() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCoin());
                }

                if (value.getCreated_at() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCreated_at());
                }

                if (value.getEmail() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getEmail());
                }

                if (value.getHead_img() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getHead_img());
                }

                // The id bound here is the value the delete and update statements later use to
                // find this row again.
                stmt.bindLong(10, value.getId());

                if (value.getLast_ip() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLast_ip());
                }

                if (value.getLast_location() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLast_location());
                }

                if (value.getLogin_at() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getLogin_at());
                }

                if (value.getName() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getName());
                }

                if (value.getRegister_address() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getRegister_address());
                }

                if (value.getSign_up_at() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getSign_up_at());
                }

                stmt.bindLong(17, value.getStatus());

                if (value.getTerminal() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getTerminal());
                }

                if (value.getUpdated_at() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getUpdated_at());
                }

                // Booleans are stored as integers: true binds 1 and false binds 0. The readers
                // decode any non-zero value as true, so a stored 2 would also come back true.
                final int _tmp;
                _tmp = value.getSign_today() ? 1 : 0;
                stmt.bindLong(20, _tmp);

                if (value.getInvite_code() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getInvite_code());
                }

                final int _tmp_1;
                _tmp_1 = value.getNot_buy_too_long_by_guide() ? 1 : 0;
                stmt.bindLong(22, _tmp_1);

                // Countdown values are Long objects; null is kept as NULL so the reader can return
                // null rather than 0.
                if (value.getStrength_up_timestamp_countdown() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, value.getStrength_up_timestamp_countdown());
                }

                if (value.getNext_open_box_timestamp_countdown() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, value.getNext_open_box_timestamp_countdown());
                }

                // box_status is a primitive int and is bound as is.
                stmt.bindLong(25, value.getBox_status());

                // is_invite and meid_is_invite below follow the same 1/0 boolean encoding.
                final int _tmp_2;
                _tmp_2 = value.is_invite() ? 1 : 0;
                stmt.bindLong(26, _tmp_2);

                // is_newcomer and is_self_people return int, not boolean, so their numbers are
                // stored unchanged and read back with getInt rather than compared with zero.
                stmt.bindLong(27, value.is_newcomer());

                final int _tmp_3;
                _tmp_3 = value.getMeid_is_invite() ? 1 : 0;
                stmt.bindLong(28, _tmp_3);

                stmt.bindLong(29, value.is_self_people());
            }
        };
        // Delete holder; handle on it binds a model and runs the statement, returning how many
        // rows matched.
        this.__deletionAdapterOfUserModel = new EntityDeletionOrUpdateAdapter<UserModel>(__db) {
            @Override
            public String createQuery() {
                // Only the id identifies the target row; a model whose id matches no row deletes
                // nothing and raises no error.
                return "DELETE FROM `UserModel` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserModel value) {
                // Binds only the id into the single placeholder; every other field of the model is
                // ignored.
                stmt.bindLong(1, value.getId());
            }
        };
        // Update holder whose bind must fill thirty placeholders: twenty-nine SET values plus the
        // id in the WHERE clause.
        this.__updateAdapterOfUserModel = new EntityDeletionOrUpdateAdapter<UserModel>(__db) {
            @Override
            public String createQuery() {
                // Every column is rewritten, including id, which is set to the same id the WHERE
                // clause matches, so the row keeps its key. OR ABORT turns a constraint conflict
                // into an exception for the whole statement.
                return "UPDATE OR ABORT `UserModel` SET `access_token` = ?,`expires_in` = ?,`refresh_token` = ?,`token_type` = ?,`email_verify_state` = ?,`coin` = ?,`created_at` = ?,`email` = ?,`head_img` = ?,`id` = ?,`last_ip` = ?,`last_location` = ?,`login_at` = ?,`name` = ?,`register_address` = ?,`sign_up_at` = ?,`status` = ?,`terminal` = ?,`updated_at` = ?,`sign_today` = ?,`invite_code` = ?,`not_buy_too_long_by_guide` = ?,`strength_up_timestamp_countdown` = ?,`next_open_box_timestamp_countdown` = ?,`box_status` = ?,`is_invite` = ?,`is_newcomer` = ?,`meid_is_invite` = ?,`is_self_people` = ? WHERE `id` = ?";
            }

            // Placeholders 1 to 29 are bound exactly as in the insert adapter, so the two bind
            // methods must be changed together when a column is added or moved.
            @Override
            public void bind(SupportSQLiteStatement stmt, UserModel value) {
                if (value.getAccess_token() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAccess_token());
                }

                if (value.getExpires_in() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getExpires_in());
                }

                if (value.getRefresh_token() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getRefresh_token());
                }

                if (value.getToken_type() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getToken_type());
                }

                stmt.bindLong(5, value.getEmail_verify_state());

                if (value.getCoin() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCoin());
                }

                if (value.getCreated_at() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCreated_at());
                }

                if (value.getEmail() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getEmail());
                }

                if (value.getHead_img() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getHead_img());
                }

                // The id is bound here for the SET clause and again at placeholder 30 for the
                // WHERE clause.
                stmt.bindLong(10, value.getId());

                if (value.getLast_ip() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLast_ip());
                }

                if (value.getLast_location() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLast_location());
                }

                if (value.getLogin_at() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getLogin_at());
                }

                if (value.getName() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getName());
                }

                if (value.getRegister_address() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getRegister_address());
                }

                if (value.getSign_up_at() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getSign_up_at());
                }

                stmt.bindLong(17, value.getStatus());

                if (value.getTerminal() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getTerminal());
                }

                if (value.getUpdated_at() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getUpdated_at());
                }

                // Same 1/0 encoding as the insert; a different encoding here would make updated
                // rows decode differently from inserted ones.
                final int _tmp;
                _tmp = value.getSign_today() ? 1 : 0;
                stmt.bindLong(20, _tmp);

                if (value.getInvite_code() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getInvite_code());
                }

                final int _tmp_1;
                _tmp_1 = value.getNot_buy_too_long_by_guide() ? 1 : 0;
                stmt.bindLong(22, _tmp_1);

                if (value.getStrength_up_timestamp_countdown() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, value.getStrength_up_timestamp_countdown());
                }

                if (value.getNext_open_box_timestamp_countdown() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, value.getNext_open_box_timestamp_countdown());
                }

                stmt.bindLong(25, value.getBox_status());

                final int _tmp_2;
                _tmp_2 = value.is_invite() ? 1 : 0;
                stmt.bindLong(26, _tmp_2);

                // int fields are stored without conversion, matching the insert adapter.
                stmt.bindLong(27, value.is_newcomer());

                final int _tmp_3;
                _tmp_3 = value.getMeid_is_invite() ? 1 : 0;
                stmt.bindLong(28, _tmp_3);

                stmt.bindLong(29, value.is_self_people());

                // Placeholder 30 is the WHERE id. For a model with id 7, placeholders 10 and 30
                // both receive 7, so row 7 is updated and keeps id 7; if no row has id 7, nothing
                // changes.
                stmt.bindLong(30, value.getId());
            }
        };
        // Built without bind logic because the statement takes no parameters; clear acquires and
        // releases it around each use.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every UserModel row is removed.
                final String _query = "DELETE FROM UserModel";
                return _query;
            }
        };
    }

    // Adds one row inside a transaction that is committed only when the adapter returns without
    // throwing.
    @Override
    public void insert(final UserModel insModel) {
        // Room's guard against running this blocking call while a suspending transaction is
        // active; it is done before the transaction begins.
        __db.assertNotSuspendingTransaction();
        // Opening the transaction before the adapter call makes the insert commit or roll back as
        // a unit even when no caller transaction is open.
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserModel.insert(insModel);
            // Marks the transaction for commit; it is reached only when the insert did not throw,
            // so a failed insert is rolled back by endTransaction.
            __db.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is always ended, committing if marked successful
            // and rolling back otherwise, and an exception does not leave it open.
            __db.endTransaction();
        }
    }

    // Removes the row whose id equals the model's id, using the same begin, mark-successful, end
    // pattern as insert.
    @Override
    public void delete(final UserModel insModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the id and runs the delete; its row count is discarded, so callers
            // cannot tell whether a row was found.
            __deletionAdapterOfUserModel.handle(insModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Updates each model in the list inside one transaction, so either every update commits or, if
    // one throws, none does.
    @Override
    public void updateAll(final List<UserModel> insModel) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the update once per element, rebinding the same compiled
            // statement each time. An empty list runs nothing but still opens and commits an empty
            // transaction.
            __updateAdapterOfUserModel.handleMultiple(insModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes every row in one transaction using the shared parameterless statement.
    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction begins and handed back in finally, after
        // the transaction ends, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed; the count is discarded and
            // an already empty table is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing lets the next clear call reuse this compiled statement instead of
            // compiling a new one.
            __preparedStmtOfClear.release(_stmt);
        }
    }

    // Synchronously reads the first row of the table into a new UserModel, or returns null when
    // the table is empty. It runs on the calling thread and opens no transaction.
    @Override
    public UserModel getUserInfo() {
        // limit 1 keeps the cursor to a single row, since only the first is mapped.
        final String _sql = "SELECT * FROM UserModel limit 1";
        // Takes a pooled query object with zero bind arguments; it must be handed back with
        // release, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The false argument asks DBUtil not to copy the cursor into memory first, and null means
        // the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once before reading, so the mapping does not
            // depend on the column order of SELECT *. A missing column throws instead of returning
            // -1.
            final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
            final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_in");
            final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
            final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_type");
            final int _cursorIndexOfEmailVerifyState = CursorUtil.getColumnIndexOrThrow(_cursor, "email_verify_state");
            final int _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfHeadImg = CursorUtil.getColumnIndexOrThrow(_cursor, "head_img");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLastIp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ip");
            final int _cursorIndexOfLastLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location");
            final int _cursorIndexOfLoginAt = CursorUtil.getColumnIndexOrThrow(_cursor, "login_at");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfRegisterAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "register_address");
            final int _cursorIndexOfSignUpAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_up_at");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfSignToday = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_today");
            final int _cursorIndexOfInviteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_code");
            final int _cursorIndexOfNotBuyTooLongByGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "not_buy_too_long_by_guide");
            final int _cursorIndexOfStrengthUpTimestampCountdown = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_up_timestamp_countdown");
            final int _cursorIndexOfNextOpenBoxTimestampCountdown = CursorUtil.getColumnIndexOrThrow(_cursor, "next_open_box_timestamp_countdown");
            final int _cursorIndexOfBoxStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "box_status");
            final int _cursorIndexOfIsInvite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_invite");
            final int _cursorIndexOfIsNewcomer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_newcomer");
            final int _cursorIndexOfMeidIsInvite = CursorUtil.getColumnIndexOrThrow(_cursor, "meid_is_invite");
            final int _cursorIndexOfIsSelfPeople = CursorUtil.getColumnIndexOrThrow(_cursor, "is_self_people");
            final UserModel _result;
            // moveToFirst is false on an empty result, which leads to the null result below.
            if(_cursor.moveToFirst()) {
                final String _tmpAccess_token;
                // Nullable columns are tested with isNull before reading, because getString or
                // getInt on NULL would not give a Java null; these become null fields in the
                // model.
                if (_cursor.isNull(_cursorIndexOfAccessToken)) {
                    _tmpAccess_token = null;
                } else {
                    _tmpAccess_token = _cursor.getString(_cursorIndexOfAccessToken);
                }
                final Integer _tmpExpires_in;
                if (_cursor.isNull(_cursorIndexOfExpiresIn)) {
                    _tmpExpires_in = null;
                } else {
                    // The int read is boxed into the Integer expires_in field.
                    _tmpExpires_in = _cursor.getInt(_cursorIndexOfExpiresIn);
                }
                final String _tmpRefresh_token;
                if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
                    _tmpRefresh_token = null;
                } else {
                    _tmpRefresh_token = _cursor.getString(_cursorIndexOfRefreshToken);
                }
                final String _tmpToken_type;
                if (_cursor.isNull(_cursorIndexOfTokenType)) {
                    _tmpToken_type = null;
                } else {
                    _tmpToken_type = _cursor.getString(_cursorIndexOfTokenType);
                }
                // Primitive columns are read with no null check; getInt is applied to whatever the
                // cursor holds.
                final int _tmpEmail_verify_state;
                _tmpEmail_verify_state = _cursor.getInt(_cursorIndexOfEmailVerifyState);
                final String _tmpCoin;
                if (_cursor.isNull(_cursorIndexOfCoin)) {
                    _tmpCoin = null;
                } else {
                    _tmpCoin = _cursor.getString(_cursorIndexOfCoin);
                }
                final String _tmpCreated_at;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmpCreated_at = null;
                } else {
                    _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                final String _tmpHead_img;
                if (_cursor.isNull(_cursorIndexOfHeadImg)) {
                    _tmpHead_img = null;
                } else {
                    _tmpHead_img = _cursor.getString(_cursorIndexOfHeadImg);
                }
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpLast_ip;
                if (_cursor.isNull(_cursorIndexOfLastIp)) {
                    _tmpLast_ip = null;
                } else {
                    _tmpLast_ip = _cursor.getString(_cursorIndexOfLastIp);
                }
                final String _tmpLast_location;
                if (_cursor.isNull(_cursorIndexOfLastLocation)) {
                    _tmpLast_location = null;
                } else {
                    _tmpLast_location = _cursor.getString(_cursorIndexOfLastLocation);
                }
                final String _tmpLogin_at;
                if (_cursor.isNull(_cursorIndexOfLoginAt)) {
                    _tmpLogin_at = null;
                } else {
                    _tmpLogin_at = _cursor.getString(_cursorIndexOfLoginAt);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpRegister_address;
                if (_cursor.isNull(_cursorIndexOfRegisterAddress)) {
                    _tmpRegister_address = null;
                } else {
                    _tmpRegister_address = _cursor.getString(_cursorIndexOfRegisterAddress);
                }
                final String _tmpSign_up_at;
                if (_cursor.isNull(_cursorIndexOfSignUpAt)) {
                    _tmpSign_up_at = null;
                } else {
                    _tmpSign_up_at = _cursor.getString(_cursorIndexOfSignUpAt);
                }
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmpTerminal;
                if (_cursor.isNull(_cursorIndexOfTerminal)) {
                    _tmpTerminal = null;
                } else {
                    _tmpTerminal = _cursor.getString(_cursorIndexOfTerminal);
                }
                final String _tmpUpdated_at;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmpUpdated_at = null;
                } else {
                    _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                // Decodes the stored integer: 0 gives false and any other value gives true,
                // matching the 1/0 the adapters bind.
                final boolean _tmpSign_today;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSignToday);
                _tmpSign_today = _tmp != 0;
                final String _tmpInvite_code;
                if (_cursor.isNull(_cursorIndexOfInviteCode)) {
                    _tmpInvite_code = null;
                } else {
                    _tmpInvite_code = _cursor.getString(_cursorIndexOfInviteCode);
                }
                final boolean _tmpNot_buy_too_long_by_guide;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfNotBuyTooLongByGuide);
                _tmpNot_buy_too_long_by_guide = _tmp_1 != 0;
                final Long _tmpStrength_up_timestamp_countdown;
                if (_cursor.isNull(_cursorIndexOfStrengthUpTimestampCountdown)) {
                    _tmpStrength_up_timestamp_countdown = null;
                } else {
                    _tmpStrength_up_timestamp_countdown = _cursor.getLong(_cursorIndexOfStrengthUpTimestampCountdown);
                }
                final Long _tmpNext_open_box_timestamp_countdown;
                if (_cursor.isNull(_cursorIndexOfNextOpenBoxTimestampCountdown)) {
                    _tmpNext_open_box_timestamp_countdown = null;
                } else {
                    _tmpNext_open_box_timestamp_countdown = _cursor.getLong(_cursorIndexOfNextOpenBoxTimestampCountdown);
                }
                final int _tmpBox_status;
                _tmpBox_status = _cursor.getInt(_cursorIndexOfBoxStatus);
                final boolean _tmpIs_invite;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsInvite);
                _tmpIs_invite = _tmp_2 != 0;
                // Stays an int, unlike the boolean columns around it.
                final int _tmpIs_newcomer;
                _tmpIs_newcomer = _cursor.getInt(_cursorIndexOfIsNewcomer);
                final boolean _tmpMeid_is_invite;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfMeidIsInvite);
                _tmpMeid_is_invite = _tmp_3 != 0;
                final int _tmpIs_self_people;
                _tmpIs_self_people = _cursor.getInt(_cursorIndexOfIsSelfPeople);
                // Arguments must follow the UserModel constructor's parameter order, which here
                // matches the table's column order; a swapped pair of same-typed fields would
                // compile but silently cross values.
                _result = new UserModel(_tmpAccess_token,_tmpExpires_in,_tmpRefresh_token,_tmpToken_type,_tmpEmail_verify_state,_tmpCoin,_tmpCreated_at,_tmpEmail,_tmpHead_img,_tmpId,_tmpLast_ip,_tmpLast_location,_tmpLogin_at,_tmpName,_tmpRegister_address,_tmpSign_up_at,_tmpStatus,_tmpTerminal,_tmpUpdated_at,_tmpSign_today,_tmpInvite_code,_tmpNot_buy_too_long_by_guide,_tmpStrength_up_timestamp_countdown,_tmpNext_open_box_timestamp_countdown,_tmpBox_status,_tmpIs_invite,_tmpIs_newcomer,_tmpMeid_is_invite,_tmpIs_self_people);
            } else {
                // Empty table: callers must handle a null result.
                _result = null;
            }
            return _result;
        } finally {
            // Both the cursor and the pooled query are closed here whether mapping succeeds or
            // throws; the cursor is closed first since it was produced from the query.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an observable view of the table: Room runs call whenever the LiveData is active and
    // the UserModel table has been invalidated by a write, delivering a fresh model or null each
    // time.
    @Override
    public LiveData<UserModel> getUser() {
        // No limit here, unlike getUserInfo, but only the first row of the result is mapped.
        final String _sql = "SELECT * FROM UserModel";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name array tells the invalidation tracker which writes trigger a re-query;
        // false means the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"UserModel"}, false, new Callable<UserModel>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public UserModel call() throws Exception {
                // Re-runs the statement captured by the enclosing method; it has no bind
                // arguments, so nothing needs rebinding between runs.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
                    final int _cursorIndexOfExpiresIn = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_in");
                    final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
                    final int _cursorIndexOfTokenType = CursorUtil.getColumnIndexOrThrow(_cursor, "token_type");
                    final int _cursorIndexOfEmailVerifyState = CursorUtil.getColumnIndexOrThrow(_cursor, "email_verify_state");
                    final int _cursorIndexOfCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "coin");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    final int _cursorIndexOfHeadImg = CursorUtil.getColumnIndexOrThrow(_cursor, "head_img");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLastIp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ip");
                    final int _cursorIndexOfLastLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "last_location");
                    final int _cursorIndexOfLoginAt = CursorUtil.getColumnIndexOrThrow(_cursor, "login_at");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfRegisterAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "register_address");
                    final int _cursorIndexOfSignUpAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_up_at");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTerminal = CursorUtil.getColumnIndexOrThrow(_cursor, "terminal");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfSignToday = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_today");
                    final int _cursorIndexOfInviteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "invite_code");
                    final int _cursorIndexOfNotBuyTooLongByGuide = CursorUtil.getColumnIndexOrThrow(_cursor, "not_buy_too_long_by_guide");
                    final int _cursorIndexOfStrengthUpTimestampCountdown = CursorUtil.getColumnIndexOrThrow(_cursor, "strength_up_timestamp_countdown");
                    final int _cursorIndexOfNextOpenBoxTimestampCountdown = CursorUtil.getColumnIndexOrThrow(_cursor, "next_open_box_timestamp_countdown");
                    final int _cursorIndexOfBoxStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "box_status");
                    final int _cursorIndexOfIsInvite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_invite");
                    final int _cursorIndexOfIsNewcomer = CursorUtil.getColumnIndexOrThrow(_cursor, "is_newcomer");
                    final int _cursorIndexOfMeidIsInvite = CursorUtil.getColumnIndexOrThrow(_cursor, "meid_is_invite");
                    final int _cursorIndexOfIsSelfPeople = CursorUtil.getColumnIndexOrThrow(_cursor, "is_self_people");
                    final UserModel _result;
                    // Only the first row the cursor yields is mapped; any further rows are
                    // ignored.
                    if(_cursor.moveToFirst()) {
                        final String _tmpAccess_token;
                        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
                            _tmpAccess_token = null;
                        } else {
                            _tmpAccess_token = _cursor.getString(_cursorIndexOfAccessToken);
                        }
                        final Integer _tmpExpires_in;
                        if (_cursor.isNull(_cursorIndexOfExpiresIn)) {
                            _tmpExpires_in = null;
                        } else {
                            _tmpExpires_in = _cursor.getInt(_cursorIndexOfExpiresIn);
                        }
                        final String _tmpRefresh_token;
                        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
                            _tmpRefresh_token = null;
                        } else {
                            _tmpRefresh_token = _cursor.getString(_cursorIndexOfRefreshToken);
                        }
                        final String _tmpToken_type;
                        if (_cursor.isNull(_cursorIndexOfTokenType)) {
                            _tmpToken_type = null;
                        } else {
                            _tmpToken_type = _cursor.getString(_cursorIndexOfTokenType);
                        }
                        final int _tmpEmail_verify_state;
                        _tmpEmail_verify_state = _cursor.getInt(_cursorIndexOfEmailVerifyState);
                        final String _tmpCoin;
                        if (_cursor.isNull(_cursorIndexOfCoin)) {
                            _tmpCoin = null;
                        } else {
                            _tmpCoin = _cursor.getString(_cursorIndexOfCoin);
                        }
                        final String _tmpCreated_at;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmpCreated_at = null;
                        } else {
                            _tmpCreated_at = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpHead_img;
                        if (_cursor.isNull(_cursorIndexOfHeadImg)) {
                            _tmpHead_img = null;
                        } else {
                            _tmpHead_img = _cursor.getString(_cursorIndexOfHeadImg);
                        }
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpLast_ip;
                        if (_cursor.isNull(_cursorIndexOfLastIp)) {
                            _tmpLast_ip = null;
                        } else {
                            _tmpLast_ip = _cursor.getString(_cursorIndexOfLastIp);
                        }
                        final String _tmpLast_location;
                        if (_cursor.isNull(_cursorIndexOfLastLocation)) {
                            _tmpLast_location = null;
                        } else {
                            _tmpLast_location = _cursor.getString(_cursorIndexOfLastLocation);
                        }
                        final String _tmpLogin_at;
                        if (_cursor.isNull(_cursorIndexOfLoginAt)) {
                            _tmpLogin_at = null;
                        } else {
                            _tmpLogin_at = _cursor.getString(_cursorIndexOfLoginAt);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpRegister_address;
                        if (_cursor.isNull(_cursorIndexOfRegisterAddress)) {
                            _tmpRegister_address = null;
                        } else {
                            _tmpRegister_address = _cursor.getString(_cursorIndexOfRegisterAddress);
                        }
                        final String _tmpSign_up_at;
                        if (_cursor.isNull(_cursorIndexOfSignUpAt)) {
                            _tmpSign_up_at = null;
                        } else {
                            _tmpSign_up_at = _cursor.getString(_cursorIndexOfSignUpAt);
                        }
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final String _tmpTerminal;
                        if (_cursor.isNull(_cursorIndexOfTerminal)) {
                            _tmpTerminal = null;
                        } else {
                            _tmpTerminal = _cursor.getString(_cursorIndexOfTerminal);
                        }
                        final String _tmpUpdated_at;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdated_at = null;
                        } else {
                            _tmpUpdated_at = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        final boolean _tmpSign_today;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSignToday);
                        _tmpSign_today = _tmp != 0;
                        final String _tmpInvite_code;
                        if (_cursor.isNull(_cursorIndexOfInviteCode)) {
                            _tmpInvite_code = null;
                        } else {
                            _tmpInvite_code = _cursor.getString(_cursorIndexOfInviteCode);
                        }
                        final boolean _tmpNot_buy_too_long_by_guide;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfNotBuyTooLongByGuide);
                        _tmpNot_buy_too_long_by_guide = _tmp_1 != 0;
                        final Long _tmpStrength_up_timestamp_countdown;
                        if (_cursor.isNull(_cursorIndexOfStrengthUpTimestampCountdown)) {
                            _tmpStrength_up_timestamp_countdown = null;
                        } else {
                            _tmpStrength_up_timestamp_countdown = _cursor.getLong(_cursorIndexOfStrengthUpTimestampCountdown);
                        }
                        final Long _tmpNext_open_box_timestamp_countdown;
                        if (_cursor.isNull(_cursorIndexOfNextOpenBoxTimestampCountdown)) {
                            _tmpNext_open_box_timestamp_countdown = null;
                        } else {
                            _tmpNext_open_box_timestamp_countdown = _cursor.getLong(_cursorIndexOfNextOpenBoxTimestampCountdown);
                        }
                        final int _tmpBox_status;
                        _tmpBox_status = _cursor.getInt(_cursorIndexOfBoxStatus);
                        final boolean _tmpIs_invite;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsInvite);
                        _tmpIs_invite = _tmp_2 != 0;
                        final int _tmpIs_newcomer;
                        _tmpIs_newcomer = _cursor.getInt(_cursorIndexOfIsNewcomer);
                        final boolean _tmpMeid_is_invite;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfMeidIsInvite);
                        _tmpMeid_is_invite = _tmp_3 != 0;
                        final int _tmpIs_self_people;
                        _tmpIs_self_people = _cursor.getInt(_cursorIndexOfIsSelfPeople);
                        _result = new UserModel(_tmpAccess_token,_tmpExpires_in,_tmpRefresh_token,_tmpToken_type,_tmpEmail_verify_state,_tmpCoin,_tmpCreated_at,_tmpEmail,_tmpHead_img,_tmpId,_tmpLast_ip,_tmpLast_location,_tmpLogin_at,_tmpName,_tmpRegister_address,_tmpSign_up_at,_tmpStatus,_tmpTerminal,_tmpUpdated_at,_tmpSign_today,_tmpInvite_code,_tmpNot_buy_too_long_by_guide,_tmpStrength_up_timestamp_countdown,_tmpNext_open_box_timestamp_countdown,_tmpBox_status,_tmpIs_invite,_tmpIs_newcomer,_tmpMeid_is_invite,_tmpIs_self_people);
                    } else {
                        // An empty table makes the LiveData emit null, so observers must handle
                        // it.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the query stays open for the next re-run and
                    // is released by finalize.
                    _cursor.close();
                }
            }
        });
    }

    // Lists the type converter classes this DAO depends on; the list is empty because every column
    // maps to a String, a number or a boolean stored as an integer.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
