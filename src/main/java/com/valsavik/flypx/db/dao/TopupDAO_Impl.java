/*
 * Implements TopupDAO against the Topup table, whose rows are matched by the text column id.
 * Writes go through an insert-or-replace adapter and id-keyed delete and update adapters. Each
 * write runs in its own transaction that ends in finally, so it rolls back if the statement
 * throws. Reads are exposed as LiveData: each query object is bound once and handed to the
 * invalidation tracker, which re-runs a Callable whenever the Topup table changes, so writes made
 * here reach active observers. A query object lives as long as its Callable and is released only
 * when that Callable is finalized.
 */
package com.valsavik.flypx.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavik.flypx.db.models.Topup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TopupDAO_Impl implements TopupDAO {
  // Database that owns the Topup table; it provides the write transactions and the invalidation
  // tracker that drives both LiveData queries.
  private final RoomDatabase __db;

  // Backs all three insert overloads, so they share one INSERT OR REPLACE statement and one
  // binding routine.
  private final EntityInsertionAdapter<Topup> __insertionAdapterOfTopup;

  private final EntityDeletionOrUpdateAdapter<Topup> __deletionAdapterOfTopup;

  private final EntityDeletionOrUpdateAdapter<Topup> __updateAdapterOfTopup;

  public TopupDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopup = new EntityInsertionAdapter<Topup>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a Topup whose id, or another unique column, already exists replaces the
        // stored row instead of failing the insert.
        return "INSERT OR REPLACE INTO `Topup` (`id`,`amount`,`contactId`,`contactName`,`contactNumber`,`createdTs`,`currency`,`description`,`status`,`topupPlanId`,`type`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Topup value) {
        // Twelve placeholders are bound in the column order above; nullable Strings become SQL
        // NULL through bindNull.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // amount is bound without a null check and read back with getDouble, so it round-trips at
        // double precision.
        stmt.bindDouble(2, value.getAmount());
        if (value.getContactId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContactId());
        }
        if (value.getContactName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactName());
        }
        if (value.getContactNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContactNumber());
        }
        if (value.getCreatedTs() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedTs());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrency());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStatus());
        }
        if (value.getTopupPlanId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTopupPlanId());
        }
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserId());
        }
      }
    };
    this.__deletionAdapterOfTopup = new EntityDeletionOrUpdateAdapter<Topup>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone; a Topup with a null id matches no row, because `id = NULL` is never
        // true in SQL.
        return "DELETE FROM `Topup` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Topup value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfTopup = new EntityDeletionOrUpdateAdapter<Topup>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose id equals the object's id; the id is bound twice,
        // at 1 for SET and at 13 for WHERE.
        return "UPDATE OR ABORT `Topup` SET `id` = ?,`amount` = ?,`contactId` = ?,`contactName` = ?,`contactNumber` = ?,`createdTs` = ?,`currency` = ?,`description` = ?,`status` = ?,`topupPlanId` = ?,`type` = ?,`userId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Topup value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindDouble(2, value.getAmount());
        if (value.getContactId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContactId());
        }
        if (value.getContactName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactName());
        }
        if (value.getContactNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContactNumber());
        }
        if (value.getCreatedTs() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedTs());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCurrency());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStatus());
        }
        if (value.getTopupPlanId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTopupPlanId());
        }
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUserId());
        }
        // The WHERE id comes from the same object as the SET id, so update can only rewrite a row
        // under its existing id; an id that is not stored updates nothing and inserts nothing.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getId());
        }
      }
    };
  }

  @Override
  public long insert(final Topup obj) {
    // Rejects the call from inside a suspending Room transaction; the same check opens every write
    // below.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the SQLite row id of the written row. An exception bypasses
      // setTransactionSuccessful, so endTransaction in finally rolls back.
      long _result = __insertionAdapterOfTopup.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Topup... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole array is written in one transaction, so one failing element undoes the earlier
      // elements of this call.
      __insertionAdapterOfTopup.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Topup> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the array form, still one transaction for every element of the list.
      __insertionAdapterOfTopup.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Topup obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and executes the DELETE; zero matching rows is not an error.
      __deletionAdapterOfTopup.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Topup obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under UPDATE OR ABORT a constraint failure throws out of handle, and endTransaction rolls
      // back the open transaction.
      __updateAdapterOfTopup.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Topup>> topupLiveData() {
    // Topup has no lastTopup column; createdTs is when each top-up was made.
    final String _sql = "SELECT * FROM Topup ORDER BY datetime(createdTs) DESC";
    // datetime() parses the createdTs text before comparing, so order follows time rather than raw
    // string order. Text it cannot parse yields NULL, which SQLite sorts lowest, so with DESC
    // those rows come last. The query has no arguments, so it needs zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches only the Topup table. Each change re-runs call() on a background
    // executor and posts the new list to active observers. The false flag means the query is not
    // run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Topup"}, false, new Callable<List<Topup>>() {
      @Override
      public List<Topup> call() throws Exception {
        // Each run opens a fresh cursor over the same statement, so the statement must stay valid
        // across runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Indexes are resolved by name on every run; a renamed or dropped column throws here
          // instead of mapping the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumber");
          final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTopupPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "topupPlanId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          // Presized to the row count; with no rows the loop never runs and observers get an empty
          // list, not null.
          final List<Topup> _result = new ArrayList<Topup>(_cursor.getCount());
          // The cursor starts before the first row, so each row becomes one Topup in newest-first
          // order.
          while(_cursor.moveToNext()) {
            final Topup _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final String _tmpContactId;
            _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
            final String _tmpContactName;
            _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            final String _tmpContactNumber;
            _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
            final String _tmpCreatedTs;
            _tmpCreatedTs = _cursor.getString(_cursorIndexOfCreatedTs);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpTopupPlanId;
            _tmpTopupPlanId = _cursor.getString(_cursorIndexOfTopupPlanId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item = new Topup(_tmpId,_tmpAmount,_tmpContactId,_tmpContactName,_tmpContactNumber,_tmpCreatedTs,_tmpCurrency,_tmpDescription,_tmpStatus,_tmpTopupPlanId,_tmpType,_tmpUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every run, including when mapping throws.
          _cursor.close();
        }
      }

      // The LiveData may run call() many times, so the query object goes back to the pool only
      // when this Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Topup> topupByIdLiveData(final String id) {
    final String _sql = "SELECT * FROM Topup WHERE id = ?";
    // id is bound once here, so the returned LiveData always tracks that one id; another id needs
    // another call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL; `id = NULL` never matches, so the LiveData then always emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Re-queried on any change to the Topup table, even one touching other ids, so observers can
    // receive the same row again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Topup"}, false, new Callable<Topup>() {
      @Override
      public Topup call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          final int _cursorIndexOfContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "contactName");
          final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumber");
          final int _cursorIndexOfCreatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTs");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTopupPlanId = CursorUtil.getColumnIndexOrThrow(_cursor, "topupPlanId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final Topup _result;
          // No row for this id, for example after delete, makes the LiveData emit null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final double _tmpAmount;
            _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
            final String _tmpContactId;
            _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
            final String _tmpContactName;
            _tmpContactName = _cursor.getString(_cursorIndexOfContactName);
            final String _tmpContactNumber;
            _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
            final String _tmpCreatedTs;
            _tmpCreatedTs = _cursor.getString(_cursorIndexOfCreatedTs);
            final String _tmpCurrency;
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final String _tmpTopupPlanId;
            _tmpTopupPlanId = _cursor.getString(_cursorIndexOfTopupPlanId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _result = new Topup(_tmpId,_tmpAmount,_tmpContactId,_tmpContactName,_tmpContactNumber,_tmpCreatedTs,_tmpCurrency,_tmpDescription,_tmpStatus,_tmpTopupPlanId,_tmpType,_tmpUserId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released at finalization rather than after call(), because later table changes run call()
      // again with this same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
