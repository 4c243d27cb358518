/*
 * Keeps Country rows in a Room database and exposes them as observable lists. The constructor
 * builds three prepared statement adapters, for insert, delete and update. Each write method wraps
 * its adapter call in its own transaction, which is marked successful only after that call
 * returns. Delete and update find rows by iso2. Both LiveData queries run the same name-sorted
 * SELECT again whenever the invalidation tracker reports a change to the Country table.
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

import com.valsavik.flypx.db.models.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryDAO_Impl implements CountryDAO {
  // Database that every adapter and query runs against; its beginTransaction and endTransaction
  // pair brackets each write below.
  private final RoomDatabase __db;

  // Shared insert statement that is reused across calls; bind fills its five placeholders in the
  // column order of createQuery.
  private final EntityInsertionAdapter<Country> __insertionAdapterOfCountry;

  private final EntityDeletionOrUpdateAdapter<Country> __deletionAdapterOfCountry;

  private final EntityDeletionOrUpdateAdapter<Country> __updateAdapterOfCountry;

  public CountryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that clashes with a unique column deletes the stored row and
        // writes the new one instead of throwing.
        return "INSERT OR REPLACE INTO `Country` (`dialCode`,`flagUrl`,`isHome`,`iso2`,`name`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        // bindString cannot take null, so each nullable getter is mapped to SQL NULL instead;
        // placeholder indexes are 1-based and follow the column list above.
        if (value.getDialCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDialCode());
        }
        if (value.getFlagUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFlagUrl());
        }
        if (value.isHome() == null) {
          stmt.bindNull(3);
        } else {
          // isHome is bound as text, and the read path below takes it back with getString, so the
          // value round-trips as a String.
          stmt.bindString(3, value.isHome());
        }
        if (value.getIso2() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIso2());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
      }
    };
    this.__deletionAdapterOfCountry = new EntityDeletionOrUpdateAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        // Only iso2 is matched, so other fields of the passed object are ignored; a null iso2
        // binds NULL, and because `iso2 = NULL` is never true in SQL, nothing is deleted.
        return "DELETE FROM `Country` WHERE `iso2` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        if (value.getIso2() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIso2());
        }
      }
    };
    this.__updateAdapterOfCountry = new EntityDeletionOrUpdateAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        // The sixth placeholder repeats iso2 for the WHERE clause, so the row is found by the
        // object's own code and iso2 is rewritten to the same value. OR ABORT makes a constraint
        // clash throw.
        return "UPDATE OR ABORT `Country` SET `dialCode` = ?,`flagUrl` = ?,`isHome` = ?,`iso2` = ?,`name` = ? WHERE `iso2` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        if (value.getDialCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDialCode());
        }
        if (value.getFlagUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFlagUrl());
        }
        if (value.isHome() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.isHome());
        }
        if (value.getIso2() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIso2());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        // Second binding of iso2 fills the WHERE placeholder; with a null iso2 the update matches
        // no row.
        if (value.getIso2() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIso2());
        }
      }
    };
  }

  @Override
  public long insert(final Country obj) {
    // Room check that throws if this blocking write is called while a suspending transaction is
    // running.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite row id of the written row, or -1 if the insert failed.
      long _result = __insertionAdapterOfCountry.insertAndReturnId(obj);
      // If the adapter throws, this line is skipped and endTransaction in finally rolls back, so
      // no partial write is kept.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Country... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every element goes in one transaction: with three countries where the third insert throws,
      // the first two are rolled back as well.
      __insertionAdapterOfCountry.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Country> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCountry.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Country obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is dropped here, so deleting a country
      // that is not stored is a silent no-op.
      __deletionAdapterOfCountry.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Country obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as delete: a country whose iso2 matches no row changes nothing and raises no error.
      __updateAdapterOfCountry.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Country>> countriesLiveData() {
    // Country has no showInMarketplace column, so every stored country is listed.
    final String _sql = "SELECT * FROM Country ORDER BY name";
    // No bound arguments. The statement lives as long as the callable and goes back to the pool
    // only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs the query outside a transaction; while the LiveData has observers, the
    // callable is run again each time the Country table is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Country"}, false, new Callable<List<Country>>() {
      @Override
      public List<Country> call() throws Exception {
        // Each run reuses the same statement and opens a fresh cursor, which is closed in finally
        // even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name once per run, so the order of SELECT * does not matter;
          // a missing column throws.
          final int _cursorIndexOfDialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dialCode");
          final int _cursorIndexOfFlagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "flagUrl");
          final int _cursorIndexOfIsHome = CursorUtil.getColumnIndexOrThrow(_cursor, "isHome");
          final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Row count only sizes the list; an empty table yields an empty list, never null.
          final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Country _item;
            final String _tmpDialCode;
            _tmpDialCode = _cursor.getString(_cursorIndexOfDialCode);
            final String _tmpFlagUrl;
            _tmpFlagUrl = _cursor.getString(_cursorIndexOfFlagUrl);
            final String _tmpIsHome;
            _tmpIsHome = _cursor.getString(_cursorIndexOfIsHome);
            final String _tmpIso2;
            _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new Country(_tmpDialCode,_tmpFlagUrl,_tmpIsHome,_tmpIso2,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement once the callable is garbage-collected, not when observers
        // detach.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Country>> homeCountryLiveData() {
    // Country has no showInMarketplace column, so every stored country is listed.
    final String _sql = "SELECT * FROM Country ORDER BY name";
    // Same SQL, table set and row mapping as countriesLiveData, so both LiveData objects emit
    // identical lists.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Country"}, false, new Callable<List<Country>>() {
      @Override
      public List<Country> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfDialCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dialCode");
          final int _cursorIndexOfFlagUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "flagUrl");
          final int _cursorIndexOfIsHome = CursorUtil.getColumnIndexOrThrow(_cursor, "isHome");
          final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Country _item;
            final String _tmpDialCode;
            _tmpDialCode = _cursor.getString(_cursorIndexOfDialCode);
            final String _tmpFlagUrl;
            _tmpFlagUrl = _cursor.getString(_cursorIndexOfFlagUrl);
            final String _tmpIsHome;
            _tmpIsHome = _cursor.getString(_cursorIndexOfIsHome);
            final String _tmpIso2;
            _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new Country(_tmpDialCode,_tmpFlagUrl,_tmpIsHome,_tmpIso2,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement only when this callable is finalized.
        _statement.release();
      }
    });
  }
}
