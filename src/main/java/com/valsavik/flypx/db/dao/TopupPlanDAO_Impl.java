/*
 * Implements TopupPlanDAO for the TopupPlan table, whose rows are matched by the text column id.
 * Four pieces back the writes: an insert-or-replace adapter, id-keyed delete and update adapters,
 * and a reusable statement that deletes every row. Each write runs in its own transaction, whose
 * finally-block end rolls back on an exception. Three LiveData queries read plans: all plans, the
 * plans of one operatorId, and one plan by id; both list queries sort by amount ascending. Each
 * query object is bound once and kept until its Callable is finalized, because the invalidation
 * tracker re-runs that Callable after every change to TopupPlan.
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

import com.valsavik.flypx.db.models.TopupPlan;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TopupPlanDAO_Impl implements TopupPlanDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TopupPlan> __insertionAdapterOfTopupPlan;

  private final EntityDeletionOrUpdateAdapter<TopupPlan> __deletionAdapterOfTopupPlan;

  private final EntityDeletionOrUpdateAdapter<TopupPlan> __updateAdapterOfTopupPlan;

  // Compiled statement for deleteAll, reused between calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TopupPlanDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopupPlan = new EntityInsertionAdapter<TopupPlan>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a stored plan that clashes on id or another unique constraint, so
        // re-inserting a plan list raises no conflict error.
        return "INSERT OR REPLACE INTO `TopupPlan` (`id`,`amount`,`currency`,`description`,`operatorId`,`providerId`,`type`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopupPlan value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // amount is bound with bindDouble without a null check; the readers below take it back
        // with getFloat.
        stmt.bindDouble(2, value.getAmount());
        if (value.getCurrency() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCurrency());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getOperatorId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOperatorId());
        }
        if (value.getProviderId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProviderId());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
      }
    };
    this.__deletionAdapterOfTopupPlan = new EntityDeletionOrUpdateAdapter<TopupPlan>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id only; a null id matches nothing under SQL equality.
        return "DELETE FROM `TopupPlan` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopupPlan value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTopupPlan = new EntityDeletionOrUpdateAdapter<TopupPlan>(__db) {
      @Override
      public String createQuery() {
        // The WHERE id is taken from the same object as the SET id (placeholders 8 and 1), so a
        // plan can only be updated under the id it already has.
        return "UPDATE OR ABORT `TopupPlan` SET `id` = ?,`amount` = ?,`currency` = ?,`description` = ?,`operatorId` = ?,`providerId` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TopupPlan value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindDouble(2, value.getAmount());
        if (value.getCurrency() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCurrency());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getOperatorId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getOperatorId());
        }
        if (value.getProviderId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProviderId());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every plan row is removed in one statement, inside the transaction
        // that deleteAll opens.
        final String _query = "DELETE FROM TopupPlan";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TopupPlan obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row; an exception skips setTransactionSuccessful, so
      // endTransaction rolls back.
      long _result = __insertionAdapterOfTopupPlan.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final TopupPlan... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers all elements, so a failure part-way leaves none of this call's
      // plans written.
      __insertionAdapterOfTopupPlan.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends TopupPlan> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTopupPlan.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TopupPlan obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id with no matching row deletes nothing and raises no error.
      __deletionAdapterOfTopupPlan.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TopupPlan obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint failure under OR ABORT throws here, and the surrounding transaction is rolled
      // back.
      __updateAdapterOfTopupPlan.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Blocking calls are refused inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it in finally, so the shared statement is
    // returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      // After the commit the tracker sees that TopupPlan changed, so every plan LiveData re-runs:
      // the list queries deliver empty lists and the single-plan query delivers null.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<TopupPlan>> operatorLiveData() {
    // TopupPlan has no cost column; amount is the plan price.
    final String _sql = "SELECT * FROM TopupPlan ORDER BY amount";
    // No bind arguments, so the pooled query has zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the TopupPlan table; each change re-runs call() and pushes the freshly sorted
    // list to active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TopupPlan"}, false, new Callable<List<TopupPlan>>() {
      @Override
      public List<TopupPlan> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOperatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorId");
          final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // Presized to the row count; an empty table yields an empty list rather than null.
          final List<TopupPlan> _result = new ArrayList<TopupPlan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TopupPlan _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final float _tmpAmount;
            // Read with getFloat to match the float that the TopupPlan constructor takes here.
            _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpOperatorId;
            _tmpOperatorId = _cursor.getString(_cursorIndexOfOperatorId);
            final String _tmpProviderId;
            _tmpProviderId = _cursor.getString(_cursorIndexOfProviderId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item = new TopupPlan(_tmpId,_tmpAmount,_tmpCurrency,_tmpDescription,_tmpOperatorId,_tmpProviderId,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release waits for finalization because the LiveData may re-run call() many times with this
      // same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<TopupPlan>> planLiveData(final String id) {
    // TopupPlan has no cost column; amount is the plan price.
    final String _sql = "SELECT * FROM TopupPlan WHERE operatorId = ? ORDER BY amount";
    // One slot for operatorId, bound once, so this LiveData always filters by the value given
    // here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and `operatorId = NULL` never matches, so the list is always empty.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Any TopupPlan change re-runs the filter, even a change to another operator's plans.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TopupPlan"}, false, new Callable<List<TopupPlan>>() {
      @Override
      public List<TopupPlan> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOperatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorId");
          final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<TopupPlan> _result = new ArrayList<TopupPlan>(_cursor.getCount());
          // Rows arrive cheapest first per the ORDER BY; plans with equal amounts come in no fixed
          // order.
          while(_cursor.moveToNext()) {
            final TopupPlan _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final float _tmpAmount;
            _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpOperatorId;
            _tmpOperatorId = _cursor.getString(_cursorIndexOfOperatorId);
            final String _tmpProviderId;
            _tmpProviderId = _cursor.getString(_cursorIndexOfProviderId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item = new TopupPlan(_tmpId,_tmpAmount,_tmpCurrency,_tmpDescription,_tmpOperatorId,_tmpProviderId,_tmpType);
            _result.add(_item);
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
  public LiveData<TopupPlan> planIdLiveData(final String id) {
    final String _sql = "SELECT * FROM TopupPlan WHERE id = ?";
    // The plan id is bound once; this LiveData follows only that id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"TopupPlan"}, false, new Callable<TopupPlan>() {
      @Override
      public TopupPlan call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOperatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorId");
          final int _cursorIndexOfProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "providerId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final TopupPlan _result;
          // When no row has this id, for example after deleteAll, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final float _tmpAmount;
            _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpOperatorId;
            _tmpOperatorId = _cursor.getString(_cursorIndexOfOperatorId);
            final String _tmpProviderId;
            _tmpProviderId = _cursor.getString(_cursorIndexOfProviderId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result = new TopupPlan(_tmpId,_tmpAmount,_tmpCurrency,_tmpDescription,_tmpOperatorId,_tmpProviderId,_tmpType);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the Callable is finalized, since later invalidations reuse the bound
      // statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
