/*
 * Room data access for the Bridge table. The constructor builds three statement adapters once, for
 * insert, delete and update, and each write method wraps its adapter call in a transaction that is
 * committed only if the call returns normally. Delete and update match rows on contactNumber,
 * contactId and bridgeNumber; chatNumber is only ever written. The two queries use a pooled
 * RoomSQLiteQuery and a cursor, both freed in a finally block. Every method asserts that the
 * calling thread is not inside a suspending transaction before touching the database.
 */
package com.valsavik.flypx.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valsavik.flypx.db.models.Bridge;

import java.util.List;

public final class BridgeDAO_Impl implements BridgeDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBridge;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBridge;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBridge;

  public BridgeDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes with an existing key replaces it instead of
    // failing.
    this.__insertionAdapterOfBridge = new EntityInsertionAdapter<Bridge>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Bridge`(`contactNumber`,`contactId`,`bridgeNumber`,`chatNumber`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bridge value) {
        // Positions 1 to 4 follow the column order in the INSERT text; a null field binds SQL NULL
        // because bindString does not accept null.
        if (value.getContactNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContactNumber());
        }
        if (value.getContactId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactId());
        }
        if (value.getBridgeNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBridgeNumber());
        }
        if (value.getChatNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChatNumber());
        }
      }
    };
    this.__deletionAdapterOfBridge = new EntityDeletionOrUpdateAdapter<Bridge>(__db) {
      @Override
      public String createQuery() {
        // Matching uses '=', so a Bridge with a null in any of the three key fields matches no row
        // and deletes nothing.
        return "DELETE FROM `Bridge` WHERE `contactNumber` = ? AND `contactId` = ? AND `bridgeNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bridge value) {
        if (value.getContactNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContactNumber());
        }
        if (value.getContactId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactId());
        }
        if (value.getBridgeNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBridgeNumber());
        }
      }
    };
    this.__updateAdapterOfBridge = new EntityDeletionOrUpdateAdapter<Bridge>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw; the transaction in update then ends without
        // being marked successful and is rolled back.
        return "UPDATE OR ABORT `Bridge` SET `contactNumber` = ?,`contactId` = ?,`bridgeNumber` = ?,`chatNumber` = ? WHERE `contactNumber` = ? AND `contactId` = ? AND `bridgeNumber` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bridge value) {
        if (value.getContactNumber() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContactNumber());
        }
        if (value.getContactId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContactId());
        }
        if (value.getBridgeNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBridgeNumber());
        }
        if (value.getChatNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChatNumber());
        }
        // Positions 5 to 7 repeat the key fields for the WHERE clause, so the row is found by the
        // values the object already holds and those key columns are written back unchanged.
        if (value.getContactNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContactNumber());
        }
        if (value.getContactId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContactId());
        }
        if (value.getBridgeNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBridgeNumber());
        }
      }
    };
  }

  @Override
  public long insert(final Bridge obj) {
    // The check runs before beginTransaction, so a misplaced call fails before any transaction is
    // opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the row id of the inserted row; with REPLACE that is the id of
      // the new row that replaced the old one.
      long _result = __insertionAdapterOfBridge.insertAndReturnId(obj);
      // Marked successful only after the write returns; if it throws, this is skipped and
      // endTransaction in finally rolls everything back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Bridge... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every object is inserted in this one transaction, so a failure on any of them rolls back
      // the whole batch.
      __insertionAdapterOfBridge.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends Bridge> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same as the array overload: the whole list commits or none of it does.
      __insertionAdapterOfBridge.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Bridge obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of affected rows, which is dropped here, so deleting a Bridge
      // that matches no row is not an error.
      __deletionAdapterOfBridge.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Bridge obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an object that matches no row updates nothing and raises no error.
      __updateAdapterOfBridge.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Bridge bridgeByContactNumber(final String contactNumber) {
    final String _sql = "SELECT * FROM Bridge WHERE contactNumber=?";
    // acquire takes the placeholder count, 1 here; release in the finally block gives the
    // statement back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contactNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contactNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are looked up by name once before any row is read; a missing column throws instead
      // of yielding -1.
      final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumber");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final int _cursorIndexOfBridgeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bridgeNumber");
      final int _cursorIndexOfChatNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "chatNumber");
      final Bridge _result;
      // Only the first row is read: with several rows for the same contactNumber the rest are
      // ignored, and with none the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpContactNumber;
        // isNull is checked before getString so a SQL NULL becomes a Java null in the Bridge.
        if (_cursor.isNull(_cursorIndexOfContactNumber)) {
          _tmpContactNumber = null;
        } else {
          _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
        }
        final String _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        }
        final String _tmpBridgeNumber;
        if (_cursor.isNull(_cursorIndexOfBridgeNumber)) {
          _tmpBridgeNumber = null;
        } else {
          _tmpBridgeNumber = _cursor.getString(_cursorIndexOfBridgeNumber);
        }
        final String _tmpChatNumber;
        if (_cursor.isNull(_cursorIndexOfChatNumber)) {
          _tmpChatNumber = null;
        } else {
          _tmpChatNumber = _cursor.getString(_cursorIndexOfChatNumber);
        }
        // Argument order is contactNumber, contactId, bridgeNumber, chatNumber, matching the four
        // values read above.
        _result = new Bridge(_tmpContactNumber,_tmpContactId,_tmpBridgeNumber,_tmpChatNumber);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    // COUNT(*) returns a single row even for an empty table, so the 0 fallback below is reached
    // only if the cursor has no row.
    final String _sql = "SELECT COUNT(*) FROM Bridge";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column in the COUNT(*) result.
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
}
