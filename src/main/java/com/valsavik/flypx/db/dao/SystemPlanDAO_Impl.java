/*
 * Reads and writes SystemPlan rows in a Room database through the SystemPlanDAO interface. The
 * constructor builds three statement adapters once: insert, delete and update. Each adapter copies
 * a SystemPlan's properties into positional SQL parameters, and every write method wraps one
 * adapter call in its own transaction. Most read methods bind their argument into a pooled
 * RoomSQLiteQuery and then hand a Callable to the invalidation tracker, which reruns it whenever
 * the SystemPlan table changes and delivers each result as LiveData. planByIdList and count run
 * their query at once on the calling thread instead. Every read maps cursor columns by name back
 * into the thirteen-argument SystemPlan constructor.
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

import com.valsavik.flypx.db.models.SystemPlan;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class SystemPlanDAO_Impl implements SystemPlanDAO {
  /**
   * The database that every statement, transaction and invalidation tracker here runs against; the
   * constructor also passes it to each adapter so they can build their statements on it.
   */
  private final RoomDatabase db;

  /**
   * Writes whole rows with INSERT OR REPLACE, so a new row that breaks a unique or primary-key
   * constraint replaces the existing row instead of raising an error.
   */
  private final EntityInsertionAdapter<SystemPlan> __insertionAdapterOfSystemPlan;

  /**
   * Deletes by the id column alone; the other fields of the SystemPlan passed in do not affect
   * which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<SystemPlan> __deletionAdapterOfSystemPlan;

  /**
   * Rewrites all thirteen columns of the row whose id matches; the statement takes fourteen
   * parameters because the id is bound a second time for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<SystemPlan> __updateAdapterOfSystemPlan;

  /**
   * Builds each adapter once so every DAO method reuses the same SQL text and binding logic for
   * the lifetime of this object.
   */
  public SystemPlanDAO_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfSystemPlan = new EntityInsertionAdapter<SystemPlan>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SystemPlan`(`id`,`alpha2`,`amount`,`currencyCode`,`duration`,`durationUnit`,`planMinutes`,`offPlanMinutes`,`planSms`,`offPlanSms`,`tosUrl`,`priority`,`isAvailable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indices start at 1 and must follow the column order in createQuery exactly; a
      // column added to the SQL needs a matching bind at the same position, or values would land
      // in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, SystemPlan value) {
        // Nullable string properties are bound as SQL NULL when absent, because binding a null
        // string directly is not allowed; primitive properties need no such check.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAlpha2() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlpha2());
        }
        // amount is widened to a double for binding, and the read methods narrow it back with
        // getFloat, so a stored float value comes back unchanged.
        stmt.bindDouble(3, value.getAmount());
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrencyCode());
        }
        stmt.bindLong(5, value.getDuration());
        if (value.getDurationUnit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDurationUnit());
        }
        stmt.bindLong(7, value.getPlanMinutes());
        stmt.bindLong(8, value.getOffPlanMinutes());
        stmt.bindLong(9, value.getPlanSms());
        stmt.bindLong(10, value.getOffPlanSms());
        if (value.getTosUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTosUrl());
        }
        stmt.bindLong(12, value.getPriority());
        // SQLite has no boolean type, so isAvailable is stored as the integer 1 or 0; the read
        // methods treat any nonzero value as true.
        final int _tmp;
        _tmp = value.isAvailable() ? 1 : 0;
        stmt.bindLong(13, _tmp);
      }
    };
    this.__deletionAdapterOfSystemPlan = new EntityDeletionOrUpdateAdapter<SystemPlan>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SystemPlan` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemPlan value) {
        // With a null id the statement becomes WHERE id = NULL, which is never true in SQL, so no
        // row is deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSystemPlan = new EntityDeletionOrUpdateAdapter<SystemPlan>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT makes a constraint violation throw, and the enclosing transaction in
        // update then rolls back. The id column is set to the same value the WHERE clause matches,
        // so the key itself stays unchanged.
        return "UPDATE OR ABORT `SystemPlan` SET `id` = ?,`alpha2` = ?,`amount` = ?,`currencyCode` = ?,`duration` = ?,`durationUnit` = ?,`planMinutes` = ?,`offPlanMinutes` = ?,`planSms` = ?,`offPlanSms` = ?,`tosUrl` = ?,`priority` = ?,`isAvailable` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemPlan value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAlpha2() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlpha2());
        }
        stmt.bindDouble(3, value.getAmount());
        if (value.getCurrencyCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCurrencyCode());
        }
        stmt.bindLong(5, value.getDuration());
        if (value.getDurationUnit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDurationUnit());
        }
        stmt.bindLong(7, value.getPlanMinutes());
        stmt.bindLong(8, value.getOffPlanMinutes());
        stmt.bindLong(9, value.getPlanSms());
        stmt.bindLong(10, value.getOffPlanSms());
        if (value.getTosUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTosUrl());
        }
        stmt.bindLong(12, value.getPriority());
        final int _tmp;
        _tmp = value.isAvailable() ? 1 : 0;
        stmt.bindLong(13, _tmp);
        // Parameter 14 is the WHERE id; a null id matches no row, so the update changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getId());
        }
      }
    };
  }

  /**
   * Inserts one plan in its own transaction and returns the row id that SQLite assigned to the
   * written row.
   */
  @Override
  public long insert(final SystemPlan obj) {
    // Room guard against running this blocking write while a suspending transaction is active.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSystemPlan.insertAndReturnId(obj);
      // The transaction is marked successful only after the adapter returns; if the insert throws,
      // this line is skipped and endTransaction in the finally block rolls the change back.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * All plans in the varargs array are written in one transaction, so a failure on any of them
   * leaves none stored. An empty array commits an empty transaction.
   */
  @Override
  public void insert(final SystemPlan... obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfSystemPlan.insert(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing behaviour as the varargs form, applied to every element of the list in
   * iteration order.
   */
  @Override
  public void insert(final List<? extends SystemPlan> obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfSystemPlan.insert(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * The count of deleted rows that handle returns is discarded, so callers cannot tell whether a
   * matching row existed.
   */
  @Override
  public void delete(final SystemPlan obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfSystemPlan.handle(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Like delete, this does not report whether any row had the given id; an update that matches
   * nothing still commits without error.
   */
  @Override
  public void update(final SystemPlan obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfSystemPlan.handle(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Emits every row of SystemPlan, with no condition on isAvailable and no ORDER BY, so the list
   * order is whatever SQLite returns.
   */
  @Override
  public LiveData<List<SystemPlan>> availablePlans() {
    final String _sql = "SELECT * FROM SystemPlan";
    // Takes a pooled query with zero bind arguments; it stays in use for as long as the LiveData's
    // Callable exists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker which writes should rerun the Callable, and
    // false means the query is not wrapped in a transaction. Each rerun replaces the LiveData
    // value with a freshly built list.
    return db.getInvalidationTracker().createLiveData(new String[]{"SystemPlan"}, false, new Callable<List<SystemPlan>>() {
      @Override
      public List<SystemPlan> call() throws Exception {
        // A new cursor is opened on every rerun, so each emitted list is a separate snapshot of
        // the table.
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          // Column positions are looked up by name rather than assumed from SELECT *, so a change
          // in column order does not break mapping; a missing column throws before any row is
          // read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlpha2 = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha2");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDurationUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "durationUnit");
          final int _cursorIndexOfPlanMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "planMinutes");
          final int _cursorIndexOfOffPlanMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "offPlanMinutes");
          final int _cursorIndexOfPlanSms = CursorUtil.getColumnIndexOrThrow(_cursor, "planSms");
          final int _cursorIndexOfOffPlanSms = CursorUtil.getColumnIndexOrThrow(_cursor, "offPlanSms");
          final int _cursorIndexOfTosUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tosUrl");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
          // The list is sized to the row count up front; an empty table yields an empty list,
          // never null.
          final List<SystemPlan> _result = new ArrayList<SystemPlan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SystemPlan _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAlpha2;
            _tmpAlpha2 = _cursor.getString(_cursorIndexOfAlpha2);
            final float _tmpAmount;
            _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
            final String _tmpCurrencyCode;
            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpDurationUnit;
            _tmpDurationUnit = _cursor.getString(_cursorIndexOfDurationUnit);
            final int _tmpPlanMinutes;
            _tmpPlanMinutes = _cursor.getInt(_cursorIndexOfPlanMinutes);
            final int _tmpOffPlanMinutes;
            _tmpOffPlanMinutes = _cursor.getInt(_cursorIndexOfOffPlanMinutes);
            final int _tmpPlanSms;
            _tmpPlanSms = _cursor.getInt(_cursorIndexOfPlanSms);
            final int _tmpOffPlanSms;
            _tmpOffPlanSms = _cursor.getInt(_cursorIndexOfOffPlanSms);
            final String _tmpTosUrl;
            _tmpTosUrl = _cursor.getString(_cursorIndexOfTosUrl);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final boolean _tmpIsAvailable;
            final int _tmp;
            // Any nonzero stored value, not only 1, maps to true.
            _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp != 0;
            // The argument order must match SystemPlan's constructor parameter order; swapping two
            // same-typed columns, such as planSms and offPlanSms, would compile but silently mix
            // up values.
            _item = new SystemPlan(_tmpId,_tmpAlpha2,_tmpAmount,_tmpCurrencyCode,_tmpDuration,_tmpDurationUnit,_tmpPlanMinutes,_tmpOffPlanMinutes,_tmpPlanSms,_tmpOffPlanSms,_tmpTosUrl,_tmpPriority,_tmpIsAvailable);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement must stay bound because the tracker may
          // call this Callable again after the next table change.
          _cursor.close();
        }
      }

      // Releases the pooled statement only when the Callable itself is garbage-collected, since
      // every rerun up to then reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Filters rows on alpha2 equal to the given country. The argument is bound once, before the
   * LiveData is built, so it is fixed for that LiveData's lifetime. A null country binds NULL,
   * which matches no row and yields an empty list.
   */
  @Override
  public LiveData<List<SystemPlan>> plansByCountry(final String country) {
    final String _sql = "SELECT * FROM SystemPlan WHERE alpha2=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // RoomSQLiteQuery needs an explicit bindNull for a null argument; the NULL then makes the
    // comparison false for every row.
    if (country == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, country);
    }
    return db.getInvalidationTracker().createLiveData(new String[]{"SystemPlan"}, false, new Callable<List<SystemPlan>>() {
      @Override
      public List<SystemPlan> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlpha2 = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha2");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDurationUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "durationUnit");
          final int _cursorIndexOfPlanMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "planMinutes");
          final int _cursorIndexOfOffPlanMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "offPlanMinutes");
          final int _cursorIndexOfPlanSms = CursorUtil.getColumnIndexOrThrow(_cursor, "planSms");
          final int _cursorIndexOfOffPlanSms = CursorUtil.getColumnIndexOrThrow(_cursor, "offPlanSms");
          final int _cursorIndexOfTosUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tosUrl");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
          final List<SystemPlan> _result = new ArrayList<SystemPlan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SystemPlan _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAlpha2;
            _tmpAlpha2 = _cursor.getString(_cursorIndexOfAlpha2);
            final float _tmpAmount;
            _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
            final String _tmpCurrencyCode;
            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpDurationUnit;
            _tmpDurationUnit = _cursor.getString(_cursorIndexOfDurationUnit);
            final int _tmpPlanMinutes;
            _tmpPlanMinutes = _cursor.getInt(_cursorIndexOfPlanMinutes);
            final int _tmpOffPlanMinutes;
            _tmpOffPlanMinutes = _cursor.getInt(_cursorIndexOfOffPlanMinutes);
            final int _tmpPlanSms;
            _tmpPlanSms = _cursor.getInt(_cursorIndexOfPlanSms);
            final int _tmpOffPlanSms;
            _tmpOffPlanSms = _cursor.getInt(_cursorIndexOfOffPlanSms);
            final String _tmpTosUrl;
            _tmpTosUrl = _cursor.getString(_cursorIndexOfTosUrl);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final boolean _tmpIsAvailable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp != 0;
            _item = new SystemPlan(_tmpId,_tmpAlpha2,_tmpAmount,_tmpCurrencyCode,_tmpDuration,_tmpDurationUnit,_tmpPlanMinutes,_tmpOffPlanMinutes,_tmpPlanSms,_tmpOffPlanSms,_tmpTosUrl,_tmpPriority,_tmpIsAvailable);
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

  /**
   * Matches the argument against the id column, not alpha2, so the emitted list holds the rows
   * whose id equals the string passed as country.
   */
  @Override
  public LiveData<List<SystemPlan>> plansByCountry1(final String country) {
    final String _sql = "SELECT * FROM SystemPlan WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (country == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, country);
    }
    return db.getInvalidationTracker().createLiveData(new String[]{"SystemPlan"}, false, new Callable<List<SystemPlan>>() {
      @Override
      public List<SystemPlan> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlpha2 = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha2");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDurationUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "durationUnit");
          final int _cursorIndexOfPlanMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "planMinutes");
          final int _cursorIndexOfOffPlanMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "offPlanMinutes");
          final int _cursorIndexOfPlanSms = CursorUtil.getColumnIndexOrThrow(_cursor, "planSms");
          final int _cursorIndexOfOffPlanSms = CursorUtil.getColumnIndexOrThrow(_cursor, "offPlanSms");
          final int _cursorIndexOfTosUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tosUrl");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
          final List<SystemPlan> _result = new ArrayList<SystemPlan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SystemPlan _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAlpha2;
            _tmpAlpha2 = _cursor.getString(_cursorIndexOfAlpha2);
            final float _tmpAmount;
            _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
            final String _tmpCurrencyCode;
            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpDurationUnit;
            _tmpDurationUnit = _cursor.getString(_cursorIndexOfDurationUnit);
            final int _tmpPlanMinutes;
            _tmpPlanMinutes = _cursor.getInt(_cursorIndexOfPlanMinutes);
            final int _tmpOffPlanMinutes;
            _tmpOffPlanMinutes = _cursor.getInt(_cursorIndexOfOffPlanMinutes);
            final int _tmpPlanSms;
            _tmpPlanSms = _cursor.getInt(_cursorIndexOfPlanSms);
            final int _tmpOffPlanSms;
            _tmpOffPlanSms = _cursor.getInt(_cursorIndexOfOffPlanSms);
            final String _tmpTosUrl;
            _tmpTosUrl = _cursor.getString(_cursorIndexOfTosUrl);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final boolean _tmpIsAvailable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp != 0;
            _item = new SystemPlan(_tmpId,_tmpAlpha2,_tmpAmount,_tmpCurrencyCode,_tmpDuration,_tmpDurationUnit,_tmpPlanMinutes,_tmpOffPlanMinutes,_tmpPlanSms,_tmpOffPlanSms,_tmpTosUrl,_tmpPriority,_tmpIsAvailable);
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

  /**
   * Emits a single plan for the given id, rerun on every change to SystemPlan.
   */
  @Override
  public LiveData<SystemPlan> planById(final String id) {
    final String _sql = "SELECT * FROM SystemPlan WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return db.getInvalidationTracker().createLiveData(new String[]{"SystemPlan"}, false, new Callable<SystemPlan>() {
      @Override
      public SystemPlan call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlpha2 = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha2");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDurationUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "durationUnit");
          final int _cursorIndexOfPlanMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "planMinutes");
          final int _cursorIndexOfOffPlanMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "offPlanMinutes");
          final int _cursorIndexOfPlanSms = CursorUtil.getColumnIndexOrThrow(_cursor, "planSms");
          final int _cursorIndexOfOffPlanSms = CursorUtil.getColumnIndexOrThrow(_cursor, "offPlanSms");
          final int _cursorIndexOfTosUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tosUrl");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
          final SystemPlan _result;
          // Only the first row is mapped; if several rows share the id the rest are ignored, and
          // if none match the LiveData receives null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAlpha2;
            _tmpAlpha2 = _cursor.getString(_cursorIndexOfAlpha2);
            final float _tmpAmount;
            _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
            final String _tmpCurrencyCode;
            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpDurationUnit;
            _tmpDurationUnit = _cursor.getString(_cursorIndexOfDurationUnit);
            final int _tmpPlanMinutes;
            _tmpPlanMinutes = _cursor.getInt(_cursorIndexOfPlanMinutes);
            final int _tmpOffPlanMinutes;
            _tmpOffPlanMinutes = _cursor.getInt(_cursorIndexOfOffPlanMinutes);
            final int _tmpPlanSms;
            _tmpPlanSms = _cursor.getInt(_cursorIndexOfPlanSms);
            final int _tmpOffPlanSms;
            _tmpOffPlanSms = _cursor.getInt(_cursorIndexOfOffPlanSms);
            final String _tmpTosUrl;
            _tmpTosUrl = _cursor.getString(_cursorIndexOfTosUrl);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final boolean _tmpIsAvailable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp != 0;
            _result = new SystemPlan(_tmpId,_tmpAlpha2,_tmpAmount,_tmpCurrencyCode,_tmpDuration,_tmpDurationUnit,_tmpPlanMinutes,_tmpOffPlanMinutes,_tmpPlanSms,_tmpOffPlanSms,_tmpTosUrl,_tmpPriority,_tmpIsAvailable);
          } else {
            // A missing or deleted row produces null rather than an exception, so observers must
            // handle a null value.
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

  /**
   * Runs at once on the calling thread and returns a plain list instead of LiveData, so it does
   * not refresh after later writes.
   */
  @Override
  public List<SystemPlan> planByIdList(final String id) {
    final String _sql = "SELECT * FROM SystemPlan WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Same Room guard as in the write methods: this blocking read must not run while a suspending
    // transaction is active.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAlpha2 = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha2");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDurationUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "durationUnit");
      final int _cursorIndexOfPlanMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "planMinutes");
      final int _cursorIndexOfOffPlanMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "offPlanMinutes");
      final int _cursorIndexOfPlanSms = CursorUtil.getColumnIndexOrThrow(_cursor, "planSms");
      final int _cursorIndexOfOffPlanSms = CursorUtil.getColumnIndexOrThrow(_cursor, "offPlanSms");
      final int _cursorIndexOfTosUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tosUrl");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
      // A list is returned even when no row matches, so callers check for emptiness rather than
      // null.
      final List<SystemPlan> _result = new ArrayList<SystemPlan>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SystemPlan _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpAlpha2;
        _tmpAlpha2 = _cursor.getString(_cursorIndexOfAlpha2);
        final float _tmpAmount;
        _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
        final String _tmpCurrencyCode;
        _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final String _tmpDurationUnit;
        _tmpDurationUnit = _cursor.getString(_cursorIndexOfDurationUnit);
        final int _tmpPlanMinutes;
        _tmpPlanMinutes = _cursor.getInt(_cursorIndexOfPlanMinutes);
        final int _tmpOffPlanMinutes;
        _tmpOffPlanMinutes = _cursor.getInt(_cursorIndexOfOffPlanMinutes);
        final int _tmpPlanSms;
        _tmpPlanSms = _cursor.getInt(_cursorIndexOfPlanSms);
        final int _tmpOffPlanSms;
        _tmpOffPlanSms = _cursor.getInt(_cursorIndexOfOffPlanSms);
        final String _tmpTosUrl;
        _tmpTosUrl = _cursor.getString(_cursorIndexOfTosUrl);
        final int _tmpPriority;
        _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
        final boolean _tmpIsAvailable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
        _tmpIsAvailable = _tmp != 0;
        _item = new SystemPlan(_tmpId,_tmpAlpha2,_tmpAmount,_tmpCurrencyCode,_tmpDuration,_tmpDurationUnit,_tmpPlanMinutes,_tmpOffPlanMinutes,_tmpPlanSms,_tmpOffPlanSms,_tmpTosUrl,_tmpPriority,_tmpIsAvailable);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Unlike the LiveData variants, this query runs only once, so both the cursor and the pooled
      // statement are released here as soon as mapping ends or fails.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same filter as planById, but it emits every matching row as a list, rerun after each change to
   * SystemPlan; no match gives an empty list rather than null.
   */
  @Override
  public LiveData<List<SystemPlan>> planByIdList1(final String id) {
    final String _sql = "SELECT * FROM SystemPlan WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return db.getInvalidationTracker().createLiveData(new String[]{"SystemPlan"}, false, new Callable<List<SystemPlan>>() {
      @Override
      public List<SystemPlan> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlpha2 = CursorUtil.getColumnIndexOrThrow(_cursor, "alpha2");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDurationUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "durationUnit");
          final int _cursorIndexOfPlanMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "planMinutes");
          final int _cursorIndexOfOffPlanMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "offPlanMinutes");
          final int _cursorIndexOfPlanSms = CursorUtil.getColumnIndexOrThrow(_cursor, "planSms");
          final int _cursorIndexOfOffPlanSms = CursorUtil.getColumnIndexOrThrow(_cursor, "offPlanSms");
          final int _cursorIndexOfTosUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tosUrl");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
          final List<SystemPlan> _result = new ArrayList<SystemPlan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SystemPlan _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAlpha2;
            _tmpAlpha2 = _cursor.getString(_cursorIndexOfAlpha2);
            final float _tmpAmount;
            _tmpAmount = _cursor.getFloat(_cursorIndexOfAmount);
            final String _tmpCurrencyCode;
            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpDurationUnit;
            _tmpDurationUnit = _cursor.getString(_cursorIndexOfDurationUnit);
            final int _tmpPlanMinutes;
            _tmpPlanMinutes = _cursor.getInt(_cursorIndexOfPlanMinutes);
            final int _tmpOffPlanMinutes;
            _tmpOffPlanMinutes = _cursor.getInt(_cursorIndexOfOffPlanMinutes);
            final int _tmpPlanSms;
            _tmpPlanSms = _cursor.getInt(_cursorIndexOfPlanSms);
            final int _tmpOffPlanSms;
            _tmpOffPlanSms = _cursor.getInt(_cursorIndexOfOffPlanSms);
            final String _tmpTosUrl;
            _tmpTosUrl = _cursor.getString(_cursorIndexOfTosUrl);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            final boolean _tmpIsAvailable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp != 0;
            _item = new SystemPlan(_tmpId,_tmpAlpha2,_tmpAmount,_tmpCurrencyCode,_tmpDuration,_tmpDurationUnit,_tmpPlanMinutes,_tmpOffPlanMinutes,_tmpPlanSms,_tmpOffPlanSms,_tmpTosUrl,_tmpPriority,_tmpIsAvailable);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Statement release waits for garbage collection of the Callable, as in the other LiveData
        // queries.
        _statement.release();
      }
    });
  }

  /**
   * Returns the number of rows in SystemPlan, read synchronously on the calling thread.
   */
  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM SystemPlan";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _result;
      // COUNT(*) yields exactly one row even for an empty table, giving 0 there; the else branch
      // covers only a cursor with no rows at all.
      if (_cursor.moveToFirst()) {
        // Column 0 is the single COUNT(*) result; it is read as an int, so a count above
        // Integer.MAX_VALUE would not fit.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is used only once, so it goes back to the pool right after the cursor is
      // closed.
      _statement.release();
    }
  }
}
