/*
 * Implements ChatPlanDAO over a Room database, turning ChatPlan objects into rows of the ChatPlan
 * table and back. The constructor builds reusable statements for insert-or-replace, delete by id,
 * update by id and emptying the table. Each write method runs one of them inside a begin,
 * mark-successful, end transaction, so an exception rolls the write back. planCount and planSync
 * query once on the calling thread. plan and planById return LiveData that re-runs its query
 * whenever the invalidation tracker reports a change to ChatPlan. All eight columns are bound and
 * read in one fixed order, with booleans stored as the integers 1 and 0.
 */
package com.valsavik.flypx.db.dao;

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

import com.valsavik.flypx.db.models.ChatPlan;

import java.util.List;
import java.util.concurrent.Callable;

public final class ChatPlanDAO_Impl implements ChatPlanDAO {
    /**
     * Database shared by every adapter, statement and query below; all transactions begin and end
     * on it.
     */
    private final RoomDatabase __db;

    /**
     * Bound in the column order of its query. Because of OR REPLACE, an insert that hits a
     * uniqueness conflict replaces the existing row instead of failing.
     */
    private final EntityInsertionAdapter<ChatPlan> __insertionAdapterOfChatPlan;

    /**
     * Identifies the row to remove by id alone; the object's other fields are ignored.
     */
    private final EntityDeletionOrUpdateAdapter<ChatPlan> __deletionAdapterOfChatPlan;

    /**
     * Rewrites every column of the row whose id equals the object's id.
     */
    private final EntityDeletionOrUpdateAdapter<ChatPlan> __updateAdapterOfChatPlan;

