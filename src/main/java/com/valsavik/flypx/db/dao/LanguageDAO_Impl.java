/*
 * Keeps Language rows, each an iso2 code and a name, in Room and exposes them as an observable
 * list sorted by name. The constructor builds three adapters: insert-or-replace, delete by iso2
 * and update by iso2. Each write method calls one adapter inside a transaction that commits only
 * if the call returns. languagesLiveData runs its query again whenever the invalidation tracker
 * reports a change to the Language table, so active observers get a fresh list after each
 * committed write.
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

import com.valsavik.flypx.db.models.Language;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LanguageDAO_Impl implements LanguageDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Language> __insertionAdapterOfLanguage;

  private final EntityDeletionOrUpdateAdapter<Language> __deletionAdapterOfLanguage;

  private final EntityDeletionOrUpdateAdapter<Language> __updateAdapterOfLanguage;

  public LanguageDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLanguage = new EntityInsertionAdapter<Language>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row that clashes on a unique column is overwritten rather than making the
        // insert throw.
        return "INSERT OR REPLACE INTO `Language` (`iso2`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Language value) {
        // bindString rejects null, so a null iso2 or name is bound as SQL NULL.
        if (value.getIso2() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIso2());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__deletionAdapterOfLanguage = new EntityDeletionOrUpdateAdapter<Language>(__db) {
      @Override
      public String createQuery() {
        // With a null iso2 this matches nothing, because `iso2 = NULL` is never true.
        return "DELETE FROM `Language` WHERE `iso2` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Language value) {
        if (value.getIso2() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIso2());
        }
      }
    };
    this.__updateAdapterOfLanguage = new EntityDeletionOrUpdateAdapter<Language>(__db) {
      @Override
      public String createQuery() {
        // The third placeholder repeats iso2 to pick the row, so update can change a language's
        // name but never its code; a changed code simply finds no row.
        return "UPDATE OR ABORT `Language` SET `iso2` = ?,`name` = ? WHERE `iso2` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Language value) {
        if (value.getIso2() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIso2());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIso2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIso2());
        }
      }
    };
  }

  @Override
  public long insert(final Language obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row, or -1 on failure.
      long _result = __insertionAdapterOfLanguage.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Language... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole array: if any element fails, none are kept.
      __insertionAdapterOfLanguage.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Language> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLanguage.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Language obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected row count is discarded, so deleting an unknown language does nothing and
      // reports nothing.
      __deletionAdapterOfLanguage.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Language obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLanguage.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Language>> languagesLiveData() {
    // Sorted in SQL; SQLite puts NULL names first in ascending order.
    final String _sql = "SELECT * FROM Language ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs outside a transaction and runs again on each Language-table invalidation
    // while observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Language"}, false, new Callable<List<Language>>() {
      @Override
      public List<Language> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are resolved by name once per run, so the SELECT * order does not matter; a
          // missing column throws.
          final int _cursorIndexOfIso2 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // An empty table yields an empty list rather than null.
          final List<Language> _result = new ArrayList<Language>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Language _item;
            final String _tmpIso2;
            _tmpIso2 = _cursor.getString(_cursorIndexOfIso2);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new Language(_tmpIso2,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when this callable is garbage-collected.
        _statement.release();
      }
    });
  }
}
