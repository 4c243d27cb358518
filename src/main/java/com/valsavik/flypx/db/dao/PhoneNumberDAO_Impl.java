/*
 * Implements PhoneNumberDAO on a RoomDatabase by pairing prepared SQL with binding code for the
 * PhoneNumber table. The constructor builds three adapters and one reusable DELETE statement:
 * insert-or-replace, plus delete and update keyed on contactId, phoneNumber and parentId together.
 * The public methods only wrap those in a transaction. Every write runs in the same order: check
 * the call is not inside a suspending transaction, begin, run, mark successful, then end in
 * finally so an exception rolls the work back. The one read, phoneNumber, runs a one-row SELECT
 * and maps the cursor back into a PhoneNumber.
 */
package com.valsavik.flypx.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavik.flypx.db.models.PhoneNumber;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PhoneNumberDAO_Impl implements PhoneNumberDAO {
  // Database that every adapter and statement below is bound to; the public methods use it to open
  // and end transactions and to run the lookup query.
  private final RoomDatabase __db;

  // Shared by all three insert overloads, so single, varargs and list inserts run the same INSERT
  // OR REPLACE with the same bindings.
  private final EntityInsertionAdapter<PhoneNumber> __insertionAdapterOfPhoneNumber;

  private final EntityDeletionOrUpdateAdapter<PhoneNumber> __deletionAdapterOfPhoneNumber;

  private final EntityDeletionOrUpdateAdapter<PhoneNumber> __updateAdapterOfPhoneNumber;

  // One compiled DELETE by contactId, reused across calls; deleteByContactId hands it out with
  // acquire and takes it back with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByContactId;

  public PhoneNumberDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhoneNumber = new EntityInsertionAdapter<PhoneNumber>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with a stored one on a uniqueness constraint such as
        // the primary key deletes the old row before inserting, so re-inserting the same number
        // overwrites instead of throwing.
        return "INSERT OR REPLACE INTO `PhoneNumber` (`contactId`,`phoneNumber`,`phoneType`,`country`,`parentId`,`isPrimary`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneNumber value) {
        // Placeholders are 1-based and follow the column list above; each nullable String is bound
        // as SQL NULL rather than passed as null to bindString.
        if (value.getContactId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContactId());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhoneNumber());
        }
        if (value.getPhoneType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhoneType());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountry());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentId());
        }
        final int _tmp;
        // SQLite has no boolean type, so isPrimary is stored as 1 for true and 0 for false; the
        // read path turns any non-zero value back into true.
        _tmp = value.isPrimary() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__deletionAdapterOfPhoneNumber = new EntityDeletionOrUpdateAdapter<PhoneNumber>(__db) {
      @Override
      public String createQuery() {
        // Rows match on all three columns together. In SQL `col = NULL` is never true, so if any
        // of the three is null on the object, no row is deleted.
        return "DELETE FROM `PhoneNumber` WHERE `contactId` = ? AND `phoneNumber` = ? AND `parentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneNumber value) {
        if (value.getContactId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContactId());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhoneNumber());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentId());
        }
      }
    };
    this.__updateAdapterOfPhoneNumber = new EntityDeletionOrUpdateAdapter<PhoneNumber>(__db) {
      @Override
      public String createQuery() {
        // SET writes all six columns and WHERE reuses the three key columns, so placeholders 7 to
        // 9 are bound after 1 to 6.
        return "UPDATE OR ABORT `PhoneNumber` SET `contactId` = ?,`phoneNumber` = ?,`phoneType` = ?,`country` = ?,`parentId` = ?,`isPrimary` = ? WHERE `contactId` = ? AND `phoneNumber` = ? AND `parentId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneNumber value) {
        if (value.getContactId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContactId());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhoneNumber());
        }
        if (value.getPhoneType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhoneType());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountry());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentId());
        }
        final int _tmp;
        _tmp = value.isPrimary() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // The WHERE values come from the same object as the SET values, so a row is found only by
        // the key it already has. If the object's phoneNumber is changed and then updated, the new
        // number is looked up and no row matches; changing a key takes delete then insert.
        if (value.getContactId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContactId());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhoneNumber());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getParentId());
        }
      }
    };
    this.__preparedStmtOfDeleteByContactId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PhoneNumber WHERE contactId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PhoneNumber obj) {
    // Refuses the call when made from inside a suspending Room transaction; every method in this
    // class runs this check before touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row. If the insert throws,
      // setTransactionSuccessful is skipped and endTransaction in finally rolls the insert back.
      long _result = __insertionAdapterOfPhoneNumber.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PhoneNumber... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements share one transaction: if one throws, none of this call's rows are kept.
      __insertionAdapterOfPhoneNumber.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends PhoneNumber> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoneNumber.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PhoneNumber obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the three key columns and runs the DELETE; an object that matches no row
      // changes nothing and raises no error.
      __deletionAdapterOfPhoneNumber.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PhoneNumber obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR ABORT makes a constraint violation throw; the exception skips setTransactionSuccessful,
      // so endTransaction undoes the update.
      __updateAdapterOfPhoneNumber.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByContactId(final String contactId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction opens; a null contactId
    // binds NULL and so, under SQL equality, deletes nothing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByContactId.acquire();
    int _argIndex = 1;
    if (contactId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contactId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the next caller can reuse the
      // compiled statement.
      __preparedStmtOfDeleteByContactId.release(_stmt);
    }
  }

  @Override
  public PhoneNumber phoneNumber(final String phoneNumber) {
    // LIMIT 1 has no ORDER BY: if several rows hold the same number, SQLite decides which one
    // comes back.
    final String _sql = "SELECT * FROM PhoneNumber WHERE phoneNumber = ? LIMIT 1";
    // Pooled query object with one bind slot; the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name on each call; a missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfPhoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneType");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfIsPrimary = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrimary");
      final PhoneNumber _result;
      // An empty result leaves the cursor unmoved and the method returns null, so callers must
      // handle an unknown number.
      if(_cursor.moveToFirst()) {
        final String _tmpContactId;
        _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        final String _tmpPhoneType;
        _tmpPhoneType = _cursor.getString(_cursorIndexOfPhoneType);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        final boolean _tmpIsPrimary;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPrimary);
        _tmpIsPrimary = _tmp != 0;
        _result = new PhoneNumber(_tmpContactId,_tmpPhoneNumber,_tmpPhoneType,_tmpCountry,_tmpParentId,_tmpIsPrimary);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released whether mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }
}