    /**
     * A single compiled DELETE kept for reuse; callers must acquire it and then release it when
     * done.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearPlans;

    public ChatPlanDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChatPlan = new EntityInsertionAdapter<ChatPlan>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ChatPlan`(`id`,`autoRenew`,`alpha2`,`active`,`chatNumber`,`chatNumberId`,`end`,`planId`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatPlan value) {
                // Placeholders are 1-based, and each nullable String field becomes SQL NULL when
                // it is null.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                // autoRenew is a primitive boolean, so it is never null: true is stored as 1 and
                // false as 0.
                final int _tmp;
                _tmp = value.getAutoRenew() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                if (value.getAlpha2() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAlpha2());
                }
                // active is a boxed Boolean with three states: null stays NULL, true becomes 1 and
                // false becomes 0. Read-back keeps NULL apart from false.
                final Integer _tmp_1;
                if (value.getActive() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getActive() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_1);
                }
                if (value.getChatNumber() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getChatNumber());
                }
                if (value.getChatNumberId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getChatNumberId());
                }
                if (value.getEnd() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEnd());
                }
                if (value.getPlanId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPlanId());
                }
            }
        };
        this.__deletionAdapterOfChatPlan = new EntityDeletionOrUpdateAdapter<ChatPlan>(__db) {
            @Override
            public String createQuery() {
                // In SQL a comparison with NULL is never true, so deleting an object whose id is
                // null removes no row.
                return "DELETE FROM `ChatPlan` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatPlan value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfChatPlan = new EntityDeletionOrUpdateAdapter<ChatPlan>(__db) {
            @Override
            public String createQuery() {
                // The id is both set and matched, so the row keeps its id. Under OR ABORT a
                // constraint conflict cancels this statement, and the exception then makes the
                // surrounding transaction roll back.
                return "UPDATE OR ABORT `ChatPlan` SET `id` = ?,`autoRenew` = ?,`alpha2` = ?,`active` = ?,`chatNumber` = ?,`chatNumberId` = ?,`end` = ?,`planId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatPlan value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                final int _tmp;
                _tmp = value.getAutoRenew() ? 1 : 0;
                stmt.bindLong(2, _tmp);
                if (value.getAlpha2() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAlpha2());
                }
                final Integer _tmp_1;
                if (value.getActive() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getActive() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_1);
                }
                if (value.getChatNumber() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getChatNumber());
                }
                if (value.getChatNumberId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getChatNumberId());
                }
                if (value.getEnd() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getEnd());
                }
                if (value.getPlanId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPlanId());
                }
                // Placeholder 9 feeds the WHERE clause and repeats the id bound at placeholder 1.
                // A null id matches no row, so nothing is updated.
                if (value.getId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getId());
                }
            }
        };
        this.__preparedStmtOfClearPlans = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row in the table is removed.
                final String _query = "DELETE FROM ChatPlan";
                return _query;
            }
        };
    }

    @Override
    public long insert(final ChatPlan obj) {
        // Fails fast when called from inside a suspending transaction, where this blocking call is
        // not allowed. The other blocking methods begin with the same check.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id that the insert produced for this object.
            long _result = __insertionAdapterOfChatPlan.insertAndReturnId(obj);
            // Must run before endTransaction in the finally block; if an exception skips it,
            // ending the transaction rolls the insert back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final ChatPlan... obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every element is written inside one transaction, so a failure part way through
            // leaves none of them stored.
            __insertionAdapterOfChatPlan.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final List<? extends ChatPlan> obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Same all-or-nothing behaviour as the varargs overload, applied to the list's
            // elements.
            __insertionAdapterOfChatPlan.insert(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final ChatPlan obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns how many rows were affected, but that count is discarded here, so
            // callers cannot tell whether a row matched.
            __deletionAdapterOfChatPlan.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final ChatPlan obj) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A missing id is not an error; it simply updates zero rows.
            __updateAdapterOfChatPlan.handle(obj);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearPlans() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released after
        // endTransaction, so it can be reused by the next call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearPlans.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClearPlans.release(_stmt);
        }
    }

    @Override
    public int planCount() {
        // COUNT(*) always yields one row. The else branch is only a guard that falls back to 0.
        final String _sql = "SELECT COUNT(*) FROM ChatPlan";
        // Draws a pooled query object that takes zero arguments; the finally block returns it to
        // the pool after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<ChatPlan> plan() {
        // LIMIT 1 with no ORDER BY means that, when several rows exist, SQLite decides which one
        // is returned.
        final String _sql = "SELECT * FROM ChatPlan LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches only the ChatPlan table. The callable runs again after each change while the
        // LiveData has observers, and the false flag means the query is not wrapped in a
        // transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"ChatPlan"}, false, new Callable<ChatPlan>() {
            @Override
            public ChatPlan call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Columns are looked up by name and an exception is thrown if one is missing,
                    // so the column order of SELECT * does not matter.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAutoRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenew");
                    final int _cursorIndexOfAlpha2 = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha2");
                    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    final int _cursorIndexOfChatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNumber");
                    final int _cursorIndexOfChatNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNumberId");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                    final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
                    final ChatPlan _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        // getString returns null for a NULL column, which keeps the nullable
                        // String fields round-tripping.
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final boolean _tmpAutoRenew;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfAutoRenew);
                        // Any nonzero value counts as true; for example, a stored 1 gives true.
                        _tmpAutoRenew = _tmp != 0;
                        final String _tmpAlpha2;
                        _tmpAlpha2 = _cursor.getString(_cursorIndexOfAlpha2);
                        final Boolean _tmpActive;
                        final Integer _tmp_1;
                        // isNull is checked before getInt so that NULL maps to a null Boolean
                        // rather than false. A stored 0 gives false and 2 gives true.
                        if (_cursor.isNull(_cursorIndexOfActive)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
                        }
                        if (_tmp_1 == null) {
                            _tmpActive = null;
                        } else {
                            _tmpActive = _tmp_1 != 0;
                        }
                        final String _tmpChatNumber;
                        _tmpChatNumber = _cursor.getString(_cursorIndexOfChatNumber);
                        final String _tmpChatNumberId;
                        _tmpChatNumberId = _cursor.getString(_cursorIndexOfChatNumberId);
                        final String _tmpEnd;
                        _tmpEnd = _cursor.getString(_cursorIndexOfEnd);
                        final String _tmpPlanId;
                        _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
                        _result = new ChatPlan(_tmpId,_tmpAutoRenew,_tmpAlpha2,_tmpActive,_tmpChatNumber,_tmpChatNumberId,_tmpEnd,_tmpPlanId);
                    } else {
                        // An empty table yields null, so observers receive null rather than an
                        // exception.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled statement must outlive any single run because the LiveData re-runs it. It
            // is returned only when this callable is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<ChatPlan> planById(final String planId) {
        final String _sql = "SELECT * FROM ChatPlan WHERE id =?";
        // planId is bound once here, before the LiveData exists, so every later re-run queries the
        // same id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null planId binds NULL, and `id = NULL` never matches, so this LiveData then always
        // emits null.
        if (planId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, planId);
        }
        return __db.getInvalidationTracker().createLiveData(new String[]{"ChatPlan"}, false, new Callable<ChatPlan>() {
            @Override
            public ChatPlan call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAutoRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenew");
                    final int _cursorIndexOfAlpha2 = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha2");
                    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    final int _cursorIndexOfChatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNumber");
                    final int _cursorIndexOfChatNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNumberId");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                    final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
                    final ChatPlan _result;
                    // Only the first matching row is mapped; any further rows are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final boolean _tmpAutoRenew;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfAutoRenew);
                        _tmpAutoRenew = _tmp != 0;
                        final String _tmpAlpha2;
                        _tmpAlpha2 = _cursor.getString(_cursorIndexOfAlpha2);
                        final Boolean _tmpActive;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfActive)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
                        }
                        if (_tmp_1 == null) {
                            _tmpActive = null;
                        } else {
                            _tmpActive = _tmp_1 != 0;
                        }
                        final String _tmpChatNumber;
                        _tmpChatNumber = _cursor.getString(_cursorIndexOfChatNumber);
                        final String _tmpChatNumberId;
                        _tmpChatNumberId = _cursor.getString(_cursorIndexOfChatNumberId);
                        final String _tmpEnd;
                        _tmpEnd = _cursor.getString(_cursorIndexOfEnd);
                        final String _tmpPlanId;
                        _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
                        _result = new ChatPlan(_tmpId,_tmpAutoRenew,_tmpAlpha2,_tmpActive,_tmpChatNumber,_tmpChatNumberId,_tmpEnd,_tmpPlanId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public ChatPlan planSync() {
        // Same query and mapping as plan, but run once on the caller's thread with no observation;
        // it returns null when the table is empty.
        final String _sql = "SELECT * FROM ChatPlan LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Checked after the statement is acquired and before querying, so a failed check leaves
        // the pooled statement unreleased.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAutoRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenew");
            final int _cursorIndexOfAlpha2 = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha2");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfChatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNumber");
            final int _cursorIndexOfChatNumberId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNumberId");
            final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            final int _cursorIndexOfPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "planId");
            final ChatPlan _result;
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final boolean _tmpAutoRenew;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfAutoRenew);
                _tmpAutoRenew = _tmp != 0;
                final String _tmpAlpha2;
                _tmpAlpha2 = _cursor.getString(_cursorIndexOfAlpha2);
                final Boolean _tmpActive;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfActive)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
                }
                if (_tmp_1 == null) {
                    _tmpActive = null;
                } else {
                    _tmpActive = _tmp_1 != 0;
                }
                final String _tmpChatNumber;
                _tmpChatNumber = _cursor.getString(_cursorIndexOfChatNumber);
                final String _tmpChatNumberId;
                _tmpChatNumberId = _cursor.getString(_cursorIndexOfChatNumberId);
                final String _tmpEnd;
                _tmpEnd = _cursor.getString(_cursorIndexOfEnd);
                final String _tmpPlanId;
                _tmpPlanId = _cursor.getString(_cursorIndexOfPlanId);
                _result = new ChatPlan(_tmpId,_tmpAutoRenew,_tmpAlpha2,_tmpActive,_tmpChatNumber,_tmpChatNumberId,_tmpEnd,_tmpPlanId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released after the cursor is closed, because the cursor was produced from this
            // statement.
            _statement.release();
        }
    }
}
